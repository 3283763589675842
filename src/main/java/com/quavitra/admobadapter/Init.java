/*
 * Sets up this ad network for the host library. preInit registers the four adapter singletons,
 * then init starts MobileAds initialization with an InitCompleteListener. That listener sets the
 * static initSuccess flag and notifies the caller, so isInitSuccess stays false until the SDK's
 * completion callback has run.
 */
package com.quavitra.admobadapter;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.quavitra.ads.adapter.BaseAdapter;
import com.quavitra.ads.adapter.InitAdapter;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.listeners.InitListener;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.models.UnionID;

public class Init implements InitAdapter
{
    public static final Init instance = new Init();

    /**
     * Static so InitCompleteListener can set it without holding an Init reference; every Init
     * instance, including those from createAdapter, reads the same value.
     */
    public static boolean initSuccess = false;

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BaseAdapter> T createAdapter()
    {
        return (T) new Init();
    }

    @Override
    public boolean isInitSuccess()
    {
        return initSuccess;
    }

    @Override
    public Union getUnion()
    {
        return new Union(UnionID.admob);
    }

    @Override
    public void preInit(Application app)
    {
        // Registers the static singletons, not this object or new instances from createAdapter.
        GAD.registerAdapter(Init.instance);
        GAD.registerAdapter(Banner.instance);
        GAD.registerAdapter(Interstitial.instance);
        GAD.registerAdapter(RewardVideo.instance);
    }

    @Override
    public void init(Application app, Union union, InitListener listener)
    {
        // union is not used; the listener hears of the completion, as isInitSuccess does.
        MobileAds.initialize(app, new InitCompleteListener(listener));
    }

}
