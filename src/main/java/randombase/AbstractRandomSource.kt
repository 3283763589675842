package randombase

import java.util.Random

/**
 * A Kotlin [kotlin.random.Random] that takes its numbers from the Java [random] of the subclass.
 */
abstract class AbstractRandomSource : kotlin.random.Random() {
    abstract val random: Random

    // The upper bitCount bits of a random int; 0 bits gives 0.
    override fun nextBits(bitCount: Int): Int =
        (random.nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)
}
