package com.quavitra.mumudroidadapter;

import android.view.View;

import com.quavitra.ads.listeners.BaseListener;
import com.quavitra.ads.models.ReportType;
import com.quavitra.mumudroidadapter.utils.Utils;

public final class BannerClickListener implements View.OnClickListener {

  public final BannerRenderTask bannerTask;

  public BannerClickListener(BannerRenderTask srcBannerTask) {
    bannerTask = srcBannerTask;
  }

  @Override
  public final void onClick(View v) {
    Utils.openUrl(bannerTask.banner.context, bannerTask.subtitle, bannerTask.banner.owner.ad.open_url_by_package);
    BaseListener listener = bannerTask.banner.listener;
    if (listener != null) {
      listener.onClick();
    }

    bannerTask.banner.owner.unionApi.report(bannerTask.banner.context, bannerTask.banner.adSrc, bannerTask.banner.owner.ad, ReportType.click, null);
  }
}
