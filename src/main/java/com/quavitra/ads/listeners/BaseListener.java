package com.quavitra.ads.listeners;

/**
 * Events every ad type reports to the app.
 */
public interface BaseListener {
    void onShow();

    void onClick();

    void onClose();

    void onFailure(int code, String msg);
}
