/*
 * Emits, for each upstream text value, whether it is non-empty once leading and trailing
 * whitespace is removed. Collection runs on the collector's coroutine.
 */
package app.more

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotEmptyTextFlow(private val flow: Flow<CharSequence>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(NotEmptyTextCollector(collector))
    }

    class NotEmptyTextCollector(private val collector: FlowCollector<Boolean>) :
        FlowCollector<CharSequence> {
        override suspend fun emit(value: CharSequence) {
            // For example, "" and "   " give false; " hi" gives true.
            collector.emit(value.trim().isNotEmpty())
        }

    }
}
