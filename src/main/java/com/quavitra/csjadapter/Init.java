/*
 * Initializes the csjplatform ad SDK from a Union's settings. preInit registers this adapter and
 * the four ad-format adapters with GAD. init reads AppId and integer flags from the union and
 * builds a config object, which it stores in f0_2.a. It then starts the SDK with an
 * SdkInitCallback that relays the outcome to the listener. A missing AppId or any exception thrown
 * along the way reaches the listener as onFailure with code -1.
 */
package com.quavitra.csjadapter;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.byazt.cd.fx;
import com.byazt.mt.y_2;
import com.quavitra.ads.adapter.BaseAdapter;
import com.quavitra.ads.adapter.InitAdapter;
import com.quavitra.ads.core.Constants;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.listeners.InitListener;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.models.UnionID;

import r1.e0;
import r1.f0_2;
import r1.h0;
import r1.o_2;

public class Init implements InitAdapter {

    public static final Init instance = new Init();

    @Override
    public <T extends BaseAdapter> T createAdapter() {
        return (T) new Init();
    }

    @Override
    public void preInit(Application application) {
        // Registers the shared static instances, not fresh ones from createAdapter.
        GAD.registerAdapter(Init.instance);
        GAD.registerAdapter(Banner.instance);
        GAD.registerAdapter(Interstitial.instance);
        GAD.registerAdapter(RewardVideo.instance);
        GAD.registerAdapter(Splash.instance);
    }

    @Override
    public void init(Application application, Union union, InitListener listener) {
        try {
            String appId = union.getStr("AppId");
            // A null or empty AppId ends init here, before any SDK call.
            if (TextUtils.isEmpty(appId)) {
                if (listener != null) {
                    listener.onFailure(-1, "AppId is empty");
                }
                return;
            }
            // Each flag is on only when its value is exactly 1. useMediation and isCanUseLocation
            // default to 0, and supportMultiProcess and allowShowNotify default to 1, so a value
            // of 2, for example, counts as off.
            int useMediationValue = union.getInt("useMediation", 0);
            int supportMultiProcessValue = union.getInt("supportMultiProcess", 1);
            int allowShowNotifyValue = union.getInt("allowShowNotify", 1);
            int isCanUseLocationValue = union.getInt("isCanUseLocation", 0);

            boolean isCanUseLocation = isCanUseLocationValue == 1;
            boolean useMediation = useMediationValue == 1;
            boolean supportMultiProcess = supportMultiProcessValue == 1;
            boolean allowShowNotify = allowShowNotifyValue == 1;
            // Debug mode follows Constants.isDev.
            boolean isDebug = Constants.isDev;
            int[] appKeepAlive = {0};
            // The location flag goes into the config through an AdConfig object, not as a plain
            // field.
            AdConfig controller = new AdConfig(isCanUseLocation);
            o_2 adConfig = new o_2();
            adConfig.a = appId;
            adConfig.b = allowShowNotify;
            adConfig.c = isDebug;
            adConfig.d = appKeepAlive;
            adConfig.e = supportMultiProcess;
            adConfig.f = controller;
            adConfig.g = 2;
            adConfig.h = useMediation;
            Context context = application.getApplicationContext();
            fx.i(context);
            // The config is stored in the static f0_2.a and read back from there; the null checks
            // and the start call below all use that shared field.
            f0_2.a = adConfig;
            o_2 currentConfig = f0_2.a;
            if (currentConfig != null && currentConfig.c) {
                com.byazt.mt.k_2.i();
            }
            if (context == null) {
                throw new IllegalArgumentException("Context is null, please check.");
            }
            if (currentConfig == null) {
                throw new IllegalArgumentException("TTAdConfig is null, please check.");
            }
            h0.l(context);
            y_2.i();
            SdkInitCallback initResult = new SdkInitCallback(listener);
            if (f0_2.a == null) {
                throw new IllegalArgumentException("TTAdConfig is null, please exec TTAdSdk.init before TTAdSdk.start.");
            }

            // Results reach the listener through SdkInitCallback.
            e0.a.i(h0.e(), f0_2.a, initResult);

        } catch (Exception e) {
            // An exception thrown here fails the init with -1, as a missing AppId does.
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure(-1, e.getMessage());
            }
        }
    }

    @Override
    public boolean isInitSuccess() {
        return e0.a.i();
    }

    @Override
    public Union getUnion() {
        return new Union(UnionID.csjplatform);
    }
}
