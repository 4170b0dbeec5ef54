package io.smooth.store.memory.cache.impl

import io.smooth.store.memory.cache.GenericCache

/**
 * Keeps every entry until it is removed or cleared.
 */
class PerpetualCache<K, V> : GenericCache<K, V> {

    private val cache = mutableMapOf<K, V>()

    override val size: Int
        get() = cache.size

    override fun set(key: K, value: V) {
        cache[key] = value
    }

    override fun get(key: K): V? = cache[key]

    override fun remove(key: K): V? = cache.remove(key)

    override fun clear() = cache.clear()

    override fun getAll(): List<V> = cache.values.toList()
}
