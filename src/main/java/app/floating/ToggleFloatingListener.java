package app.floating;

import android.view.View;

import floatwindow.FloatingController;

import registry.ServiceRegistry;

/**
 * 漂浮窗开关按钮监听器
 */
public final class ToggleFloatingListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        try {
            // The selected state flips before the branch, so selected means the crosshair was just
            // hidden. A failure keeps the flipped state.
            view.setSelected(!view.isSelected());
            if (view.isSelected()) {
                FloatingController controller = ServiceRegistry.control("FloatingService");
                controller.hide();
            } else {
                FloatingController controller = ServiceRegistry.control("FloatingService");
                controller.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
