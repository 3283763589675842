/*
 * Dialog button listener whose target depends on kind: for 0 and 1 the target is another click
 * listener that receives the click, or the dialog just closes if it is null; for any other kind
 * the target is a BaseActivity and the click leads to the overlay permission screen.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.quavitra.custom.crosshair.aim.BaseActivity;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
  public final int    kind;
  public final Object target;

  public PermissionDialogListener(final Object target, final int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    switch (kind) {
      case 0: {
        final DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener) target;
        if (listener != null) {
          listener.onClick(dialog, which);
        } else {
          dialog.dismiss();
        }
        break;
      }

      case 1: {
        final DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener) target;
        if (listener != null) {
          listener.onClick(dialog, which);
        } else {
          dialog.dismiss();
        }
        break;
      }

      default: {
        dialog.dismiss();

        final BaseActivity activity = (BaseActivity) target;
        // The settings screen is opened only while drawing over other apps is still denied, for
        // this app's package, with request code 0 for the activity's result handling.
        if (!Settings.canDrawOverlays(activity)) {
          try {
            final Uri uri = Uri.parse("package:" + activity.getApplication().getPackageName());
            final Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
            activity.startActivityForResult(intent, 0);
          } catch (final Exception e) {
            e.printStackTrace();
          }
        }
        break;
      }
    }
  }
}
