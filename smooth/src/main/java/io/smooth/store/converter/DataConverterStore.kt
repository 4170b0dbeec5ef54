/*
 * Wraps a Store holding one storage type and lets callers save and read values of any class,
 * converting each value through the DataMapper. Writes convert to FinalType before delegating,
 * reads map each emitted value back, and deletes pass straight through.
 */
package io.smooth.store.converter

import io.smooth.store.Store
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class DataConverterStore<Id, FinalType>(
    internal val dataMapper: DataMapper<FinalType>,
    private val store: Store<Id, FinalType>
) {

    /**
     * The KClass tells the mapper which source type it is converting from.
     */
    suspend fun <T : Any> save(saveDto: Store.SaveDto<Id, T>, tClass: KClass<T>) {
        store.save(Store.SaveDto(saveDto.id, dataMapper.toFinalType(saveDto.data, tClass)))
    }

    suspend fun <T : Any> getById(id: Id, tClass: KClass<T>): Flow<T?> {
        return store.getById(id).map {
            // A missing entry stays null, so the mapper only ever sees stored values.
            if (it == null) {
                null
            } else {
                dataMapper.fromFinalType(it, tClass)
            }
        }
    }

    suspend fun <T : Any> getAll(tClass: KClass<T>): Flow<List<T>> {
        // Each emitted list is converted element by element with the same tClass.
        return store.getAll().mapNotNull { list ->
            list.map {
                dataMapper.fromFinalType(it, tClass)
            }
        }
    }

    /**
     * Deletes need no conversion and return the underlying store's result unchanged.
     */
    suspend fun deleteById(id: Id): Boolean {
        return store.deleteById(id)
    }

    suspend fun deleteAll(): Boolean {
        return store.deleteAll()
    }

}
