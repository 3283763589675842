// Stand-in for the permission request library's group callback: only the members this project calls.
package request;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.Iterator;
import java.util.List;

import callback.ResultCallback;
import host.PermissionRequestHost;
import runtime.RuntimePermission;

/** Hears Android's answer for one group, then asks for the next group or ends the task. */
public final class PermissionRequestCallback {
    private final PermissionRequestTask task;
    private final Iterator<List<RuntimePermission>> groups;
    private final Activity activity;
    private final PermissionRequestHost host;
    private final ResultCallback callback;

    public PermissionRequestCallback(PermissionRequestTask task, Iterator<List<RuntimePermission>> groups, Activity activity,
            PermissionRequestHost host, ResultCallback callback) {
        this.task = task;
        this.groups = groups;
        this.activity = activity;
        this.host = host;
        this.callback = callback;
    }

    /** Empty arrays mean the request was cancelled: those permissions count by their granted state. */
    public void onResult(String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            task.answers.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        while (groups.hasNext()) {
            List<RuntimePermission> group = groups.next();
            if (!group.isEmpty()) {
                PermissionRequestTask.requestGroup(activity, group, host, callback, this);
                return;
            }
        }
        task.proceed();
    }
}
