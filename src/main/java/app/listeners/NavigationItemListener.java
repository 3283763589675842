/*
 * Switches between the home and settings fragments, found by the tags home and settings, when a
 * bottom navigation item is selected, by hiding the activity's current fragment and showing the
 * chosen one. The floating action button is shown only on the home page. Returning false tells the
 * bar not to select the item.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationBarView;
import com.quavitra.custom.crosshair.aim.MainActivity;
import com.quavitra.custom.crosshair.aim.R;

public final class NavigationItemListener implements NavigationBarView.OnItemSelectedListener {
    public final MainActivity activity;

    public NavigationItemListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(final MenuItem menuItem) {
        final int id = menuItem.getItemId();
        final Fragment fragment;
        final FragmentManager fManager = activity.fragmentManager;

        if (id == R.id.page_home) {
            if (activity.fab != null) activity.fab.setVisibility(View.VISIBLE);
            fragment = fManager.findFragmentByTag("home");
        } else if (id == R.id.page_settings) {
            if (activity.fab != null) activity.fab.setVisibility(View.GONE);
            fragment = fManager.findFragmentByTag("settings");
        } else {
            // Unknown menu ids are rejected before any fragment change.
            return false;
        }

        if (fragment != null) {
            final Fragment current = activity.currentFragment;
            // Reselecting the fragment already shown changes nothing but still returns true.
            if (current == null || current != fragment) {
                if (current != null) {
                    // 隐藏当前的Fragment
                    fManager.beginTransaction().hide(activity.currentFragment).commit();
                }

                // 显示新的Fragment
                fManager.beginTransaction().show(fragment).commit();
                activity.currentFragment = fragment;
            }
            return true;
        }
        // Reached when no fragment carries the tag, so the selection is refused.
        return false;
    }
}
