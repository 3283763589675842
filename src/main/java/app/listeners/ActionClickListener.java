/*
 * Handles clicks for two actions chosen by kind: kind 0 opens a help web page, and any other kind
 * toggles the floating service on the home screen.
 */
package app.listeners;

import android.view.View;

import com.quavitra.custom.crosshair.aim.MainActivity;
import com.quavitra.custom.crosshair.aim.fragments.HomeFragment;

import web.WebLauncher;

public final class ActionClickListener implements View.OnClickListener {
  public final MainActivity activity;
  public final int kind;

  public ActionClickListener(final MainActivity activity, final int kind) {
    this.activity = activity;
    this.kind = kind;

  }

  @Override
  public final void onClick(final View target) {
    switch (kind) {
      case 0: {
        try {
          // Catches any exception, so a failed launch only logs a stack trace.
          WebLauncher.openUrl(activity.getApplicationContext(), "https://help.example/topic_detail/0631.html?showmode=simple");
        } catch (final Exception e) {
          e.printStackTrace();
        }
        break;
      }

      default: {
        // Does nothing unless the current fragment is the home one.
        if (activity.currentFragment instanceof HomeFragment) {
          final HomeFragment hf = (HomeFragment) activity.currentFragment;
          hf.toggleFloatingService();
        }
        break;
      }
    }
  }
}
