/*
 * Checks the JsonModel DAO against an in-memory Room database under Robolectric. It covers insert,
 * replace on the same id, reads by id and in full, and both deletes. Each read takes the first
 * emission of the returned flow.
 */
package io.smooth.store.json

import androidx.room.Room
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class JsonModelDaoTest {

    @Test
    fun insertReplaceReadAndDelete() = runBlocking {
        // The queries run on the test thread inside runBlocking, so main-thread queries are
        // allowed.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), JsonDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        val dao = db.jsonModelDao()
        dao.insert(JsonModel(1, "{}"))
        dao.insert(JsonModel(2, "[]"))
        // Rows come back in id order, 1 then 2.
        assertEquals(listOf(JsonModel(1, "{}"), JsonModel(2, "[]")), dao.getAll().first())
        assertEquals(JsonModel(1, "{}"), dao.getById(1).first())

        // Reusing id 1 replaces the row instead of adding a second one.
        dao.insert(JsonModel(1, "{\"a\":1}"))
        assertEquals(JsonModel(1, "{\"a\":1}"), dao.getById(1).first())

        dao.deleteById(1)
        assertEquals(listOf(JsonModel(2, "[]")), dao.getAll().first())
        dao.deleteAll()
        assertEquals(emptyList<JsonModel>(), dao.getAll().first())
        db.close()
    }
}
