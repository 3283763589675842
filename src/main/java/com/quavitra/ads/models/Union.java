package com.quavitra.ads.models;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * One ad network from the init answer: its id and its config, a JSON object as a string (AppId
 * etc., and "units": unit id -> that unit's settings).
 */
public class Union {

    public final String unionid;

    public String config;

    public Union(String unionid) {
        this.unionid = unionid;
    }

    public String getStr(String key) {
        return json().optString(key);
    }

    public String getStr(String key, String def) {
        return json().optString(key, def);
    }

    public int getInt(String key, int def) {
        return json().optInt(key, def);
    }

    /**
     * A missing or broken config reads as empty.
     */
    public JSONObject json() {
        try {
            return TextUtils.isEmpty(config) ? new JSONObject() : new JSONObject(config);
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    @Override
    public String toString() {
        return unionid;
    }
}
