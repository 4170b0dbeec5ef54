/*
 * Decorates a cache so that all of its entries expire together once per interval. Every read and
 * write goes through recycled(), which clears delegate when enough time has passed. Only the
 * entries present at a flush are dropped.
 */
package io.smooth.store.memory.cache.impl

import io.smooth.store.memory.cache.GenericCache
import java.util.concurrent.TimeUnit

/**
 * Empties delegate before it answers once flushInterval milliseconds have passed since the
 * last flush.
 */
class ExpirableCache<K, V>(
    private val delegate: GenericCache<K, V>,
    private val flushInterval: Long
) : GenericCache<K, V> by delegate {

    /**
     * nanoTime is monotonic, so wall-clock changes can't trigger or delay a flush; the timer
     * starts at construction.
     */
    private var lastFlushTime = System.nanoTime()

    /**
     * size is routed through recycled() too, so it never counts entries that are due to be
     * flushed.
     */
    override val size: Int
        get() = recycled().size

    override fun set(key: K, value: V) = recycled().set(key, value)

    override fun get(key: K): V? = recycled().get(key)

    override fun remove(key: K): V? = recycled().remove(key)

    override fun getAll(): List<V> = recycled().getAll()

    private fun recycled(): GenericCache<K, V> {
        // With flushInterval 50 the limit is 50_000_000 ns. clear() goes straight to delegate and
        // leaves the timer as it is.
        if (System.nanoTime() - lastFlushTime >= TimeUnit.MILLISECONDS.toNanos(flushInterval)) {
            delegate.clear()
            lastFlushTime = System.nanoTime()
        }
        return delegate
    }
}
