/*
 * Implements GenericCache with a plain mutable map and no eviction, so entries stay until they are
 * removed or cleared.
 */
package io.smooth.store.memory

import io.smooth.store.memory.cache.GenericCache

class MapGenericCache<K : Any, V : Any> : GenericCache<K, V> {

    override val size: Int
        get() = cache.size

    private val cache: MutableMap<K, V> = mutableMapOf()


    override fun clear() {
        cache.clear()
    }

    override fun get(key: K): V? {
        return cache[key]
    }

    override fun remove(key: K): V? {
        return cache.remove(key)
    }

    /**
     * toList copies the values, so callers get a snapshot in insertion order.
     */
    override fun getAll(): List<V> {
        return cache.values.toList()
    }

    override fun set(key: K, value: V) {
        cache[key] = value
    }

}
