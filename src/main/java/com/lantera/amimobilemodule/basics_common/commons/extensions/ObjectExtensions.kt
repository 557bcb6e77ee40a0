/*
 * Null-check helpers that run a block and hand back the receiver, so calls can be chained.
 */
package com.lantera.amimobilemodule.basics_common.commons.extensions

inline infix fun <T> T.ifNull(block: () -> Unit): T =
    if (this == null) run { block(); this } else run { this }

inline fun <T> T.ifNotNull(block: (T & Any) -> Unit) = also {
    if (it != null) block(it)
}

inline val Any.SIMPLE_CLASS_NAME: String
    get() = javaClass.simpleName
