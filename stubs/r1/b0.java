// Stand-in for the CSJ SDK's reward video load listener: only the members this project implements.
package r1;

public interface b0 {
    void onError(int code, String message);

    void onRewardVideoAdLoad(e1 ad);

    void onRewardVideoCached();

    void onRewardVideoCached(e1 ad);
}
