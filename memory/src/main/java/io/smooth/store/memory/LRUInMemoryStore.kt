/*
 * Supplies an open InMemoryStore backed by an LRUCache over a MapGenericCache, with minimalSize
 * defaulting to 10.
 */
package io.smooth.store.memory

import io.smooth.store.memory.cache.GenericCache
import io.smooth.store.memory.cache.impl.LRUCache

open class LRUInMemoryStore<Id : Any, Data : Any>(
    val minimalSize: Int = 10,
) : InMemoryStore<Id, Data>() {
    override fun initCache(): GenericCache<Id, Data> =
        LRUCache(
            MapGenericCache(),
            minimalSize
        )
}
