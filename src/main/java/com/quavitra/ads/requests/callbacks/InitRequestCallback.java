/*
 * Receives init request results: the parsed Union rows, the global config map and a flush flag on
 * success, or a code and message on failure.
 */
package com.quavitra.ads.requests.callbacks;

import com.quavitra.ads.models.Union;

import java.util.List;
import java.util.Map;

public interface InitRequestCallback {
    void onSuccess(List<Union> unionList, Map<String,String> configMap, boolean flush);
    void onFail(int code, String message);
}
