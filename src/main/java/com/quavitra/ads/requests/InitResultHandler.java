/*
 * Turns the messages of an init request into calls on that request's callback. A message with what
 * 200 delivers the parsed rows and global config, 400 passes the response's ret and msg to onFail,
 * and 499 reports a fixed failure. Any other what value is ignored.
 */
package com.quavitra.ads.requests;

import android.os.Handler;
import android.os.Message;

import com.quavitra.ads.models.InitRequestResp;

public final class InitResultHandler implements Handler.Callback {

    public final InitRequest request;

    public InitResultHandler(InitRequest request) {
        this.request = request;
    }

    @Override
    public final boolean handleMessage(Message message) {
        try {
            switch (message.what) {
                case 200:
                    if (request.callback != null) {
                        InitRequestResp resp = (InitRequestResp) message.obj;
                        // An arg1 of 1 becomes flush true; any other value becomes false.
                        request.callback.onSuccess(resp.rows, resp.globalConfig, message.arg1 == 1);
                    }
                    break;
                case 400:
                    if (request.callback != null) {
                        InitRequestResp resp = (InitRequestResp) message.obj;
                        request.callback.onFail(resp.ret, resp.msg);
                    }
                    break;
                case 499:
                    if (request.callback != null) {
                        request.callback.onFail(499, "fail unknown");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false lets the Handler go on to its own message handling.
        return false;
    }
}
