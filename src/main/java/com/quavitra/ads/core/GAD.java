package com.quavitra.ads.core;

import android.app.Application;

import com.quavitra.ads.adapter.BaseAdapter;
import com.quavitra.ads.adapter.InitAdapter;
import com.quavitra.ads.core.managers.BannerManager;
import com.quavitra.ads.core.managers.InterstitialManager;
import com.quavitra.ads.core.managers.SplashManager;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.requests.InitRequest;
import com.quavitra.ads.requests.callbacks.InitCallback;
import com.quavitra.ads.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad SDK's entry point. preInit lets each ad network's Init register its ad types; the init
 * request (off the main thread) gets from the ad server the networks (unions) to use with their
 * config and the global config; after init, the unions init their adapters, and managers hand a
 * unit id to the adapter of the union whose config names that unit.
 */
public final class GAD {

    /**
     * Init classes of the ad networks, each with a static "instance"; one missing from the app is
     * skipped.
     */
    public static final String[] INIT_ADAPTERS = {
            "com.quavitra.admobadapter.Init",
            "com.quavitra.csjadapter.Init",
            "com.quavitra.mumudroidadapter.Init",
    };

    public static Application application;

    public static String appId;

    /**
     * The app's callback; it gives the user id and the OAID.
     */
    public static InitCallback initCallback;

    /**
     * Set by init: ads are allowed.
     */
    public static boolean initialized = false;

    /**
     * One registered adapter per network and ad type; createAdapter gives the object for each use.
     */
    public static final List<BaseAdapter> adapters = new ArrayList<>();

    /**
     * The ad units of the last init answer, in the server's order.
     */
    public static List<AdSrc> adSrcList = new ArrayList<>();

    public static void setDev(boolean dev) {
        Constants.isDev = dev;
    }

    public static void preInit(Application app, String appId, String channel) {
        application = app;
        GAD.appId = appId;
        Constants.channel = channel;
        for (String name : INIT_ADAPTERS) {
            try {
                InitAdapter init = (InitAdapter) Class.forName(name).getField("instance").get(null);
                init.preInit(app);
            } catch (Exception e) {
                Log.e("preInit " + name + ": " + e);
            }
        }
    }

    /**
     * Also sends the init request, on a new thread, so that callback gets the global config (e.g.
     * adProtected) while ads are not yet allowed; adapters are not inited before init.
     */
    public static void preInit(Application app, String appId, String channel, InitCallback callback) {
        preInit(app, appId, channel);
        initCallback = callback;
        new Thread(() -> requestInit(app, callback)).start();
    }

    /**
     * Allows ads: from now on the init answer inits the unions' adapters. The request itself is
     * sent by requestInit, which the app runs off the main thread. Registering again is harmless.
     */
    public static void init(Application app, String appId, String channel, InitCallback callback) {
        preInit(app, appId, channel);
        initCallback = callback;
        initialized = true;
    }

    /**
     * Sends the init request on the calling thread, which must not be the main thread. On the main
     * thread the answer's unions then init their adapters (after init), and callback gets the ad
     * units and the global config.
     */
    public static void requestInit(Application app, InitCallback callback) {
        new InitRequest(app, new UnionInitCallback(app, callback)).run();
    }

    /**
     * Inits the adapter of each union and keeps the unions' ad units for the managers.
     */
    public static void initUnions(Application app, List<Union> unions) {
        List<AdSrc> list = new ArrayList<>();
        for (Union union : unions) {
            InitAdapter init = findAdapter(union.unionid, InitAdapter.class);
            if (init != null) {
                init.init(app, union, new UnionInitListener(union));
            } else {
                Log.e(union + " has no adapter in this app");
            }
            list.addAll(AdSrc.parse(union));
        }
        adSrcList = list;
    }

    public static void registerAdapter(BaseAdapter adapter) {
        if (!adapters.contains(adapter)) {
            adapters.add(adapter);
        }
    }

    public static <T extends BaseAdapter> T findAdapter(String unionid, Class<T> type) {
        for (BaseAdapter adapter : adapters) {
            if (type.isInstance(adapter) && adapter.getUnion().unionid.equals(unionid)) {
                return type.cast(adapter);
            }
        }
        return null;
    }

    /**
     * The first ad unit with this id whose union has an adapter of the type; null when none.
     */
    public static AdSrc findAdSrc(String unitId, Class<? extends BaseAdapter> type) {
        for (AdSrc src : adSrcList) {
            if (src.id.equals(unitId) && findAdapter(src.union.unionid, type) != null) {
                return src;
            }
        }
        return null;
    }

    /**
     * A new adapter of the type for src's union (src from findAdSrc).
     */
    public static <T extends BaseAdapter> T createAdapter(AdSrc src, Class<T> type) {
        return findAdapter(src.union.unionid, type).createAdapter();
    }

    public static BannerManager createBannerManager() {
        return new BannerManager();
    }

    public static InterstitialManager createInterstitialManager() {
        return new InterstitialManager();
    }

    public static SplashManager createSplashManager() {
        return new SplashManager();
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * "" when the app gives none, so requests carry no user id rather than the text "null".
     */
    public static String getUserId() {
        String userId = initCallback != null ? initCallback.getUserId() : null;
        return userId == null ? "" : userId;
    }

    public static String getOaid() {
        return initCallback != null ? initCallback.getOaid() : null;
    }
}
