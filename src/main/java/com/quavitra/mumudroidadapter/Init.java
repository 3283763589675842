/*
 * Init adapter for the own ad union. preInit registers the init, banner and interstitial
 * singletons with GAD, and init sends the init request on a new thread with InitResultCallback. On
 * success that callback sets the static initSuccess flag, and isInitSuccess reads it. Because the
 * flag is static, every Init instance reports the same state, including those made by
 * createAdapter.
 */
package com.quavitra.mumudroidadapter;

import android.app.Application;

import com.quavitra.ads.adapter.BaseAdapter;
import com.quavitra.ads.adapter.InitAdapter;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.listeners.InitListener;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.models.UnionID;
import com.quavitra.mumudroidadapter.api.InitRunnable;

public class Init implements InitAdapter {

    public static final Init instance = new Init();

    /**
     * Set by InitResultCallback once the server accepted the init request.
     */
    public static boolean initSuccess = false;

    @Override
    public <T extends BaseAdapter> T createAdapter() {
        return (T) new Init();
    }

    @Override
    public boolean isInitSuccess() {
        return initSuccess;
    }

    @Override
    public Union getUnion() {
        return new Union(UnionID.quavitra);
    }

    @Override
    public void preInit(Application app) {
        GAD.registerAdapter(Init.instance);
        GAD.registerAdapter(Banner.instance);
        GAD.registerAdapter(Interstitial.INSTANCE);
    }

    @Override
    public void init(Application app, Union union, InitListener listener) {
        // The request runs off the main thread; the result reaches listener from there.
        new Thread(new InitRunnable(app, union, new InitResultCallback(listener))).start();
    }
}
