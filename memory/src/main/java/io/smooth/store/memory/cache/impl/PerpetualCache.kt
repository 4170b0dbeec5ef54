package io.smooth.store.memory.cache.impl

import io.smooth.store.memory.MapGenericCache

/**
 * Keeps every entry until it is removed or cleared.
 */
typealias PerpetualCache<K, V> = MapGenericCache<K, V>
