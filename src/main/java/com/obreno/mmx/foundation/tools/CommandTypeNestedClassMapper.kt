package com.obreno.mmx.foundation.tools

import kotlin.reflect.KClass

/**
 * Maps a nested class of CommandType to its object instance; classes that are not objects give
 * null.
 */
internal object CommandTypeNestedClassMapper : (KClass<*>) -> Any? {
    override fun invoke(nestedClass: KClass<*>): Any? = nestedClass.objectInstance
}
