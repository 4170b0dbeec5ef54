/*
 * Supplies an InMemoryStore whose cache is an ExpirableCache over a MapGenericCache, given a flush
 * interval in milliseconds that defaults to 60,000.
 */
package io.smooth.store.memory

import io.smooth.store.memory.cache.GenericCache
import io.smooth.store.memory.cache.impl.ExpirableCache
import java.util.concurrent.TimeUnit

class ExpirableInMemoryStore<Id : Any, Data : Any>(
    val flushInterval: Long = TimeUnit.MINUTES.toMillis(1),//1 minute interval
) : InMemoryStore<Id, Data>() {
    override fun initCache(): GenericCache<Id, Data> =
        ExpirableCache(
            MapGenericCache(),
            flushInterval
        )
}
