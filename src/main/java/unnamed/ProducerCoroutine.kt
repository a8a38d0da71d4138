/*
 * Collects the whole source into DiscardingCollector, suspending until collection ends.
 */
package unnamed

class ProducerCoroutine(private val source: ValueSource) {
    suspend fun invokeSuspend() {
        source.collect(DiscardingCollector)
    }
}
