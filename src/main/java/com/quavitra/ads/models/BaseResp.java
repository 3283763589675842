package com.quavitra.ads.models;

import org.json.JSONObject;

/**
 * Status part of every ad server answer: ret (200 means success) and msg.
 */
public class BaseResp {

    public int ret;

    public String msg;

    /**
     * A body that is not JSON leaves ret at 0.
     */
    public static BaseResp parseModel(String json) {
        BaseResp resp = new BaseResp();
        try {
            JSONObject jsonObject = new JSONObject(json);
            resp.ret = jsonObject.optInt("ret");
            resp.msg = jsonObject.optString("msg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resp;
    }
}
