/*
 * Builds and shows a 320x60 banner as a Runnable. It inflates the banner layout and fills it from
 * the ad held by adsCallback.owner and the strings given to the constructor. It then replaces the
 * contents of adsCallback.container with it and reports onShow. Child views are found by tag
 * inside the "adView" view, and only that view, not the whole inflated layout, goes into the
 * container. Any exception, such as a missing tagged view, is logged and reported as onFailure
 * with code 400 instead of propagating.
 */
package com.quavitra.mumudroidadapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavitra.ads.listeners.BaseListener;
import com.quavitra.ads.utils.Log;
import com.quavitra.mumudroidadapter.models.RenderType;

public final class BannerRenderTask implements Runnable {

  public final String clickUrl;
  public final int showAdTip;
  public final String picUrl;
  public final String titleText;
  public final String introText;
  public final BannerAdsCallback adsCallback;

  public BannerRenderTask(BannerAdsCallback adsCallback, int showAdTip, String picUrl, String titleText, String introText, String clickUrl) {
    this.adsCallback = adsCallback;
    this.showAdTip = showAdTip;
    this.picUrl = picUrl;
    this.titleText = titleText;
    this.introText = introText;
    this.clickUrl = clickUrl;
  }

  @Override
  public final void run() {
    try {
      View bannerView = LayoutInflater.from(adsCallback.context).inflate(R.layout.layout_quavitra_banner_320x60, null);
      View rootView = bannerView.findViewWithTag("adView");
      ImageView picImg = rootView.findViewWithTag("adpic");
      TextView title = rootView.findViewWithTag("title");
      TextView intro = rootView.findViewWithTag("intro");
      ImageView closeBtn = rootView.findViewWithTag("close");

      // showAdTip 0 hides the tip label. Any other value keeps it, replacing its text with ad_tip
      // only when ad_tip is non-empty.
      if (showAdTip == 0) {
        TextView adTip = rootView.findViewWithTag("adtip");
        adTip.setVisibility(View.INVISIBLE);
      } else {
        if (!TextUtils.isEmpty(adsCallback.owner.ad.ad_tip)) {
          TextView adTip = rootView.findViewWithTag("adtip");
          adTip.setText(adsCallback.owner.ad.ad_tip);
        }
      }

      // Only CPS ads (price, sales) and DOWNLOAD ads (rating, downloads) get extra lines. Each
      // line is made visible only when its text is non-empty, and other render types touch neither
      // pair.
      if (adsCallback.owner.ad.getRenderType() == RenderType.CPS) {
        TextView priceDesc = rootView.findViewWithTag("price_desc");
        TextView salesDesc = rootView.findViewWithTag("sales_desc");
        if (!TextUtils.isEmpty(adsCallback.owner.ad.price_desc)) {
          priceDesc.setVisibility(View.VISIBLE);
          priceDesc.setText(adsCallback.owner.ad.price_desc);
        }

        if (!TextUtils.isEmpty(adsCallback.owner.ad.sales_desc)) {
          salesDesc.setVisibility(View.VISIBLE);
          salesDesc.setText(adsCallback.owner.ad.sales_desc);
        }
      } else if (adsCallback.owner.ad.getRenderType() == RenderType.DOWNLOAD) {
        TextView ratingDesc = rootView.findViewWithTag("rating_desc");
        TextView downloadsDesc = rootView.findViewWithTag("downloads_desc");

        if (!TextUtils.isEmpty(adsCallback.owner.ad.rating_desc)) {
          ratingDesc.setVisibility(View.VISIBLE);
          ratingDesc.setText(adsCallback.owner.ad.rating_desc);
        }

        if (!TextUtils.isEmpty(adsCallback.owner.ad.downloads_desc)) {
          downloadsDesc.setVisibility(View.VISIBLE);
          downloadsDesc.setText(adsCallback.owner.ad.downloads_desc);
        }

      }

      // An empty picUrl leaves the layout's own image. Otherwise Glide loads the picture into
      // picImg asynchronously, after this method returns.
      if (!TextUtils.isEmpty(picUrl)) {
        Glide.with(adsCallback.context).load(picUrl).into(picImg);
      }

      title.setText(titleText);
      intro.setText(introText);

      // Both listeners keep a reference to this task, reading clickUrl and adsCallback when
      // tapped.
      rootView.setOnClickListener(new BannerClickListener(this));

      closeBtn.setOnClickListener(new BannerCloseListener(this));

      // Clears any earlier banner, so the container holds only this one.
      adsCallback.container.removeAllViews();

      // rootView is still a child of the inflated bannerView. addView throws for a view that
      // already has a parent, so it is detached first.
      if (rootView.getParent() != null) {
        ((ViewGroup) rootView.getParent()).removeView(rootView);
      }

      adsCallback.container.addView(rootView);

      BaseListener listener = adsCallback.listener;
      if (listener != null) {
        listener.onShow();
      }
    } catch (Exception e) {
      Log.e("Banner UI展示异常：" + e.getMessage());
      BaseListener listener = adsCallback.listener;
      if (listener != null) {
        listener.onFailure(400, "Banner UI展示异常");
      }
    }
  }
}
