package com.quavitra.ads.adapter;

import android.app.Application;

import com.quavitra.ads.listeners.InitListener;
import com.quavitra.ads.models.Union;

/**
 * An ad network's entry point: preInit registers its ad types with GAD, init starts the network's
 * SDK with the config the ad server sent.
 */
public interface InitAdapter extends BaseAdapter {
    void preInit(Application app);

    void init(Application app, Union union, InitListener listener);

    boolean isInitSuccess();
}
