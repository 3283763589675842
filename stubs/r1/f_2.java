// Stand-in for the CSJ SDK's splash ad: only the members this project calls. Its view is a grey
// placeholder: the first attach is the show, a tap the click; close() is the skip button. The ad
// is its own mediation manager.
package r1;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public final class f_2 {

    private final View view;
    private d_2 listener;
    private boolean shown;

    f_2(Activity activity) {
        view = new View(activity);
        view.setBackgroundColor(Color.LTGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown && listener != null) {
                    shown = true;
                    listener.onSplashAdShow(f_2.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setSplashAdListener(d_2 listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return view;
    }

    public f_2 getMediationManager() {
        return this;
    }

    public void destroy() {
        listener = null;
    }

    /** The skip button. */
    public void close() {
        if (listener != null) {
            listener.onSplashAdClose(this, 1);
        }
    }
}
