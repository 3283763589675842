// Stand-in for the CSJ SDK's plugin loader entry: only the members this project calls. It keeps the
// context the SDK loads with; the stand-in has no plugin to load.
package com.byazt.cd;

import android.content.Context;

public final class fx {

    public static Context a;

    public static void i(Context context) {
        a = context;
    }
}
