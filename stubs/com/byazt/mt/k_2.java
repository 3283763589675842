// Stand-in for the CSJ SDK's debug-log switch: only the members this project calls.
package com.byazt.mt;

public final class k_2 {

    /** When set, the SDK logs its init to logcat (tag "CSJ"). */
    public static boolean a;

    public static void i() {
        a = true;
    }
}
