/*
 * Turns FIFO eviction into least-recently-used eviction by moving a key to the end of keys
 * whenever it is set or read.
 */
package io.smooth.store.memory.cache.impl

import io.smooth.store.memory.cache.GenericCache

/**
 * FIFOCache whose set and get move the key to the end, so the least recently used entry goes.
 */
class LRUCache<K, V>(
    delegate: GenericCache<K, V>,
    minimalSize: Int
) : FIFOCache<K, V>(delegate, minimalSize) {

    override fun set(key: K, value: V) {
        // Removing first makes the add in super.set append the key at the end.
        keys.remove(key)
        super.set(key, value)
    }

    override fun get(key: K): V? {
        // A miss leaves keys unchanged, so a read never adds a key that delegate doesn't hold.
        if (keys.remove(key)) keys.add(key)
        return super.get(key)
    }
}
