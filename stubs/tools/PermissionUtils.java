// Stand-in for the permission request library's helpers: only the members this project calls.
package tools;

import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import element.PermissionGroupItem;
import manifest.PermissionManifest;
import runtime.RuntimePermission;

/**
 * Helpers for permission checks: parseManifest keeps only the manifest's package and the
 * android:name of each uses-permission or uses-permission-sdk-23 tag, skipping every other tag and
 * attribute, while the rest compare permissions by name, test an activity for finishing or
 * destroyed, or ask each permission whether it is granted.
 */
public final class PermissionUtils {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private PermissionUtils() {
    }

    /** Reads the package name and the uses-permission entries of the manifest behind an asset cookie. */
    public static PermissionManifest parseManifest(Context context, int cookie) throws IOException, XmlPullParserException {
        PermissionManifest manifest = new PermissionManifest();
        XmlResourceParser parser = context.getAssets().openXmlResourceParser(cookie, "AndroidManifest.xml");
        try {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if ("manifest".equals(tag)) {
                    manifest.packageName = parser.getAttributeValue(null, "package");
                } else if ("uses-permission".equals(tag) || "uses-permission-sdk-23".equals(tag)) {
                    PermissionGroupItem item = new PermissionGroupItem();
                    item.name = parser.getAttributeValue(ANDROID_NS, "name");
                    manifest.groups.add(item);
                }
            }
        } finally {
            parser.close();
        }
        return manifest;
    }

    public static boolean isSameString(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** Whether the list holds a permission of the same name. */
    public static boolean containsPermission(List<RuntimePermission> list, RuntimePermission permission) {
        for (RuntimePermission item : list) {
            if (isSameString(item.getPermissionName(), permission.getPermissionName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAllGranted(Context context, List<RuntimePermission> permissions) {
        for (RuntimePermission permission : permissions) {
            if (!permission.isGranted(context, true)) {
                return false;
            }
        }
        return true;
    }

    /** The permissions asked for in one system request. */
    public static List<RuntimePermission> createGroup(RuntimePermission[] permissions) {
        return new ArrayList<>(Arrays.asList(permissions));
    }
}
