/*
 * Room queries that read JsonModel rows as Flows and delete rows by id or all together.
 */
package io.smooth.store.json

import androidx.room.Dao
import androidx.room.Query
import io.smooth.store.room.ModelDao
import kotlinx.coroutines.flow.Flow

@Dao
interface JsonModelDao : ModelDao<JsonModel> {
    @Query("SELECT * FROM JsonModel")
    fun getAll(): Flow<List<JsonModel>>

    @Query("SELECT * FROM JsonModel WHERE id = :id")
    fun getById(id: Int): Flow<JsonModel>

    @Query("DELETE FROM JsonModel where id = :id")
    fun deleteById(id: Int)

    @Query("DELETE FROM JsonModel")
    fun deleteAll()
}
