// Stand-in for the CSJ SDK's splash interaction listener: only the members this project implements.
package r1;

public interface d_2 {
    void onSplashAdShow(f_2 splashAd);

    void onSplashAdClick(f_2 splashAd);

    /** type: 1 the skip button. */
    void onSplashAdClose(f_2 splashAd, int type);
}
