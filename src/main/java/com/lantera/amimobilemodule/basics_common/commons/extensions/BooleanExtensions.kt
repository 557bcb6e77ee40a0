/*
 * safe turns null into a default; ifTrue and ifFlase run block only on exact true or false and
 * return the receiver.
 */
package com.lantera.amimobilemodule.basics_common.commons.extensions

inline fun Boolean?.safe(forceNullTrue: Boolean = false): Boolean = this ?: forceNullTrue

inline fun Boolean?.ifTrue(block: () -> Unit): Boolean? = this.also {
    if (this == true) block()
}

inline fun Boolean?.ifFlase(block: () -> Unit): Boolean? = this.also {
    if (this == false) block()
}
