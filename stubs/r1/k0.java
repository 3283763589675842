// Stand-in for the CSJ SDK's privacy controller (TTCustomController): only the members this project
// overrides; the defaults allow everything and share no identifier, as the SDK's do.
package r1;

import java.util.Map;

public abstract class k0 {

    public boolean isCanUseWifiState() {
        return true;
    }

    public String getMacAddress() {
        return null;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public String getDevImei() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public String getAndroidId() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseLocation() {
        return true;
    }

    public n_2 getTTLocation() {
        return null;
    }

    public boolean isCanUsePermissionRecordAudio() {
        return true;
    }

    public boolean alist() {
        return true;
    }

    public Map userPrivacyConfig() {
        return null;
    }
}
