/*
 * Runs the converter store over an LRU memory store that keeps two entries, storing each Item as a
 * string through ItemMapper. Three items are saved under ids 1 to 3. Per the eviction the memory
 * tests check, the third save drops id 1. The calls then read one present and one evicted id, list
 * what is left, and delete twice before clearing. Each read takes the first value of the flow it
 * returns.
 */
package io.smooth.example

import io.smooth.store.Store.SaveDto
import io.smooth.store.converter.DataConverterStore
import io.smooth.store.converter.DataMapper
import io.smooth.store.memory.LRUInMemoryStore
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

data class Item(val name: String, val count: Int)

// Stores an Item as "name=count"
object ItemMapper : DataMapper<String> {
    /**
     * Splits "kiwi=4" into "kiwi" and "4" to rebuild Item("kiwi", 4); the cast throws unless T is
     * Item.
     */
    override fun <T : Any> fromFinalType(finalType: String, tClass: KClass<T>): T =
        finalType.split("=").let { tClass.java.cast(Item(it[0], it[1].toInt())) }

    /**
     * Holds only for Item, since the unchecked cast fails on any other type.
     */
    override fun <T : Any> toFinalType(t: T, tClass: KClass<T>): String = (t as Item).run { "$name=$count" }
}

fun main() = runBlocking {
    val store = DataConverterStore(ItemMapper, LRUInMemoryStore<Int, String>(minimalSize = 2))
    // The counts are the name lengths: fig=3, kiwi=4 and mango=5, under ids 1, 2 and 3.
    listOf("fig", "kiwi", "mango").forEachIndexed { i, name ->
        store.save(SaveDto(i + 1, Item(name, name.length)), Item::class)
    }
    println("getById(3): ${store.getById(3, Item::class).first()}")
    println("getById(1): ${store.getById(1, Item::class).first()}")
    println("getAll: ${store.getAll(Item::class).first()}")
    println("deleteById(2): ${store.deleteById(2)}")
    println("deleteById(1): ${store.deleteById(1)}")
    println("deleteAll: ${store.deleteAll()}, getAll: ${store.getAll(Item::class).first()}")
}
