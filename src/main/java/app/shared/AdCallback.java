/*
 * Logs every banner event to the ad SDK's log. Show, click and close go out at info level, and
 * failures go out at error level with their code and message.
 */
package app.shared;

import com.quavitra.ads.listeners.BannerListener;
import com.quavitra.ads.utils.Log;

/**
 * Banner listener shared through AdCallbackHolder; it only logs the events.
 */
public final class AdCallback implements BannerListener {
    @Override
    public final void onShow() {
        Log.i("banner onShow");
    }

    @Override
    public final void onClick() {
        Log.i("banner onClick");
    }

    @Override
    public final void onClose() {
        Log.i("banner onClose");
    }

    @Override
    public final void onFailure(int code, String msg) {
        Log.e("banner onFailure: " + code + " " + msg);
    }
}
