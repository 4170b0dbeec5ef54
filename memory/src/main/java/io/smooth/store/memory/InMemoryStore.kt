/*
 * Keeps Store data in a cache that a subclass picks, and publishes changes through shared flows
 * that replay their last value. Each save or delete changes the cache first, then emits the full
 * list to dataFlow, then updates the flow for that id, so collectors only see the state after the
 * change. Per-id flows are made on demand by getById or save and kept in itemsFlow for later
 * updates.
 */
package io.smooth.store.memory

import io.smooth.store.Store
import io.smooth.store.Store.SaveDto
import io.smooth.store.memory.cache.GenericCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

abstract class InMemoryStore<Id : Any, Data : Any> : Store<Id, Data> {

    protected abstract fun initCache(): GenericCache<Id, Data>

    // Created on first use so that subclass constructor properties are already set
    protected val cache: GenericCache<Id, Data> by lazy { initCache() }

    /**
     * A replay of one lets a collector that joins late get the newest list at once.
     */
    private var dataFlow = MutableSharedFlow<List<Data>>(replay = 1)
    private var itemsFlow = mutableMapOf<Id, MutableSharedFlow<Data?>>()


    override suspend fun save(saveDto: SaveDto<Id, Data>) {
        cache.set(saveDto.id, saveDto.data)
        updateAll()
        update(saveDto.id, saveDto.data)
    }

    override suspend fun getById(id: Id): Flow<Data?> {
        val flow = itemsFlow.getOrPut(id) {
            MutableSharedFlow(replay = 1)
        }
        flow.emit(cache.get(id))
        return flow
    }

    override suspend fun getAll(): Flow<List<Data>> {
        updateAll()
        return dataFlow
    }


    /**
     * A null for the id is sent only if a flow for that id already exists.
     */
    override suspend fun deleteById(id: Id): Boolean {
        val isDeleted = cache.remove(id) != null
        updateAll()
        itemsFlow[id]?.emit(null)
        return isDeleted
    }

    override suspend fun deleteAll(): Boolean {
        cache.clear()
        updateAll()
        itemsFlow.values.forEach { it.emit(null) }
        return true
    }


    private suspend fun update(id: Id, data: Data) {
        val flow = itemsFlow.getOrPut(id) {
            MutableSharedFlow(replay = 1)
        }
        flow.emit(data)
    }

    private suspend fun updateAll() {
        dataFlow.emit(cache.getAll())
    }

}
