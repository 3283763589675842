/*
 * Passes the SDK's init result to an InitListener and keeps the SDK's own failure code and
 * message, unlike the ad listeners, which replace the code with 400.
 */
package com.quavitra.csjadapter;

import com.quavitra.ads.listeners.InitListener;

import r1.d0;

public final class SdkInitCallback implements d0 {

    public final InitListener listener;

    public SdkInitCallback(InitListener listener) {
        this.listener = listener;
    }

    @Override
    public void fail(int code, String message) {
        if (listener != null) listener.onFailure(code, message);
    }

    @Override
    public void success() {
        if (listener != null) listener.onSuccess();
    }
}
