/*
 * Callback of the init request, run on the request's thread. A ret of 200 sets Init.initSuccess
 * even when listener is null. Any other ret is passed on as the failure code with the server's
 * msg. Transport errors are reported with code 400.
 */
package com.quavitra.mumudroidadapter;

import com.quavitra.ads.listeners.InitListener;
import com.quavitra.mumudroidadapter.api.Callback;
import com.quavitra.mumudroidadapter.models.BaseResp;

/**
 * Relays the init reply to the InitListener: ret 200 is success. A null listener is ignored.
 */
public final class InitResultCallback implements Callback {
    public final InitListener listener;

    public InitResultCallback(InitListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(BaseResp resp) {
        if (resp.ret == 200) {
            Init.initSuccess = true;
            if (listener != null) listener.onSuccess();
        } else if (listener != null) {
            listener.onFailure(resp.ret, resp.msg);
        }
    }

    @Override
    public final void onError(String msg) {
        if (listener != null) listener.onFailure(400, msg);
    }
}
