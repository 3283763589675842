/*
 * One click handler for three roles chosen by action: 0 calls selectColor and 1 calls selectZx,
 * each with the clicked view's tag as text and followed by the floating-window refresh broadcast.
 * Any other value toggles the floating service with no broadcast.
 */
package crosshair.listeners;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quavitra.custom.crosshair.aim.fragments.HomeFragment;

public final class TagActionClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // The view must carry a tag; a null tag makes toString() throw
                // NullPointerException.
                fragment.selectColor(view.getTag().toString());
                Intent intent = new Intent("com.quavitra.custom.crosshair.aim.services.FloatingService.ACTION_REFRESH_FLOAT_WINDOW");
                LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(intent);
                return;
            case 1:
                fragment.selectZx(view.getTag().toString());
                Intent intent2 = new Intent("com.quavitra.custom.crosshair.aim.services.FloatingService.ACTION_REFRESH_FLOAT_WINDOW");
                LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(intent2);
                return;
            default:
                // Every action other than 0 and 1 lands here, negative values included.
                fragment.toggleFloatingService();
                return;
        }
    }

    public TagActionClickListener(HomeFragment homeFragment, int action) {
        this.action = action;
        fragment = homeFragment;
    }
}
