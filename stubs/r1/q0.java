// Stand-in for the CSJ SDK's full-screen video interaction listener: only the members this project
// implements.
package r1;

public interface q0 {
    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onSkippedVideo();
}
