/*
 * Converts values of any class to and from one storage type, FinalType.
 */
package io.smooth.store.converter

import kotlin.reflect.KClass

interface DataMapper<FinalType> {

    fun <T : Any> fromFinalType(finalType: FinalType, tClass: KClass<T>): T

    fun <T : Any> toFinalType(t: T, tClass: KClass<T>): FinalType

}
