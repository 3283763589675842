// Stand-in for the CSJ SDK's express (banner) ad load listener: only the members this project implements.
package r1;

import java.util.List;

public interface a0_2 {
    void onError(int code, String message);

    /** A list of b1. */
    void onNativeExpressAdLoad(List list);
}
