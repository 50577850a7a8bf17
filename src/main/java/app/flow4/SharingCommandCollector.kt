/*
 * Turns subscriber counts into sharing commands. Any subscriber starts sharing at once. With none,
 * it waits the stop timeout and stops, then resets the replay cache.
 */
package app.flow4

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

public class SharingCommandCollector(private val config: SharingConfig) {
    public suspend operator fun invoke(collector: FlowCollector<SharingCommand>, subscriptionCount: Int) {
        if (subscriptionCount > 0) {
            collector.emit(SharingCommand.START)
        } else {
            delay(config.stopTimeout)
            // With a zero expiration, the cache reset follows the timeout directly, with no plain
            // STOP first.
            if (config.replayExpiration > 0L) {
                collector.emit(SharingCommand.STOP)
                delay(config.replayExpiration)
            }
            collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
        }
    }
}
