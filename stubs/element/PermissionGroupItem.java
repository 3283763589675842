// Stand-in for the permission request library's manifest entry: only the member this project calls.
package element;

/** One uses-permission entry of the app's manifest. */
public final class PermissionGroupItem {
    public String name;
}
