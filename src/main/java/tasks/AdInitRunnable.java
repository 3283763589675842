package tasks;

import com.quavitra.ads.core.GAD;
import com.quavitra.ads.requests.callbacks.InitCallback;
import com.quavitra.custom.crosshair.aim.App;

/**
 * Runs the ad SDK's init request; App.initAds runs it on a background thread, as the request
 * blocks. The answer reaches callback on the main thread.
 */
public final class AdInitRunnable implements Runnable {
    public final App app;
    public final InitCallback callback;

    public AdInitRunnable(App app, InitCallback callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final void run() {
        GAD.requestInit(app, callback);
    }
}
