// Stand-in for the permission request library's fragment host: only the members this project calls.
package host;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import request.PermissionRequestCallback;
import runtime.RuntimePermission;
import tools.PermissionUtils;

/**
 * Asks through a headless fragment added to the activity: kind 1 an androidx fragment
 * (manager is a FragmentManager), kind 0 a platform one (manager is an android.app.FragmentManager).
 */
public final class PermissionRequestFragment implements PermissionRequestHost {
    private static final String TAG = "PermissionRequestFragment";
    private static final int REQUEST_CODE = 1;
    private final Object manager;
    private final int kind;
    private final Activity activity;

    public PermissionRequestFragment(Object manager, int kind, Activity activity) {
        this.manager = manager;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void request(List<RuntimePermission> permissions, PermissionRequestCallback callback) {
        // A fragment cannot be added once the activity is gone: nothing was answered
        if (PermissionUtils.isActivityInvalid(activity)) {
            callback.onResult(new String[0], new int[0]);
            return;
        }
        String[] names = new String[permissions.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = permissions.get(i).getPermissionName();
        }
        switch (kind) {
            case 0: {
                PlatformFragment fragment = new PlatformFragment();
                fragment.names = names;
                fragment.callback = callback;
                ((android.app.FragmentManager) manager).beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
                return;
            }
            default: {
                // 1
                SupportFragment fragment = new SupportFragment();
                fragment.names = names;
                fragment.callback = callback;
                ((FragmentManager) manager).beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
                return;
            }
        }
    }

    /** Asks once it is created and removes itself when Android answers. */
    public static final class SupportFragment extends Fragment {
        String[] names;
        PermissionRequestCallback callback;

        @Override
        @SuppressWarnings("deprecation")
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Recreated by the system: nobody waits for an answer any more
            if (callback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(names, REQUEST_CODE);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            callback.onResult(permissions, grantResults);
        }
    }

    /** The same for activities without androidx fragments. */
    @SuppressWarnings("deprecation")
    public static final class PlatformFragment extends android.app.Fragment {
        String[] names;
        PermissionRequestCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(names, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            callback.onResult(permissions, grantResults);
        }
    }
}
