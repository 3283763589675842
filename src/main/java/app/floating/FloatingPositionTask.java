/*
 * When a drag of the floating window ends, copies the controller's current coordinates into the
 * service's posX and posY fields and saves them.
 */
package app.floating;

import floatwindow.FloatingController;

import registry.ServiceRegistry;

import com.quavitra.custom.crosshair.aim.services.FloatingService;

/**
 * 读取悬浮窗当前位置并保存
 */
public final class FloatingPositionTask extends FloatingTouchListener {
    public final FloatingService service;
    
    public FloatingPositionTask(FloatingService service) {
        this.service = service;
    }
    
    @Override
    public void onDragEnd() {
        // Any exception from the registry lookup or the save is printed and swallowed, so
        // onDragEnd never throws.
        try {
            FloatingController controller = ServiceRegistry.control("FloatingService");
            service.posX = controller.getX();
            service.posY = controller.getY();
            FloatingService.savePosition(service, service.posX, service.posY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
