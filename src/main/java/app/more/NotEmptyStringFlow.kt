/*
 * Maps each emitted text to whether anything but whitespace remains after trimming. It emits one
 * Boolean per upstream value, in the same order.
 */
package app.more

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotEmptyStringFlow(private val flow: Flow<CharSequence>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(NotEmptyStringCollector(collector))
    }

    class NotEmptyStringCollector(private val collector: FlowCollector<Boolean>) :
        FlowCollector<CharSequence> {

        override suspend fun emit(value: CharSequence) {
            // For example, "\t" becomes false and "x " becomes true.
            collector.emit(value.trim().isNotEmpty())
        }
    }
}
