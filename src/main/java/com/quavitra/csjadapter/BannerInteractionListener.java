/*
 * Forwards click, show and render-failure events of a rendered banner ad to the banner's
 * BaseListener, and on render success places the rendered view into the container. The listener is
 * read from banner.listener at each event, so it reflects whatever the Banner holds at that
 * moment.
 */
package com.quavitra.csjadapter;

import android.view.View;
import android.view.ViewGroup;

import com.quavitra.ads.listeners.BaseListener;
import com.quavitra.ads.utils.Log;

import r1.z0;

public final class BannerInteractionListener implements z0 {

    public final Banner banner;
    public final ViewGroup container;

    public BannerInteractionListener(Banner banner, ViewGroup container) {
        this.banner = banner;
        this.container = container;
    }

    @Override
    public void onAdClicked(View view, int type) {
        Log.i(banner.getUnion() + " onAdClicked");
        BaseListener base = banner.listener;
        if (base != null) {
            base.onClick();
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        Log.i(banner.getUnion() + " onAdShow");
        BaseListener base = banner.listener;
        if (base != null) {
            base.onShow();
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        Log.e(banner.getUnion() + " onRenderFail: " + msg + " errorCode: " + code);
        BaseListener base = banner.listener;
        if (base != null) {
            // Render failures are reported with the fixed code 400; the SDK code only goes into
            // the message text.
            base.onFailure(400, "onRenderFail: " + msg + " errorCode: " + code);
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        Log.i(banner.getUnion() + " onRenderSuccess");
        // Clearing first means repeated successful renders leave just one ad view; unlike the
        // dislike listener, a null container here throws.
        container.removeAllViews();
        container.addView(view);
    }
}
