/*
 * Wraps a ChannelFlowOperator so that collecting with a given collector simply calls its
 * flowCollect.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

internal class `ChannelFlowOperator$collectWithContextUndispatched$2`<T>(
    private val outer: ChannelFlowOperator<*, T>,
) {

    suspend operator fun invoke(collector: FlowCollector<T>) {
        outer.flowCollect(collector)
    }
}
