// Stand-in for the permission request library's permission type: only the members this project calls.
package runtime;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;

import java.util.List;

import element.PermissionGroupItem;
import manifest.PermissionManifest;

/** One permission. Each class also declares a public static final Parcelable.Creator CREATOR of its own type. */
public interface RuntimePermission extends Parcelable {
    String getPermissionName();

    /** The first API level that knows this permission. */
    int getMinSdkVersion();

    /** 1 is asked for in the system dialog, 2 on a settings page. */
    int getPermissionType();

    /** Permissions to ask for instead below getMinSdkVersion(), or null. */
    List<RuntimePermission> getDependencies();

    /** checkOld: below getMinSdkVersion(), report the older setting that stands for it instead of true. */
    boolean isGranted(Context context, boolean checkOld);

    /** Debug check against the app's manifest; item is this permission's manifest entry or null. */
    void applyGroup(Activity activity, List<RuntimePermission> requestList, PermissionManifest manifest,
            List<PermissionGroupItem> items, PermissionGroupItem item);
}
