/*
 * Completion callback for MobileAds.initialize: marks Init.initSuccess true, then calls onSuccess
 * on the optional listener.
 */
package com.quavitra.admobadapter;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.quavitra.ads.listeners.InitListener;

public final class InitCompleteListener implements OnInitializationCompleteListener
{
    public final InitListener listener;

    public InitCompleteListener(InitListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus)
    {
        // Set whatever per-adapter statuses initializationStatus holds, since they are not
        // inspected. Setting it before onSuccess means isInitSuccess is already true inside the
        // listener.
        Init.initSuccess = true;
        if (listener != null) listener.onSuccess();
    }
}
