package com.obreno.mmx.foundation.extensions

/**
 * An enum constant with the text it is exchanged as, which can differ from its constant name.
 */
interface EnumValue {
    val value: String
}
