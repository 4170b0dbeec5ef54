/*
 * Declares a keyed store contract whose reads return flows while saves and deletes suspend.
 */
package io.smooth.way.store

import kotlinx.coroutines.flow.Flow

interface Store<Id, Data> {
    suspend fun save(id: Id, data: Data)
    fun getById(id: Id): Flow<Data?>
    fun getAll(): Flow<List<Data>>
    suspend fun deleteById(id: Id): Boolean
    suspend fun deleteAll(): Boolean
}
