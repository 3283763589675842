/*
 * Handles two switches on the home fragment, chosen by action: 0 saves enable_settings_panel and
 * sends the floating-window refresh broadcast, and any other value manages hold_on_notify. From
 * Android 13 on, turning hold_on_notify on needs the notification permission; if it is missing, a
 * confirm dialog offers PermissionRequestClickListener and PermissionCancelClickListener, each
 * given this listener and the switch.
 */
package crosshair.listeners;

import android.content.Intent;
import android.os.Build;
import android.widget.CompoundButton;

import androidx.collection.LruCache;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.custom.crosshair.aim.BaseActivity;
import com.quavitra.custom.crosshair.aim.R;
import com.quavitra.custom.crosshair.aim.fragments.HomeFragment;

import cache.PermissionCacheHolder;
import runtime.RuntimePermission;
import impl.DefaultRuntimePermission;

public final class NotifyToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 selects the settings-panel switch; every other value selects the hold_on_notify switch.
     */
    public final int action;
    public final HomeFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (action) {
            case 0:
                PreferenceUtils.setPrefBoolean(fragment.getContext(), "enable_settings_panel", isChecked);
                Intent intent = new Intent("com.quavitra.custom.crosshair.aim.services.FloatingService.ACTION_REFRESH_FLOAT_WINDOW");
                LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(intent);
                return;
            default:
                // The hosting activity must be a BaseActivity, or this cast throws
                // ClassCastException.
                BaseActivity baseActivity = (BaseActivity) fragment.getActivity();
                if (!isChecked) {
                    PreferenceUtils.setPrefBoolean(fragment.getContext(), "hold_on_notify", false);
                    baseActivity.showResetTip();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    FragmentActivity activity = fragment.getActivity();
                    // Gets or creates the permission under its name, so this check and
                    // PermissionRequestClickListener share one instance while it stays in the
                    // cache.
                    LruCache<String, RuntimePermission> lruCache = PermissionCacheHolder.cache;
                    RuntimePermission permission = lruCache.get("android.permission.POST_NOTIFICATIONS");
                    if (permission == null) {
                        permission = new DefaultRuntimePermission();
                        lruCache.put("android.permission.POST_NOTIFICATIONS", permission);
                    }
                    if (permission.isGranted(activity, true)) {
                        PreferenceUtils.setPrefBoolean(fragment.getContext(), "hold_on_notify", true);
                        baseActivity.showResetTip();
                    } else {
                        // The preference is left unchanged here; the switch stays checked until a
                        // dialog button runs, and the cancel button turns it back off.
                        baseActivity.showConfirmDialog(R.string.permission_statement, R.string.hold_on_notify_permission_denied, R.string.common_ok, R.string.common_cancel, new PermissionRequestClickListener(this, compoundButton, this, baseActivity), new PermissionCancelClickListener(this, compoundButton, this));
                    }
                } else {
                    // Before API 33 (TIRAMISU) the platform has no runtime notification
                    // permission, so true is saved at once.
                    PreferenceUtils.setPrefBoolean(fragment.getContext(), "hold_on_notify", true);
                    baseActivity.showResetTip();
                }
                return;
        }
    }

    public NotifyToggleListener(HomeFragment homeFragment, int action) {
        this.action = action;
        fragment = homeFragment;
    }
}
