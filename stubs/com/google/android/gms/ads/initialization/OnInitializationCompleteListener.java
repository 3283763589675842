// Stand-in for the AdMob SDK's OnInitializationCompleteListener: only the members this project calls.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
