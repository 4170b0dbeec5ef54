/*
 * Gives Room DAOs a shared insert, with T fixed to an entity type by each subinterface.
 */
package io.smooth.store.room

import androidx.room.Insert
import androidx.room.OnConflictStrategy

/**
 * Base DAO: saving a model whose id is already stored replaces that row.
 */
interface ModelDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(model: T)
}
