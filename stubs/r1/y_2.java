// Stand-in for the CSJ SDK's full-screen video load listener: only the members this project implements.
package r1;

public interface y_2 {
    void onError(int code, String message);

    void onFullScreenVideoAdLoad(r0 ad);

    void onFullScreenVideoCached();

    void onFullScreenVideoCached(r0 ad);
}
