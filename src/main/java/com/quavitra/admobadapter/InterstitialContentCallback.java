/*
 * Forwards full-screen events of a shown interstitial to the adapter's current listener and keeps
 * interstitialAd in step with them. Dismissal and show failure clear the ad so isReady turns
 * false; showing and clicks are forwarded, and impressions are only logged. interstitial.listener
 * is read at event time, so a later loadInterstitial changes which listener hears these events.
 */
package com.quavitra.admobadapter;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.quavitra.ads.utils.Log;

public final class InterstitialContentCallback extends FullScreenContentCallback
{
    public final Interstitial interstitial;

    public InterstitialContentCallback(Interstitial interstitial)
    {
        super();
        this.interstitial = interstitial;
    }

    @Override
    public final void onAdDismissedFullScreenContent()
    {
        Log.i(interstitial.getUnion() + " Ad dismissed fullscreen content.");
        // Cleared before onClose, so isReady is already false while the listener runs.
        interstitial.interstitialAd = null;
        if (interstitial.listener != null)
        {
            interstitial.listener.onClose();
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError)
    {
        Log.e(interstitial.getUnion() + " Ad failed to show fullscreen content.");
        // A failed show also discards the ad, so the next attempt must load again.
        interstitial.interstitialAd = null;
        if (interstitial.listener != null)
        {
            // With a null adError, onFailure gets code 400 and an empty message; otherwise both
            // come from the error.
            int code = 400;
            if (adError != null)
            {
                code = adError.getCode();
            }
            String msg = "";
            if (adError != null)
            {
                msg = adError.getMessage();
            }
            interstitial.listener.onFailure(code, msg);
        }
    }

    @Override
    public final void onAdShowedFullScreenContent()
    {
        Log.i(interstitial.getUnion() + " Ad showed fullscreen content.");
        if (interstitial.listener != null)
        {
            interstitial.listener.onShow();
        }
    }

    @Override
    public final void onAdImpression()
    {
        // Impressions are logged only, not forwarded.
        Log.i(interstitial.getUnion() + " Ad recorded an impression.");
    }

    @Override
    public final void onAdClicked()
    {
        Log.i(interstitial.getUnion() + " Ad was clicked.");
        if (interstitial.listener != null)
        {
            interstitial.listener.onClick();
        }
    }

}
