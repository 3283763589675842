package com.quavitra.ads.models;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One ad unit of a union: the unit id the app asks for and the settings the union's config gives
 * it (UnitId, size, ...).
 */
public class AdSrc {

    public final Union union;

    public final String id;

    public final JSONObject config;

    /**
     * Extra values for the network (e.g. userId, customData of a rewarded video); none by default.
     */
    public Map<String, String> extras;

    public AdSrc(Union union, String id, JSONObject config) {
        this.union = union;
        this.id = id;
        this.config = config;
    }

    public String getStr(String key) {
        return config.optString(key);
    }

    public String getStr(String key, String def) {
        return config.optString(key, def);
    }

    public int getInt(String key, int def) {
        return config.optInt(key, def);
    }

    /**
     * The units named in the union's config under "units"; a unit whose settings are not an
     * object is skipped.
     */
    public static List<AdSrc> parse(Union union) {
        List<AdSrc> list = new ArrayList<>();
        JSONObject units = union.json().optJSONObject("units");
        if (units != null) {
            Iterator<String> keys = units.keys();
            while (keys.hasNext()) {
                String id = keys.next();
                JSONObject unit = units.optJSONObject(id);
                if (unit != null) {
                    list.add(new AdSrc(union, id, unit));
                }
            }
        }
        return list;
    }
}
