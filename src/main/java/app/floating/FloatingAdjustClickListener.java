/*
 * Nudges or resizes the floating crosshair from one button, with the action code given at
 * construction choosing which. The four move actions read a pixel step from the TextView and
 * offset the position of the controller registered as "FloatingService". They move it there and
 * save the new position through FloatingService.savePosition. The two size actions change the size
 * by 0.2 through FloatingService.adjustSize and write the returned size into the listener's
 * TextView, formatted to one decimal.
 */
package app.floating;

import android.view.View;
import android.widget.TextView;

import floatwindow.FloatingController;

import registry.ServiceRegistry;

import com.quavitra.custom.crosshair.aim.services.FloatingService;

/**
 * 浮动准星微调按钮监听器
 */
public final class FloatingAdjustClickListener implements View.OnClickListener {
    public final int action; // 0 左移 1 右移 2 上移 3 下移 4 放大 其他 缩小
    public final FloatingService service;
    public final TextView view;
    
    public FloatingAdjustClickListener(FloatingService service, TextView adjustValue, int action) {
        this.action = action;
        this.service = service;
        this.view = adjustValue;
    }
    
    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                FloatingController controller = ServiceRegistry.control("FloatingService");
                // The TextView text must be a plain integer or parseInt throws
                // NumberFormatException; with a step of 5 and x at 100, the crosshair moves to x
                // 95.
                int value = Integer.parseInt(view.getText().toString());
                float posX = controller.getX() - value;
                float posY = controller.getY();
                controller.move(posX, posY);
                // Passes the same coordinates just given to move, so the saved position matches
                // the move.
                FloatingService.savePosition(service, posX, posY);
                break;
            }
            case 1: {
                FloatingController controller = ServiceRegistry.control("FloatingService");
                int value = Integer.parseInt(view.getText().toString());
                float posX = controller.getX() + value;
                float posY = controller.getY();
                controller.move(posX, posY);
                FloatingService.savePosition(service, posX, posY);
                break;
            }
            case 2: {
                FloatingController controller = ServiceRegistry.control("FloatingService");
                int value = Integer.parseInt(view.getText().toString());
                float posX = controller.getX();
                float posY = controller.getY() - value;
                controller.move(posX, posY);
                FloatingService.savePosition(service, posX, posY);
                break;
            }
            case 3: {
                FloatingController controller = ServiceRegistry.control("FloatingService");
                int value = Integer.parseInt(view.getText().toString());
                float posX = controller.getX();
                float posY = controller.getY() + value;
                controller.move(posX, posY);
                FloatingService.savePosition(service, posX, posY);
                break;
            }
            case 4: {
                float size = FloatingService.adjustSize(service, 0.2f);
                // String.format without a Locale uses the default locale, so the decimal separator
                // may be a comma; a returned size of 1.2 shows as "1.2" in a locale that uses a
                // point.
                view.setText(String.format("%.1f", size));
                break;
            }
            default: {
                float size = FloatingService.adjustSize(service, -0.2f);
                view.setText(String.format("%.1f", size));
            }
        }
    }
}
