/*
 * Typed read-only view over size slots of an untyped array, beginning at start. Indexes are
 * checked against size, not against the array's length.
 */
package collections

import app.utils.arrayToString

/**
 * Read-only list over size elements of array, starting at start.
 */
class ArrayBackedList<E>(
    private val array: Array<Any?>,
    private val start: Int,
    override val size: Int
) : AbstractList<E>() {
    @Suppress("UNCHECKED_CAST")
    override fun get(index: Int): E {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
        // With start 5, index 2 reads array[7].
        return array[start + index] as E
    }

    override fun toString(): String = arrayToString(array, start, size, this)
}
