package launch;

/**
 * Launch statistics that App fills in on every process start.
 */
public final class LaunchStats {
    // 首次启动时间 (ms)
    public static long firstTime;
    // 启动次数
    public static int launcherCount;

    /**
     * True once at least the given number of days have passed since firstTime.
     */
    public static boolean roll(float days) {
        return System.currentTimeMillis() - firstTime >= (long) (days * 24 * 3600 * 1000L);
    }
}
