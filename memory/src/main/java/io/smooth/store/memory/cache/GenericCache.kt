/*
 * Key-value contract that the cache decorators wrap and forward to.
 */
package io.smooth.store.memory.cache

interface GenericCache<K, V> {
    val size: Int

    fun set(key: K, value: V)
    fun get(key: K): V?
    fun remove(key: K): V?
    fun clear()
    fun getAll(): List<V>
}
