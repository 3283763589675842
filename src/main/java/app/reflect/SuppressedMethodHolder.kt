/*
 * Finds Throwable's public addSuppressed(Throwable) by reflection once, on first use of the
 * object, and keeps it in addSuppressedMethod, or null if no such method exists.
 */
package app.reflect

import java.lang.reflect.Method

object SuppressedMethodHolder {
    @JvmField
    val addSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods
        addSuppressedMethod = methods
            .find {
                "addSuppressed".contentEquals(it.name) && it.parameterTypes.let { parameterTypes ->
                    parameterTypes.size == 1 && parameterTypes[0] == Throwable::class.java
                }
            }
        methods.find { it.name == "getSuppressed" }
    }
}
