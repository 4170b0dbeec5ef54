/*
 * Exercises the perpetual, LRU, FIFO and expiring memory stores, plus the converter store over a
 * perpetual one. Values follow a fixed "v<id>" pattern so that each assertion shows which ids
 * survived eviction, expiry or deletion.
 */
package io.smooth.store.memory

import io.smooth.store.Store.SaveDto
import io.smooth.store.converter.DataConverterStore
import io.smooth.store.converter.DataMapper
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class InMemoryStoreTest {

    /**
     * Saves each id with the value "v" followed by the id, so id 3 stores "v3".
     */
    private suspend fun InMemoryStore<Int, String>.saveAll(vararg ids: Int) =
        ids.forEach { save(SaveDto(it, "v$it")) }

    @Test
    fun perpetualStoreSavesReadsAndDeletes() = runBlocking {
        val store = PerpetualInMemoryStore<Int, String>()
        store.saveAll(1, 2)
        assertEquals("v1", store.getById(1).first())
        assertNull(store.getById(3).first())
        assertEquals(listOf("v1", "v2"), store.getAll().first())

        // These flows are collected only after the deletes below, and both read null then.
        val one = store.getById(1)
        val two = store.getById(2)
        assertTrue(store.deleteById(1))
        assertFalse(store.deleteById(1))
        assertNull(one.first())
        assertTrue(store.deleteAll())
        assertNull(two.first())
        assertEquals(emptyList<String>(), store.getAll().first())
    }

    @Test
    fun lruStoreEvictsLeastRecentlyUsedAndFifoFirstSaved() = runBlocking {
        // Both stores hold 1 and 2, then 1 is read. The read registers even though its flow is
        // never collected. Saving 3 makes three entries: LRU evicts 2, the least recently used,
        // while FIFO evicts 1, the first saved.
        for ((store, kept) in listOf(LRUInMemoryStore<Int, String>(2) to "v1", FIFOInMemoryStore<Int, String>(2) to "v2")) {
            store.saveAll(1, 2)
            store.getById(1)
            store.saveAll(3)
            assertEquals(listOf(kept, "v3"), store.getAll().first())
        }
    }

    @Test
    fun evictionOrderFollowsDeletes() = runBlocking {
        // Deleting 1 leaves {2}. Saving 3 and 4 overflows, so 2 goes and v3, v4 remain. After
        // deleteAll, saving 5, 6 and 7 evicts 5, showing that clearing also resets the eviction
        // order.
        for (store in listOf(LRUInMemoryStore<Int, String>(2), FIFOInMemoryStore(2))) {
            store.saveAll(1, 2)
            store.deleteById(1)
            store.saveAll(3, 4)
            assertEquals(listOf("v3", "v4"), store.getAll().first())
            store.deleteAll()
            store.saveAll(5, 6, 7)
            assertEquals(listOf("v6", "v7"), store.getAll().first())
        }
    }

    @Test
    fun expirableStoreFlushesAfterInterval() = runBlocking {
        // A 600_000 ms (ten minute) interval can't elapse during the test, so the value stays.
        val kept = ExpirableInMemoryStore<Int, String>(600_000)
        kept.saveAll(1)
        assertEquals("v1", kept.getById(1).first())

        // A 50 ms interval and a 1000 ms sleep ensure the flush happens before the read.
        val flushed = ExpirableInMemoryStore<Int, String>(50)
        flushed.saveAll(1)
        Thread.sleep(1000)
        assertNull(flushed.getById(1).first())
    }

    @Test
    fun dataConverterStoreConverts() = runBlocking {
        // Stores an Int as its decimal string and parses it back.
        val mapper = object : DataMapper<String> {
            override fun <T : Any> fromFinalType(finalType: String, tClass: KClass<T>): T =
                tClass.javaObjectType.cast(finalType.toInt())

            override fun <T : Any> toFinalType(t: T, tClass: KClass<T>): String = t.toString()
        }
        val strings = PerpetualInMemoryStore<Int, String>()
        val store = DataConverterStore(mapper, strings)
        store.save(SaveDto(1, 10), Int::class)
        store.save(SaveDto(2, 20), Int::class)
        // Reading the underlying store directly shows the converted form "10".
        assertEquals("10", strings.getById(1).first())
        assertEquals(10, store.getById(1, Int::class).first())
        assertNull(store.getById(3, Int::class).first())
        assertEquals(listOf(10, 20), store.getAll(Int::class).first())
        assertTrue(store.deleteById(1))
        assertFalse(store.deleteById(1))
        assertTrue(store.deleteAll())
    }
}
