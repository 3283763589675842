// Stand-in for the permission request library's request task: only the members this project calls.
package request;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import callback.PermissionResultListener;
import callback.ResultCallback;
import host.PermissionRequestHost;
import runtime.RuntimePermission;

/** One request of a list of permissions, asked for group by group. */
public final class PermissionRequestTask {
    public final Activity activity;
    public final PermissionRequestHost host;
    /** Asks for one group. */
    public final ResultCallback callback;
    private final List<RuntimePermission> permissions;
    private final ResultCallback finisher;
    private final PermissionResultListener listener;
    /** Android's answers so far, by permission name. */
    final HashMap<String, Boolean> answers = new HashMap<>();

    public PermissionRequestTask(Activity activity, List<RuntimePermission> permissions, PermissionRequestHost host,
            ResultCallback callback, ResultCallback finisher, PermissionResultListener listener) {
        this.activity = activity;
        this.permissions = permissions;
        this.host = host;
        this.callback = callback;
        this.finisher = finisher;
        this.listener = listener;
    }

    public static void requestGroup(Activity activity, List<RuntimePermission> group, PermissionRequestHost host,
            ResultCallback callback, PermissionRequestCallback next) {
        callback.run(activity, host, group, next);
    }

    /** Ends the request and reports the permissions that Android denied or that were never granted. */
    public void proceed() {
        finisher.run(activity, host, permissions, null);
        ArrayList<RuntimePermission> denied = new ArrayList<>();
        for (RuntimePermission permission : permissions) {
            Boolean answer = answers.get(permission.getPermissionName());
            if (answer != null ? !answer : !permission.isGranted(activity, true)) {
                denied.add(permission);
            }
        }
        ResultCallback.invokeCallback(denied, listener);
    }
}
