/*
 * Parses the JSON body of an initialization response. Status and message come from
 * BaseResp.parseModel, and total, rows and globalConfig are read only when that status is 200.
 * Each row becomes a Union holding its unionid and config strings, and each globalConfig entry is
 * copied into a string map. Any exception is printed and swallowed, so the caller always gets an
 * object back, perhaps only partly filled.
 */
package com.quavitra.ads.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 初始相关数据获取
 */
public class InitRequestResp extends BaseResp {

    /**
     * Set to -1 when a 200 response has no "total" key; left at 0 when the status is not 200.
     */
    public int total;

    /**
     * Null unless the status is 200; then a list, which is empty when "rows" is absent.
     */
    public List<Union> rows;

    /**
     * Starts as an empty map, so it is non-null even when parsing fails.
     */
    public Map<String,String> globalConfig = new HashMap<>();

    /**
     * 解析初始化请求返回值
     */
    public static InitRequestResp parseModel(String json) {
        InitRequestResp resp = new InitRequestResp();
        try {
            BaseResp baseResp = BaseResp.parseModel(json);
            resp.ret = baseResp.ret;
            resp.msg = baseResp.msg;

            if (baseResp.ret == 200) {
                JSONObject jsonObject = new JSONObject(json);
                resp.total = jsonObject.has("total") ? jsonObject.getInt("total") : -1;

                JSONArray jsonArray = jsonObject.has("rows") ? jsonObject.getJSONArray("rows") : null;
                List<Union> unionList = new ArrayList<>();
                //rows
                if (jsonArray != null) {
                    int arrayLength = jsonArray.length();
                    for (int i = 0; i < arrayLength; i++) {
                        JSONObject row = jsonArray.getJSONObject(i);
                        // A missing unionid or config becomes an empty string instead of failing
                        // the row.
                        String unionID = row.has("unionid") ? row.getString("unionid") : "";
                        Union union = new Union(unionID);
                        union.config = row.has("config") ? row.getString("config") : "";
                        unionList.add(union);
                    }
                }
                resp.rows = unionList;

                JSONObject globalConfigJson = jsonObject.has("globalConfig") ? jsonObject.getJSONObject("globalConfig") : null;
                if (globalConfigJson != null) {
                    Iterator<String> keys = globalConfigJson.keys();
                    // An exception here or in any row stops the parse, but fields filled before it
                    // are kept.
                    while (keys.hasNext()) {
                        String key = keys.next();
                        resp.globalConfig.put(key, globalConfigJson.getString(key));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return resp;
    }
}
