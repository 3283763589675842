/*
 * Small shared helpers: a bracketed rendering of an array slice, an addSuppressed wrapper that
 * picks reflection or a direct call by SDK level, and a version-name lookup.
 */
@file:JvmName("AppUtilsKt")

package app.utils

import android.content.Context
import android.content.pm.PackageManager
import app.reflect.SuppressedMethodHolder
import collections.ArrayBackedList
import platform.SdkVersion

@JvmField
var cachedDebuggable: Boolean? = null

/**
 * For length 2 this yields "[a, b]" from array[start] and array[start+1]; an element that is
 * subject itself prints as "(this Collection)" instead of recursing.
 */
fun arrayToString(array: Array<Any?>, start: Int, length: Int, subject: ArrayBackedList<*>): String {
    val result = StringBuilder(2 + 3 * length)
    result.append("[")
    for (i in 0 until length) {
        if (i > 0) {
            result.append(", ")
        }
        val element: Any? = array[start + i]
        if (element === subject) {
            result.append("(this Collection)")
        } else {
            result.append(element)
        }
    }
    result.append("]")
    return result.toString()
}

fun addSuppressedSafely(
    receiver: Throwable,
    exception: Throwable
) {
    // Self-suppression is skipped because Throwable.addSuppressed rejects it; below SDK 19 the
    // reflected method is used, and an unknown sdkInt takes the direct call.
    if (receiver !== exception) {
        val sdkInt = SdkVersion.sdkInt
        when {
            sdkInt != null && sdkInt < 19 -> {
                SuppressedMethodHolder.addSuppressedMethod?.let {
                    it.invoke(receiver, exception)
                }
            }
            else -> receiver.addSuppressed(exception)
        }
    }
}

fun Context.getVersionName(): String? {
    // Returns "" if the package lookup fails; versionName itself may be null.
    var version: String? = ""
    try {
        val pi = packageManager.getPackageInfo(packageName, 0)
        version = pi.versionName
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return version
}
