package androidx.constraintlayout.helper.widget;

import com.quavitra.custom.crosshair.aim.services.FloatingService;

public final class a_2 implements Runnable {
    public final FloatingService service;
    public final int a;

    public a_2(FloatingService service, int a) {
        this.service = service;
        this.a = a;
    }

    @Override
    public void run() {
        switch (a) {
            case 14:
                // Display changed: size and position follow the new orientation.
                service.applyConfig();
                break;
        }
    }
}
