// Stand-in for the permission request library's result listener: only the member this project calls.
package callback;

import java.util.List;

import runtime.RuntimePermission;

public interface PermissionResultListener {
    /** Called once the request ends; denied is empty when every permission was granted. */
    void onPermissionResult(List<RuntimePermission> denied);
}
