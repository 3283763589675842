/*
 * Runs when the user accepts the notification-permission dialog and drives the whole permission
 * request. It puts the cached POST_NOTIFICATIONS permission into a list and unwraps the fragment's
 * context to an activity. In debuggable builds it checks that activity, the app manifest and each
 * permission class, throwing on any fault. It then inserts dependencies of permissions the system
 * is too old for, and answers at once through the result listener if all are granted. Otherwise it
 * builds a PermissionRequestTask with a PermissionRequestFragment host and requests the first
 * non-empty group with the screen orientation locked; PermissionRequestCallback carries on with
 * the rest.
 */
package crosshair.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.CompoundButton;

import androidx.collection.LruCache;
import androidx.fragment.app.FragmentActivity;

import app.utils.AppUtilsKt;
import app.listeners.ResultListener;

import com.quavitra.custom.crosshair.aim.BaseActivity;

import callback.ResultCallback;
import request.PermissionRequestCallback;
import request.PermissionRequestTask;
import host.PermissionRequestFragment;
import host.PermissionRequestHost;
import orientation.OrientationLocker;
import manifest.PermissionManifest;
import element.PermissionGroupItem;
import cache.PermissionCacheHolder;
import runtime.RuntimePermission;
import impl.DefaultRuntimePermission;
import tools.PermissionUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public final class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    /**
     * Set from NotifyToggleListener, which passes itself as both parentListener and
     * notifyListener.
     */
    public final BaseActivity baseActivity;
    public final NotifyToggleListener notifyListener;
    public final NotifyToggleListener parentListener;
    public final CompoundButton toggle;

    public PermissionRequestClickListener(NotifyToggleListener parentListener, CompoundButton toggle, NotifyToggleListener notifyListener, BaseActivity baseActivity) {
        this.parentListener = parentListener;
        this.toggle = toggle;
        this.notifyListener = notifyListener;
        this.baseActivity = baseActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // getActivity() is null when the fragment is detached; the null check below then skips
        // everything after the list is built.
        FragmentActivity activity = parentListener.fragment.getActivity();
        ArrayList requestList = new ArrayList();
        // Same cache and key as NotifyToggleListener, so the instance checked there is reused here
        // unless the cache evicted it.
        LruCache<String, RuntimePermission> lruCache = PermissionCacheHolder.cache;
        RuntimePermission notificationPermission = lruCache.get("android.permission.POST_NOTIFICATIONS");
        if (notificationPermission == null) {
            notificationPermission = new DefaultRuntimePermission();
            lruCache.put("android.permission.POST_NOTIFICATIONS", notificationPermission);
        }
        requestList.remove(notificationPermission);
        requestList.add(notificationPermission);
        // resultListener is the only receiver of the outcome: it gets the empty list on the
        // already-granted path and is passed to PermissionRequestTask otherwise.
        ResultListener resultListener = new ResultListener(this, 16);
        if (activity != null) {
            // These two callbacks are only handed on to PermissionRequestTask.
            ResultCallback requestCallback = new ResultCallback(14);
            ResultCallback finishCallback = new ResultCallback(13);
            // permissionList is a copy; the dependency insertion and applyGroup work on it, not on
            // requestList.
            ArrayList permissionList = new ArrayList(requestList);
            // Unwrap the context until an Activity is found
            Context context = activity;
            Activity hostActivity;
            // Since activity is a FragmentActivity, the first pass matches; the loop only walks
            // getBaseContext chains and ends with null when a context is neither an Activity nor a
            // ContextWrapper, or when a base context is null.
            while (true) {
                if (context instanceof Activity) {
                    hostActivity = (Activity) context;
                    break;
                }
                if (context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                    if (context != null) {
                        continue;
                    }
                }
                hostActivity = null;
                break;
            }
            // The strict checks below only run in debuggable builds
            if (AppUtilsKt.cachedDebuggable == null) {
                // The result is kept in a static field, so it is computed once per process.
                AppUtilsKt.cachedDebuggable = (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            }
            // Each check below throws instead of returning, so a fault ends the click with an
            // exception rather than a request.
            if (AppUtilsKt.cachedDebuggable) {
                if (hostActivity == null) {
                    throw new IllegalArgumentException("The instance of the context must be an activity object");
                } else if (hostActivity.isFinishing()) {
                    throw new IllegalStateException("The activity has been finishing, please manually determine the status of the activity");
                } else if (hostActivity.isDestroyed()) {
                    throw new IllegalStateException("The activity has been destroyed, please manually determine the status of the activity");
                } else {
                    // sourceDir is the installed APK path; parseManifest needs the asset cookie
                    // for it, and the cookie stays 0 when no lookup succeeds.
                    String sourceDir = activity.getApplicationInfo().sourceDir;
                    AssetManager assets = activity.getAssets();
                    int assetCookie = 0;
                    try {
                        Integer cookie = null;
                        // On Android 9 and 10 the cookie is looked up first, addAssetPath is the fallback
                        if (activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.P && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            Method declaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", new Class[]{String.class, Class[].class});
                            declaredMethod.setAccessible(true);
                            Method method = (Method) declaredMethod.invoke(AssetManager.class, new Object[]{"findCookieForPath", new Class[]{String.class}});
                            if (method != null) {
                                method.setAccessible(true);
                                cookie = (Integer) method.invoke(activity.getAssets(), new Object[]{sourceDir});
                            }
                        }
                        // Reached when the lookup above was skipped or found nothing; addAssetPath
                        // also returns an int cookie for the path.
                        if (cookie == null) {
                            cookie = (Integer) assets.getClass().getDeclaredMethod("addAssetPath", new Class[]{String.class}).invoke(assets, new Object[]{sourceDir});
                        }
                        if (cookie != null) {
                            assetCookie = cookie.intValue();
                        }
                    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                        // Reflection failures are only printed; the cookie stays 0 and the
                        // manifest checks are skipped.
                        e.printStackTrace();
                    }
                    PermissionManifest permissionManifest = null;
                    if (assetCookie != 0) {
                        try {
                            PermissionManifest parsedManifest = PermissionUtils.parseManifest(activity, assetCookie);
                            // A parsed manifest is kept only if its package name equals this
                            // app's, otherwise permissionManifest stays null.
                            if (PermissionUtils.isSameString(activity.getPackageName(), parsedManifest.packageName)) {
                                permissionManifest = parsedManifest;
                            }
                        } catch (IOException | XmlPullParserException e) {
                            e.printStackTrace();
                        }
                    }
                    // Here the list always holds the notification permission, so this fires only
                    // for an empty list.
                    if (permissionList.isEmpty()) {
                        throw new IllegalArgumentException("The requested permission cannot be empty");
                    }
                    // Each permission class must declare its own public static CREATOR typed
                    // Parcelable.Creator<T>, where T is the class or a subclass, and its
                    // newArray(0) must not return null.
                    int size = permissionList.size();
                    for (int index = 0; index < size; index++) {
                        RuntimePermission permission = (RuntimePermission) permissionList.get(index);
                        Class<?> cls = permission.getClass();
                        String name = cls.getName();
                        Field field = null;
                        try {
                            // getDeclaredField sees only fields declared on this exact class, so a
                            // CREATOR inherited from a superclass counts as missing.
                            field = permission.getClass().getDeclaredField("CREATOR");
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        }
                        if (field == null) {
                            throw new IllegalArgumentException("This permission class does not define the CREATOR field");
                        }
                        Object fieldValue;
                        try {
                            // Passing null works only for a static field; an instance field or an
                            // inaccessible one throws and is reported as an access problem.
                            fieldValue = field.get(null);
                        } catch (Exception e) {
                            throw new IllegalArgumentException("The CREATOR field in the " + name + " has an access exception. Please modify CREATOR field with \"public static final\"");
                        }
                        if (!(fieldValue instanceof Parcelable.Creator)) {
                            throw new IllegalArgumentException("The CREATOR field in this " + name + " is not of type " + Parcelable.Creator.class.getName());
                        }
                        // A field declared as Parcelable.Creator<X> inside class X passes; a raw
                        // Parcelable.Creator is not a ParameterizedType and fails here.
                        Type genericType = field.getGenericType();
                        if (!(genericType instanceof ParameterizedType)) {
                            throw new IllegalArgumentException("The generic type defined for the CREATOR field in this " + name + " is empty");
                        }
                        Type[] actualTypeArguments = ((ParameterizedType) genericType).getActualTypeArguments();
                        if (actualTypeArguments.length != 1) {
                            throw new IllegalArgumentException("The number of generics defined in the CREATOR field of this " + name + " can only be one");
                        } else if (!(actualTypeArguments[0] instanceof Class) || !cls.isAssignableFrom((Class) actualTypeArguments[0])) {
                            throw new IllegalArgumentException("The generic type defined in the CREATOR field of this " + name + " is incorrect");
                        } else if (((Parcelable.Creator) fieldValue).newArray(0) == null) {
                            throw new IllegalArgumentException("The newArray method of the CREATOR field in this " + name + " returns an empty value. This method cannot return an empty value");
                        }
                        // For example, a permission with minimum SDK 33 in an app whose
                        // targetSdkVersion is 32 throws here.
                        int minSdkVersion = permission.getMinSdkVersion();
                        if (hostActivity.getApplicationInfo().targetSdkVersion < minSdkVersion) {
                            throw new IllegalStateException("Request \"" + permission.getPermissionName() + "\" permission, The targetSdkVersion SDK must be " + minSdkVersion + " or more, if you do not want to upgrade targetSdkVersion, please apply with the old permission");
                        }
                        // Without a parsed manifest the group step is skipped; with one,
                        // applyGroup gets the first group whose name equals the permission name,
                        // or null when none does.
                        if (permissionManifest != null) {
                            ArrayList groups = permissionManifest.groups;
                            String permissionName = permission.getPermissionName();
                            Iterator it = groups.iterator();
                            while (true) {
                                if (it.hasNext()) {
                                    PermissionGroupItem group = (PermissionGroupItem) it.next();
                                    if (PermissionUtils.isSameString(group.name, permissionName)) {
                                        permission.applyGroup(hostActivity, permissionList, permissionManifest, groups, group);
                                        break;
                                    }
                                } else {
                                    permission.applyGroup(hostActivity, permissionList, permissionManifest, groups, null);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // The request goes on only when isActivityInvalid reports false for hostActivity;
            // otherwise the click ends with no callback.
            if (!PermissionUtils.isActivityInvalid(hostActivity)) {
                // Insert the dependencies of permissions that this system version does not know yet
                synchronized (PermissionUtils.class) {
                    // size() is read on each pass and index moves forward before each insert, so a
                    // dependency lands right after its permission and is not expanded itself: [P]
                    // with dependencies [D1, D2] becomes [P, D1, D2], and the loop ends at index
                    // 3.
                    for (int index = 0; index < permissionList.size(); index++) {
                        RuntimePermission permission = (RuntimePermission) permissionList.get(index);
                        if (Build.VERSION.SDK_INT < permission.getMinSdkVersion()) {
                            List dependencies = permission.getDependencies();
                            if (dependencies != null) {
                                if (!dependencies.isEmpty()) {
                                    Iterator dependencyIterator = dependencies.iterator();
                                    while (dependencyIterator.hasNext()) {
                                        RuntimePermission dependency = (RuntimePermission) dependencyIterator.next();
                                        if (!PermissionUtils.containsPermission(permissionList, dependency)) {
                                            index++;
                                            permissionList.add(index, dependency);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // When every entry is granted, resultListener is called with an empty list and no
                // host fragment is created.
                if (PermissionUtils.isAllGranted(activity, permissionList)) {
                    ResultCallback.invokeCallback(new ArrayList(), resultListener);
                    return;
                }
                PermissionRequestFragment permissionRequestFragment;
                // A FragmentActivity gets a host on its support fragment manager; any other
                // activity gets one on the platform fragment manager.
                if (hostActivity instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) hostActivity;
                    permissionRequestFragment = new PermissionRequestFragment(fragmentActivity.getSupportFragmentManager(), 1, fragmentActivity);
                } else {
                    permissionRequestFragment = new PermissionRequestFragment(hostActivity.getFragmentManager(), 0, hostActivity);
                }
                PermissionRequestTask permissionRequestTask = new PermissionRequestTask(hostActivity, permissionList, permissionRequestFragment, requestCallback, finishCallback, resultListener);
                if (permissionList.isEmpty()) {
                    return;
                }
                ArrayList pendingGroups = new ArrayList(permissionList.size());
                ArrayList checked = new ArrayList(permissionList.size());
                // The checked list makes each permission count once; one the running system
                // supports but has not granted becomes its own one-element group, and one newer
                // than SDK_INT is left out, its inserted dependencies being checked as ordinary
                // entries.
                for (int index = 0; index < permissionList.size(); index++) {
                    RuntimePermission permission = (RuntimePermission) permissionList.get(index);
                    if (!PermissionUtils.containsPermission(checked, permission)) {
                        checked.add(permission);
                        if (permission.getMinSdkVersion() <= Build.VERSION.SDK_INT && !permission.isGranted(hostActivity, true)) {
                            if (permission.getPermissionType() == 2) {
                                pendingGroups.add(PermissionUtils.createGroup(new RuntimePermission[]{permission}));
                            } else if (TextUtils.isEmpty(null)) {
                                pendingGroups.add(PermissionUtils.createGroup(new RuntimePermission[]{permission}));
                            } else {
                                for (int rest = index; rest < permissionList.size(); rest++) {
                                    ((RuntimePermission) permissionList.get(rest)).getClass();
                                }
                            }
                        }
                    }
                }
                // Nothing is left to ask for, so the task continues through proceed() without
                // showing a request.
                if (pendingGroups.isEmpty()) {
                    permissionRequestTask.proceed();
                    return;
                }
                // Take the first group that is not empty; the iterator goes on with the rest
                Iterator remainingGroups = pendingGroups.iterator();
                List list;
                // Trace with groups [A]: list starts null, the test passes, list becomes A, then
                // hasNext() is false and the loop stops with list A and the iterator used up.
                for (list = null; remainingGroups.hasNext() && (list == null || list.isEmpty()); list = (List) remainingGroups.next()) {
                }
                if (list != null && !list.isEmpty()) {
                    Activity taskActivity = permissionRequestTask.activity;
                    PermissionRequestHost host = permissionRequestTask.host;
                    ResultCallback callback = permissionRequestTask.callback;
                    // Lock the current orientation while the request is shown
                    synchronized (OrientationLocker.class) {
                        // An activity that already requested an orientation is left as it is. An
                        // orientation other than portrait or landscape leaves the screen unlocked.
                        if (taskActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                            try {
                                // Only portrait and landscape are locked; when isRotationReversed
                                // returns true, the reverse variant of that orientation is used.
                                int orientation = taskActivity.getResources().getConfiguration().orientation;
                                if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                        // The locked value is kept under the activity's hashCode.
                                        int lockedOrientation = OrientationLocker.isRotationReversed(taskActivity) ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                                        taskActivity.setRequestedOrientation(lockedOrientation);
                                        OrientationLocker.lockedOrientations.put(taskActivity.hashCode(), lockedOrientation);
                                    }
                                } else {
                                    int lockedOrientation = OrientationLocker.isRotationReversed(taskActivity) ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                                    taskActivity.setRequestedOrientation(lockedOrientation);
                                    OrientationLocker.lockedOrientations.put(taskActivity.hashCode(), lockedOrientation);
                                }
                            } catch (IllegalStateException e) {
                                // setRequestedOrientation can throw IllegalStateException; it is
                                // printed and the request still goes on, unlocked.
                                e.printStackTrace();
                            }
                        }
                    }
                    // PermissionRequestCallback gets the task together with remainingGroups, so
                    // later groups are handled from that callback rather than here.
                    PermissionRequestTask.requestGroup(taskActivity, list, host, callback, new PermissionRequestCallback(permissionRequestTask, remainingGroups, taskActivity, host, callback));
                    return;
                }
                // Reached only when every group was empty, so no request is shown.
                permissionRequestTask.proceed();
            }
        }
    }
}
