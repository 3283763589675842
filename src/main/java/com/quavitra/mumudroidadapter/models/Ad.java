/*
 * Serializable ad record, which lets it travel as the interstitial's "ad" intent extra. Its render
 * type is held as an enum that falls back to LINK.
 */
package com.quavitra.mumudroidadapter.models;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Ad implements Serializable {
    public String classify;
    public String id;
    public String ad_source;
    public String title;
    public String subtitle;
    public String url;
    public String keyword1;
    public String keyword2;
    public String ad_tip;
    public String open_url_by_package;

    public RenderType renderType = RenderType.LINK;
    public String rating_desc;
    public String downloads_desc;
    public String price_desc;
    public String sales_desc;

    public List<AdMaterial> materials = new ArrayList<>();

    /**
     * This never returns null. A null field, for example after direct assignment, reads as LINK.
     */
    public RenderType getRenderType() {
        return renderType != null ? renderType : RenderType.LINK;
    }

    /**
     * Matching upper-cases the input, so "cps" gives CPS. Empty input or an unknown name leaves
     * the current value unchanged.
     */
    public void setRenderType(String renderType) {
        if (!TextUtils.isEmpty(renderType)) {
            try {
                this.renderType = RenderType.valueOf(renderType.toUpperCase());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
