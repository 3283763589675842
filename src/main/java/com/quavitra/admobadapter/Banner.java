/*
 * Shows a standard-size banner inside a caller-supplied ViewGroup. showBanner builds a new AdView
 * from the source's "UnitId", attaches a BannerAdListener and starts loading. When the load
 * succeeds, that listener reads the adView field back from this adapter and inserts it into the
 * group. destroyBanner destroys the view and clears the field.
 */
package com.quavitra.admobadapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.quavitra.ads.adapter.BannerAdapter;
import com.quavitra.ads.adapter.BaseAdapter;
import com.quavitra.ads.listeners.BannerListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.models.UnionID;

public class Banner implements BannerAdapter
{
    /**
     * Shared instance registered in Init.preInit; each createAdapter call returns a separate
     * Banner with its own adView.
     */
    public static final Banner instance = new Banner();

    public AdView adView;

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BaseAdapter> T createAdapter()
    {
        // Unchecked cast: it succeeds only when the caller's T is a supertype of Banner, otherwise
        // a ClassCastException surfaces at the call site.
        return (T) new Banner();
    }

    @Override
    public Union getUnion()
    {
        return new Union(UnionID.admob);
    }

    @Override
    public void showBanner(Activity activity, AdSrc src, ViewGroup viewGroup,
            BannerListener listener)
    {
        // 创建一个动态的 adView
        adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);

        // 设置用于显示横幅的广告单元 ID
        String unitId = src.getStr("UnitId");
        adView.setAdUnitId(unitId);

        AdRequest adRequest = new AdRequest.Builder().build();// 创建 adRequest
        // 设置广告状态监听器
        BannerAdListener adListener = new BannerAdListener(this, listener, viewGroup);
        // The listener is given this adapter rather than the view, so it reads adView when the
        // load finishes, not now.
        adView.setAdListener(adListener);
        // 加载广告
        adView.loadAd(adRequest);
    }

    @Override
    public void destroyBanner()
    {
        // The null check lets destroyBanner be called before any showBanner or more than once
        // without effect.
        if (adView != null)
        {
            adView.destroy();
            adView = null;
        }
    }

}
