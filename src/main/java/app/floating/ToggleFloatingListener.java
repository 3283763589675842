package app.floating;

import android.view.View;

import floatwindow.FloatingController;

import floatmanager.ServiceRegistry;

/**
 * 漂浮窗开关按钮监听器
 */
public final class ToggleFloatingListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        try {
            // The selected state flips before the branch, so selected means the window was just
            // activated. A failure keeps the flipped state.
            view.setSelected(!view.isSelected());
            if (view.isSelected()) {
                FloatingController controller = ServiceRegistry.get("FloatingService");
                controller.activate();
            } else {
                FloatingController controller = ServiceRegistry.get("FloatingService");
                controller.deactivate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
