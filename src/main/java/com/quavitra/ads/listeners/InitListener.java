package com.quavitra.ads.listeners;

/**
 * Result of one ad network's init.
 */
public interface InitListener {
    void onSuccess();

    void onFailure(int code, String msg);
}
