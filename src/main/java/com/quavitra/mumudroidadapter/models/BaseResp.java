/*
 * Turns the ad server's JSON reply into a BaseResp. ret and msg come from the top level, and one
 * Ad is built per element of rows, with its text fields and the urls of its materials. Missing
 * fields fall back to the opt* defaults, so only malformed JSON or a non-object element makes
 * parse throw.
 */
package com.quavitra.mumudroidadapter.models;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the own ad server: ret (200 is success), msg and, for ad requests, the ads in "rows".
 */
public class BaseResp {
    public int ret;
    public String msg;
    /**
     * Starts empty, so callers can call isEmpty without a null check, also when rows is absent.
     */
    public List<Ad> ads = new ArrayList<>();

    public static BaseResp parse(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        BaseResp resp = new BaseResp();
        // A missing or non-numeric ret gives -1, which callers comparing with 200 treat as
        // failure.
        resp.ret = object.optInt("ret", -1);
        resp.msg = object.optString("msg");
        JSONArray rows = object.optJSONArray("rows");
        // Checking rows != null in the loop condition means a missing or non-array rows gives zero
        // ads instead of an exception.
        for (int i = 0; rows != null && i < rows.length(); i++) {
            // getJSONObject throws JSONException when an element is not an object, and that aborts
            // the whole parse.
            JSONObject row = rows.getJSONObject(i);
            Ad ad = new Ad();
            ad.classify = row.optString("classify");
            ad.id = row.optString("id");
            ad.ad_source = row.optString("ad_source");
            ad.title = row.optString("title");
            ad.subtitle = row.optString("subtitle");
            ad.url = row.optString("url");
            ad.keyword1 = row.optString("keyword1");
            ad.keyword2 = row.optString("keyword2");
            ad.ad_tip = row.optString("ad_tip");
            ad.open_url_by_package = row.optString("open_url_by_package");
            ad.setRenderType(row.optString("render_type"));
            ad.rating_desc = row.optString("rating_desc");
            ad.downloads_desc = row.optString("downloads_desc");
            ad.price_desc = row.optString("price_desc");
            ad.sales_desc = row.optString("sales_desc");
            JSONArray materials = row.optJSONArray("materials");
            // The same null guard makes an ad without a materials array end up with an empty
            // materials list.
            for (int j = 0; materials != null && j < materials.length(); j++) {
                AdMaterial material = new AdMaterial();
                material.url = materials.getJSONObject(j).optString("url");
                ad.materials.add(material);
            }
            resp.ads.add(ad);
        }
        return resp;
    }
}
