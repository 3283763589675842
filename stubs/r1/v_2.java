// Stand-in for the CSJ SDK's splash load listener: only the members this project implements.
package r1;

public interface v_2 {
    void onSplashLoadSuccess(f_2 splashAd);

    void onSplashLoadFail(c error);

    void onSplashRenderSuccess(f_2 splashAd);

    void onSplashRenderFail(f_2 splashAd, c error);
}
