// Stand-in for the permission request library's orientation lock: only the members this project calls.
package orientation;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.Surface;

import java.util.HashMap;

/** Keeps the screen from rotating (and so the activity from being recreated) while a request shows. */
public final class OrientationLocker {
    /** The orientation each locked activity was given, by the activity's hashCode. */
    public static final HashMap<Integer, Integer> lockedOrientations = new HashMap<>();

    private OrientationLocker() {
    }

    /** Whether the display is turned upside down (180 or 270 degrees). */
    @SuppressWarnings("deprecation")
    public static boolean isRotationReversed(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        return rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270;
    }

    /** Undoes the lock, unless the activity chose another orientation since. */
    public static synchronized void unlock(Activity activity) {
        Integer locked = lockedOrientations.remove(activity.hashCode());
        if (locked != null && activity.getRequestedOrientation() == locked) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }
}
