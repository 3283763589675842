/*
 * Click listener that, for action 1, toggles view between VISIBLE and GONE. Other action values do
 * nothing.
 */
package settingspanel;

import android.view.View;

import com.quavitra.custom.crosshair.aim.services.FloatingService;

/**
 * 设置按钮：显示或隐藏面板的 right_content
 */
public final class SettingsPanelClickListener implements View.OnClickListener {
    public final View view;
    public final int action;

    public SettingsPanelClickListener(FloatingService service, View view, int action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 1:
                // Only VISIBLE counts as shown, so an INVISIBLE view becomes VISIBLE on click.
                view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }
}
