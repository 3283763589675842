/*
 * Handles a tap on a rendered banner by opening the task's click URL (passing the ad's
 * open_url_by_package with it), calling the listener's onClick when one is set, then reporting a
 * click through the owner's unionApi with the ad source and ad.
 */
package com.quavitra.mumudroidadapter;

import android.view.View;

import com.quavitra.ads.models.ReportType;
import com.quavitra.mumudroidadapter.utils.Utils;

public final class BannerClickListener implements View.OnClickListener {

  public final BannerRenderTask bannerTask;

  public BannerClickListener(BannerRenderTask bannerTask) {
    this.bannerTask = bannerTask;
  }

  @Override
  public final void onClick(View v) {
    Utils.openUrl(bannerTask.adsCallback.context, bannerTask.clickUrl, bannerTask.adsCallback.owner.ad.open_url_by_package);
    if (bannerTask.adsCallback.listener != null) {
      bannerTask.adsCallback.listener.onClick();
    }

    bannerTask.adsCallback.owner.unionApi.report(bannerTask.adsCallback.context, bannerTask.adsCallback.adSrc, bannerTask.adsCallback.owner.ad, ReportType.click, null);
  }
}
