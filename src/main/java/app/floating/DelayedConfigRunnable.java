/*
 * Runs one deferred step of the floating service, picked by kind: kind 14 reapplies the service's
 * config after a display change, and any other kind does nothing.
 */
package app.floating;

import com.quavitra.custom.crosshair.aim.services.FloatingService;

public final class DelayedConfigRunnable implements Runnable {
    public final FloatingService service;
    public final int kind;

    public DelayedConfigRunnable(FloatingService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14:
                // Display changed: size and position follow the new orientation.
                service.applyConfig();
                break;
        }
    }
}
