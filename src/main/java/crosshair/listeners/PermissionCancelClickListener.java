/*
 * Cancel button of the notification-permission dialog: it saves hold_on_notify as false and
 * unchecks the switch without running NotifyToggleListener again.
 */
package crosshair.listeners;

import android.content.DialogInterface;
import android.widget.CompoundButton;

import com.quavitra.ads.utils.PreferenceUtils;

public final class PermissionCancelClickListener implements DialogInterface.OnClickListener {
    public final NotifyToggleListener notifyListener;
    public final NotifyToggleListener parentListener;
    public final CompoundButton toggle;

    public PermissionCancelClickListener(NotifyToggleListener parentListener, CompoundButton toggle, NotifyToggleListener notifyListener) {
        this.parentListener = parentListener;
        this.toggle = toggle;
        this.notifyListener = notifyListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PreferenceUtils.setPrefBoolean(parentListener.fragment.getContext(), "hold_on_notify", false);
        // Removing the listener first stops setChecked(false) from calling onCheckedChanged, which
        // would save false a second time and show the reset tip; notifyListener is then put back.
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(false);
        toggle.setOnCheckedChangeListener(notifyListener);
    }
}
