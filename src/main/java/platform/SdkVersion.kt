package platform

/**
 * The Android API level, or null when not running on Android.
 */
object SdkVersion {
    @JvmField
    val sdkInt: Int? = try {
        Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
    } catch (e: Throwable) {
        null
    }
}
