/*
 * A Flow that also exposes its full contents as a list through items, alongside normal collection.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 特殊的流
 */
interface ListFlow<T> : Flow<T> {

    /**
     * 针对特殊场景，如果要直接拿到流里面所有的内容
     */
    val items: List<T>

    override suspend fun collect(collector: FlowCollector<T>)
}
