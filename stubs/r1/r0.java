// Stand-in for the CSJ SDK's full-screen video ad: only the members this project calls. Showing covers
// the activity with a grey placeholder (a tap is the video bar click); close() is the close
// button. The ad is its own mediation manager: ready from load until shown or destroyed.
package r1;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public final class r0 {

    private q0 listener;
    private boolean used;
    private View view;

    r0() {
    }

    public void setFullScreenVideoAdInteractionListener(q0 listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        used = true;
        view = new View(activity);
        view.setBackgroundColor(Color.DKGRAY);
        view.setOnClickListener(v -> listener.onAdVideoBarClick());
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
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

    public r0 getMediationManager() {
        return this;
    }

    public boolean isReady() {
        return !used;
    }

    public void destroy() {
        used = true;
    }
}
