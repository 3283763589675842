/*
 * Handles a tap on the interstitial's open button. It opens the ad URL, passing along the ad's
 * open_url_by_package value, then files a click report for that ad under the given app and unit
 * IDs.
 */
package com.quavitra.mumudroidadapter.activitys;

import android.view.View;

import com.quavitra.ads.models.ReportType;
import com.quavitra.mumudroidadapter.utils.Utils;

public final class AdClickListener implements View.OnClickListener {
    public final InterstitialActivity activity;
    public final String url;
    public final String appId;
    public final String unitId;

    public AdClickListener(InterstitialActivity activity, String url, String appId, String unitId) {
        this.activity = activity;
        this.url = url;
        this.appId = appId;
        this.unitId = unitId;
    }

    @Override
    public final void onClick(View v) {
        Utils.openUrl(activity, url, activity.ad.open_url_by_package);
        // This reads activity.ad when the tap happens, so the activity must have set ad before the
        // listener can fire.
        activity.unionApi.report(activity.getApplicationContext(), appId, unitId, activity.ad.id, ReportType.click, null);
    }
}
