// Stand-in for the permission request library's request host: only the member this project calls.
package host;

import java.util.List;

import request.PermissionRequestCallback;
import runtime.RuntimePermission;

/** Shows Android's permission request for an activity. */
public interface PermissionRequestHost {
    /** Asks Android for the permissions; callback gets the answer. */
    void request(List<RuntimePermission> permissions, PermissionRequestCallback callback);
}
