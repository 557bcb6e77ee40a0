/*
 * Lets an AtomicBoolean back a delegated property: with `var flag by atomicBoolean(false)`, each
 * read calls get() and each write calls set().
 */
package com.lantera.amimobilemodule.basics_common.commons.extensions

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KProperty

fun atomicBoolean(initialValue: Boolean): AtomicBoolean = AtomicBoolean(initialValue)

operator fun AtomicBoolean.getValue(thisRef: Any?, property: KProperty<*>): Boolean = get()

/**
 * Each read and write is atomic alone, but `flag = !flag` is a separate get then set, so another
 * thread can write between them.
 */
operator fun AtomicBoolean.setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) = set(value)
