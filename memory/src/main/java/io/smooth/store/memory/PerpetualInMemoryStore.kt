/*
 * Supplies an open InMemoryStore whose cache is a PerpetualCache built with no arguments.
 */
package io.smooth.store.memory

import io.smooth.store.memory.cache.GenericCache
import io.smooth.store.memory.cache.impl.PerpetualCache

open class PerpetualInMemoryStore<Id : Any, Data : Any> : InMemoryStore<Id, Data>() {
    override fun initCache(): GenericCache<Id, Data> = PerpetualCache()
}
