package dalnovio

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import randombase.AbstractRandomSource

/**
 * Random source that uses [ThreadLocalRandom] to generate numbers.
 *
 */
class ThreadLocalRandomSource : AbstractRandomSource() {

    /**
     * Looked up on every access, so each calling thread uses its own generator.
     */
    override val random: Random
            get() = ThreadLocalRandom.current()

}
