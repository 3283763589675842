/*
 * GAD.initUnions passes one of these to each union's InitAdapter.init. It only logs, naming the
 * union by its unionid, so a failed network init stops nothing else.
 */
package com.quavitra.ads.core;

import com.quavitra.ads.listeners.InitListener;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.utils.Log;

/**
 * Logs the result of one union's init.
 */
public final class UnionInitListener implements InitListener {

    public final Union union;

    public UnionInitListener(Union union) {
        this.union = union;
    }

    @Override
    public void onSuccess() {
        Log.i(union + " init success");
    }

    @Override
    public void onFailure(int code, String msg) {
        Log.e(union + " init failed: " + code + " " + msg);
    }
}
