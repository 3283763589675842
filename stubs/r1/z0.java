// Stand-in for the CSJ SDK's express ad interaction listener: only the members this project implements.
package r1;

import android.view.View;

public interface z0 {
    void onAdClicked(View view, int type);

    void onAdShow(View view, int type);

    void onRenderFail(View view, String msg, int code);

    /** width and height in dp. */
    void onRenderSuccess(View view, float width, float height);
}
