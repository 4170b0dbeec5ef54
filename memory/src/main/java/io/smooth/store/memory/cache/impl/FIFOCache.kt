/*
 * Bounds a wrapped cache by evicting in key order. keys mirrors the keys in delegate: set, remove
 * and clear update both together, and reads pass straight through.
 */
package io.smooth.store.memory.cache.impl

import io.smooth.store.memory.cache.GenericCache

/**
 * Removes the entry first in keys once delegate holds more than minimalSize.
 */
open class FIFOCache<K, V>(
    private val delegate: GenericCache<K, V>,
    private val minimalSize: Int
) : GenericCache<K, V> by delegate {

    // Insertion order; setting a key again keeps its place
    protected val keys = LinkedHashSet<K>()

    override fun set(key: K, value: V) {
        delegate.set(key, value)
        keys.add(key)
        // With minimalSize 2, setting keys 1, 2 and 3 makes size 3 > 2, so key 1 is evicted.
        if (delegate.size > minimalSize) {
            // Calls the overridable remove, so keys and delegate both drop the entry.
            remove(keys.first())
        }
    }

    override fun remove(key: K): V? {
        keys.remove(key)
        return delegate.remove(key)
    }

    override fun clear() {
        keys.clear()
        delegate.clear()
    }
}
