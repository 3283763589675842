// Stand-in for the CSJ SDK's express (banner) ad: only the members this project calls. render() makes
// a grey placeholder View of the slot size; its first attach is the show, a tap the click.
// showDislikeDialog() is the ad's dislike button: a dialog whose choice goes to the dislike
// callback. A download ad (type 4) stays idle: the stand-in downloads nothing.
package r1;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public final class b1 {

    private final Activity activity;
    private final b slot;
    private final int interactionType;
    private z0 listener;
    private Activity dislikeActivity;
    private q_2 dislikeCallback;
    private boolean shown;

    b1(Activity activity, b slot) {
        this.activity = activity;
        this.slot = slot;
        // 4: app download, 3: landing page.
        interactionType = e0.downloadCodeIds.contains(slot.a) ? 4 : 3;
    }

    public void setExpressInteractionListener(z0 listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, q_2 callback) {
        dislikeActivity = activity;
        dislikeCallback = callback;
    }

    public void setDownloadListener(i0 listener) {
        listener.onIdle();
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void render() {
        e0.post(() -> {
            // A destroyed ad renders nothing.
            if (listener == null) {
                return;
            }
            View view = new View(activity);
            view.setBackgroundColor(Color.LTGRAY);
            view.setLayoutParams(new ViewGroup.LayoutParams(slot.b, slot.c));
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(v, interactionType);
                }
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!shown && listener != null) {
                        shown = true;
                        listener.onAdShow(v, interactionType);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            float density = activity.getResources().getDisplayMetrics().density;
            listener.onRenderSuccess(view, slot.b / density, slot.c / density);
        });
    }

    public void showDislikeDialog() {
        String[] choices = {"Not interested", "Close this ad"};
        AlertDialog dialog = new AlertDialog.Builder(dislikeActivity)
                .setItems(choices, (d, which) -> dislikeCallback.onSelected(which, choices[which], false))
                .setOnCancelListener(d -> dislikeCallback.onCancel())
                .create();
        dialog.setOnShowListener(d -> dislikeCallback.onShow());
        dialog.show();
    }

    public void destroy() {
        listener = null;
    }
}
