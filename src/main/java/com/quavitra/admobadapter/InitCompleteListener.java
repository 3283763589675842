package com.quavitra.admobadapter;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitCompleteListener implements OnInitializationCompleteListener
{
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus)
    {
        // Set on any completion; initializationStatus is not inspected, so per-adapter states are
        // ignored.
        Init.initSuccess = true;
    }
}
