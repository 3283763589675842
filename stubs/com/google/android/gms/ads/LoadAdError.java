// Stand-in for the AdMob SDK's LoadAdError: only the members this project calls.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
