// Stand-in for the permission request library's notification permission: only the members this project calls.
package impl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.List;

import element.PermissionGroupItem;
import manifest.PermissionManifest;
import runtime.RuntimePermission;

/** android.permission.POST_NOTIFICATIONS, a runtime permission since API 33. */
public final class DefaultRuntimePermission implements RuntimePermission {
    private static final String NAME = "android.permission.POST_NOTIFICATIONS";

    public static final Parcelable.Creator<DefaultRuntimePermission> CREATOR = new Parcelable.Creator<DefaultRuntimePermission>() {
        @Override
        public DefaultRuntimePermission createFromParcel(Parcel source) {
            return new DefaultRuntimePermission();
        }

        @Override
        public DefaultRuntimePermission[] newArray(int size) {
            return new DefaultRuntimePermission[size];
        }
    };

    @Override
    public String getPermissionName() {
        return NAME;
    }

    @Override
    public int getMinSdkVersion() {
        return 33;
    }

    @Override
    public int getPermissionType() {
        return 1;
    }

    /** Below API 33 notifications need no request: nothing stands in for this permission. */
    @Override
    public List<RuntimePermission> getDependencies() {
        return Collections.emptyList();
    }

    @Override
    public boolean isGranted(Context context, boolean checkOld) {
        if (Build.VERSION.SDK_INT >= 33) {
            return ContextCompat.checkSelfPermission(context, NAME) == PackageManager.PERMISSION_GRANTED;
        }
        // Before API 33 the app's notification switch in the system settings is what counts
        return !checkOld || NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Android denies a permission that the manifest does not declare without asking. */
    @Override
    public void applyGroup(Activity activity, List<RuntimePermission> requestList, PermissionManifest manifest,
            List<PermissionGroupItem> items, PermissionGroupItem item) {
        if (item == null) {
            throw new IllegalStateException("Please register the \"" + NAME + "\" permission in the AndroidManifest.xml");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The class alone describes the permission, so nothing is written. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
