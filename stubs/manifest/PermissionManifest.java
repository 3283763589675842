// Stand-in for the permission request library's parsed manifest: only the members this project calls.
package manifest;

import java.util.ArrayList;

import element.PermissionGroupItem;

/** The parts of the app's AndroidManifest.xml that the checks read. */
public final class PermissionManifest {
    public String packageName;
    /** The uses-permission entries. */
    public final ArrayList<PermissionGroupItem> groups = new ArrayList<>();
}
