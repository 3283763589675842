// Stand-in for the CSJ SDK's entry (e0.a, the SDK; d(), its ad manager): only the members this project
// calls. The stand-in serves every app id and code id except those a test puts on refusedAppIds
// (init fails) or refusedCodeIds (a load fails; an empty code id fails too). Code ids on
// downloadCodeIds give app-download ads (interaction type 4). Callbacks run on the main looper.
package r1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.byazt.mt.k_2;
import com.byazt.mt.y_2;

import java.util.HashSet;
import java.util.Set;

public final class e0 {

    public static final e0 a = new e0();

    public static final Set<String> refusedAppIds = new HashSet<>();
    public static final Set<String> refusedCodeIds = new HashSet<>();
    public static final Set<String> downloadCodeIds = new HashSet<>();

    private boolean ready;

    /** Starts the SDK with the config; the result goes to the callback. */
    public void i(Context context, o_2 config, d0 callback) {
        post(() -> {
            if (refusedAppIds.contains(config.a)) {
                callback.fail(4000, "app id not served: " + config.a);
                return;
            }
            ready = true;
            if (k_2.a) {
                Log.d("CSJ", "init " + config.a + " took " + (SystemClock.elapsedRealtime() - y_2.a) + " ms");
            }
            callback.success();
        });
    }

    /** Whether the SDK has started. */
    public boolean i() {
        return ready;
    }

    /** The ad manager: the SDK object is its own. */
    public e0 d() {
        return this;
    }

    public c0 createAdNative(Activity activity) {
        return new c0(activity);
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
