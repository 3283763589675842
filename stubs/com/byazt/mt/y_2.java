// Stand-in for the CSJ SDK's start clock: only the members this project calls. i() notes when the
// start began; the init logs how long it took when debug logging is on.
package com.byazt.mt;

import android.os.SystemClock;

public final class y_2 {

    public static long a;

    public static void i() {
        a = SystemClock.elapsedRealtime();
    }
}
