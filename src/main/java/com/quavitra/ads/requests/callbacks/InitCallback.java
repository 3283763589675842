/*
 * Contract for init callers: supplies getUserId and getOaid values, then receives the ad source
 * list and config map, or a failure code and message.
 */
package com.quavitra.ads.requests.callbacks;

import com.quavitra.ads.models.AdSrc;

import java.util.List;
import java.util.Map;

public interface InitCallback {
    String getUserId();
    String getOaid();
    void onSuccess(List<AdSrc> adSrcList, Map<String,String> configMap, boolean flush);
    void onFail(int code,String message);
}
