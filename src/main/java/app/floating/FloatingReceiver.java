/*
 * Broadcast receiver that logs whatever action arrives and has the service reapply its
 * configuration through applyConfig.
 */
package app.floating;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quavitra.custom.crosshair.aim.services.FloatingService;

/**
 * 接收器
 */
public final class FloatingReceiver extends BroadcastReceiver {
    public final FloatingService service;
    
    public FloatingReceiver(FloatingService service) {
        this.service = service;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("FloatingService", "onReceive: " + intent.getAction());
        // The intent's action and extras are not checked, so every delivered broadcast triggers a
        // full reapply.
        service.applyConfig();
    }
}
