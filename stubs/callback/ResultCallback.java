// Stand-in for the permission request library's request stages: only the members this project calls.
package callback;

import android.app.Activity;

import java.util.List;

import host.PermissionRequestHost;
import orientation.OrientationLocker;
import request.PermissionRequestCallback;
import runtime.RuntimePermission;

/** One stage of a request: 14 asks Android for a group, 13 ends the request. */
public final class ResultCallback {
    private final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    public void run(Activity activity, PermissionRequestHost host, List<RuntimePermission> permissions, PermissionRequestCallback next) {
        switch (kind) {
            case 13:
                // The request is over: the screen may rotate again
                OrientationLocker.unlock(activity);
                return;
            default:
                // 14: next hears Android's answer
                host.request(permissions, next);
                return;
        }
    }

    /** Hands the listener the permissions still denied (empty when all are granted). */
    public static void invokeCallback(List<RuntimePermission> denied, PermissionResultListener listener) {
        listener.onPermissionResult(denied);
    }
}
