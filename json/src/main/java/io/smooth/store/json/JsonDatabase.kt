/*
 * Room database whose only table holds JsonModel rows, reached through jsonModelDao.
 */
package io.smooth.store.json

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [JsonModel::class], version = 1, exportSchema = false)
abstract class JsonDatabase : RoomDatabase() {
    abstract fun jsonModelDao(): JsonModelDao
}
