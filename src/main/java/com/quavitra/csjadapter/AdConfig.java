/*
 * Overrides the privacy and device-identity queries of k0 with fixed answers: every permission
 * query except location returns false, and every identifier getter except the OAID returns null.
 * Only the location flag set at construction and the value from GAD.getOaid() can vary. The
 * channel in Constants.channel decides the last two answers, which switch when it equals "geekapp"
 * ignoring case.
 */
package com.quavitra.csjadapter;

import com.quavitra.ads.core.Constants;
import com.quavitra.ads.core.GAD;

import java.util.Collections;
import java.util.Map;

import r1.k0;
import r1.n_2;

public final class AdConfig extends k0 {

    /**
     * Fixed at construction; the only permission answer that can vary.
     */
    public final boolean locationEnabled;

    public AdConfig(boolean locationEnabled) {
        this.locationEnabled = locationEnabled;
    }

    @Override
    public boolean isCanUseWifiState() {
        return false;
    }

    @Override
    public String getMacAddress() {
        return null;
    }

    @Override
    public boolean isCanUseWriteExternal() {
        return false;
    }

    @Override
    public String getDevImei() {
        return null;
    }

    @Override
    public String getDevOaid() {
        return GAD.getOaid();
    }

    @Override
    public boolean isCanUseAndroidId() {
        return false;
    }

    @Override
    public String getAndroidId() {
        return null;
    }

    @Override
    public boolean isCanUsePhoneState() {
        return false;
    }

    @Override
    public boolean isCanUseLocation() {
        return locationEnabled;
    }

    @Override
    public n_2 getTTLocation() {
        return null;
    }

    @Override
    public boolean isCanUsePermissionRecordAudio() {
        return false;
    }

    @Override
    public boolean alist() {
        // True only for the "geekapp" channel, compared without case; a null channel gives false
        // rather than throwing because the literal is the receiver.
        return "geekapp".equalsIgnoreCase(Constants.channel);
    }

    @Override
    public Map userPrivacyConfig() {
        // The "geekapp" channel gets no map; every other channel, including a null one, gets an
        // immutable one-entry map with "mcod" set to "0".
        if ("geekapp".equalsIgnoreCase(Constants.channel)) {
            return null;
        }
        return Collections.singletonMap("mcod", "0");
    }
}
