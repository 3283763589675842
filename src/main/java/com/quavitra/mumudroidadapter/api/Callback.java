package com.quavitra.mumudroidadapter.api;

import com.quavitra.mumudroidadapter.models.BaseResp;

/**
 * Result of a request to the own ad server, called on the request's thread.
 */
public interface Callback {
    void onResponse(BaseResp resp);

    void onError(String msg);
}
