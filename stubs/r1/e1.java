// Stand-in for the CSJ SDK's reward video ad: only the members this project calls. Showing covers the
// activity with a grey placeholder (a tap is the video bar click) and, with no video to watch,
// grants the default reward (type 0) at once; close() is the close button. The ad is its own
// mediation manager: ready from load until shown or destroyed.
package r1;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public final class e1 {

    private d1 listener;
    private boolean used;
    private View view;

    e1() {
    }

    public void setRewardAdInteractionListener(d1 listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        used = true;
        view = new View(activity);
        view.setBackgroundColor(Color.DKGRAY);
        view.setOnClickListener(v -> listener.onAdVideoBarClick());
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        listener.onRewardArrived(true, 0, new Bundle());
    }

    /** The close button. */
    public void close() {
        if (view == null) {
            return;
        }
        ((ViewGroup) view.getParent()).removeView(view);
        view = null;
        listener.onAdClose();
    }

    public e1 getMediationManager() {
        return this;
    }

    public boolean isReady() {
        return !used;
    }

    public void destroy() {
        used = true;
    }
}
