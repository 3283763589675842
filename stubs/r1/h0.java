// Stand-in for the CSJ SDK's context holder: only the members this project calls.
package r1;

import android.content.Context;

public final class h0 {

    private static Context a;

    public static void l(Context context) {
        a = context;
    }

    public static Context e() {
        return a;
    }
}
