// Stand-in for the permission request library's permission cache: only the member this project calls.
package cache;

import androidx.collection.LruCache;

import runtime.RuntimePermission;

/** Permission objects shared by name. */
public final class PermissionCacheHolder {
    public static final LruCache<String, RuntimePermission> cache = new LruCache<>(32);

    private PermissionCacheHolder() {
    }
}
