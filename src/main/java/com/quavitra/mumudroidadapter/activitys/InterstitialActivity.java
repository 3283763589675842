/*
 * Shows a full-screen interstitial ad built from intent extras: a serialized Ad under "ad", app
 * and unit IDs, a local image path and an ad-tip flag. onCreate binds the layout views and fills
 * the text according to the ad's render type. It then loads the image from disk, wires the open
 * button to an AdClickListener and reports a display. Any exception during this setup is printed,
 * shown as a toast, and finishes the activity. The ad and unionApi fields are public so the click
 * listener can reach them.
 */
package com.quavitra.mumudroidadapter.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quavitra.ads.models.ReportType;
import com.quavitra.mumudroidadapter.R;
import com.quavitra.mumudroidadapter.api.UnionApi;
import com.quavitra.mumudroidadapter.models.Ad;
import com.quavitra.mumudroidadapter.models.RenderType;

import java.io.File;

public class InterstitialActivity extends Activity {
    /**
     * One UnionApi per activity. AdClickListener uses this same instance for its click report.
     */
    public final UnionApi unionApi = new UnionApi();
    /**
     * This is set in onCreate from the "ad" extra, and AdClickListener reads it at tap time.
     */
    public Ad ad;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView imageView;
    public TextView openButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quavitra_interstitial);
        try {
            titleView = findViewById(R.id.title);
            subtitleView = findViewById(R.id.subtitle);
            imageView = findViewById(R.id.img);
            openButton = findViewById(R.id.adopen);
            ImageView close = findViewById(R.id.close);
            close.setOnClickListener(new InterstitialCloseClickListener(this));

            // A missing "ad" extra leaves ad null. The ad.id read on the next line then throws,
            // and the catch turns that into the error toast and finish.
            ad = (Ad) getIntent().getSerializableExtra("ad");
            String adId = ad.id;
            String unionAppId = getIntent().getStringExtra("appid");
            String unionUnitId = getIntent().getStringExtra("unitid");
            String imgPath = getIntent().getStringExtra("pic");
            // showAdTip defaults to 1, so the tip label stays visible unless the caller passes 0.
            // INVISIBLE keeps the label's space in the layout. When the label is shown, an empty
            // ad_tip leaves the layout's own text.
            if (getIntent().getIntExtra("showAdTip", 1) == 0) {
                findViewById(R.id.adtip).setVisibility(View.INVISIBLE);
            } else {
                if (!TextUtils.isEmpty(ad.ad_tip)) {
                    ((TextView) findViewById(R.id.adtip)).setText(ad.ad_tip);
                }
            }
            // CPS and DOWNLOAD relabel the button and reveal their extra description views only
            // for non-empty fields. LINK and any other type keep the layout's button text, and
            // getRenderType never returns null here.
            if (ad.getRenderType() == RenderType.CPS) {
                openButton.setText(R.string.quavitra_buy);
                TextView priceDescView = findViewById(R.id.price_desc);
                TextView salesDescView = findViewById(R.id.sales_desc);
                if (!TextUtils.isEmpty(ad.price_desc)) {
                    priceDescView.setVisibility(View.VISIBLE);
                    priceDescView.setText(ad.price_desc);
                }
                if (!TextUtils.isEmpty(ad.sales_desc)) {
                    salesDescView.setVisibility(View.VISIBLE);
                    salesDescView.setText(ad.sales_desc);
                }
            } else if (ad.getRenderType() == RenderType.DOWNLOAD) {
                openButton.setText(R.string.quavitra_download);
                TextView adRatingDesc = findViewById(R.id.rating_desc);
                TextView adDownloadsDesc = findViewById(R.id.downloads_desc);
                if (!TextUtils.isEmpty(ad.rating_desc)) {
                    adRatingDesc.setVisibility(View.VISIBLE);
                    adRatingDesc.setText(ad.rating_desc);
                }
                if (!TextUtils.isEmpty(ad.downloads_desc)) {
                    adDownloadsDesc.setVisibility(View.VISIBLE);
                    adDownloadsDesc.setText(ad.downloads_desc);
                }
            }

            String url = ad.url;
            // An empty or null title or subtitle is set explicitly to "" rather than left with the
            // layout's text.
            if (!TextUtils.isEmpty(ad.title)) {
                titleView.setText(ad.title);
            } else {
                titleView.setText("");
            }

            if (!TextUtils.isEmpty(ad.subtitle)) {
                subtitleView.setText(ad.subtitle);
            } else {
                subtitleView.setText("");
            }

            // Memory and disk caching are both skipped, so the image is read from the file at
            // imgPath each time. A null imgPath makes new File throw, which ends the activity
            // through the catch.
            Glide.with(this.getApplicationContext())
                    .load(new File(imgPath))
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(imageView);

            AdClickListener adClickListener = new AdClickListener(this, url, unionAppId, unionUnitId);
            openButton.setOnClickListener(adClickListener);

            // The display report is sent only after every view is set up, so any earlier exception
            // skips it.
            unionApi.report(
                    getApplicationContext(),
                    unionAppId,
                    unionUnitId,
                    adId,
                    ReportType.display,
                    null);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(InterstitialActivity.this, "Interstitial Ad Error!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
