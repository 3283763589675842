/*
 * Toolbar menu listener that opens a help web page when the help-and-support item is tapped.
 */
package app.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.quavitra.custom.crosshair.aim.MainActivity;
import com.quavitra.custom.crosshair.aim.R;

import web.WebLauncher;

public final class HelpMenuListener implements Toolbar.OnMenuItemClickListener {
  public final MainActivity activity;

  public HelpMenuListener(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onMenuItemClick(final MenuItem item) {
    if (item.getItemId() == R.id.item_help_support) {
      WebLauncher.openUrl(activity, "https://help.example/topic_detail/0621.html?showmode=simple");
    }
    // Returns false for every item, including the help item, so the click is not reported as
    // consumed.
    return false;
  }
}
