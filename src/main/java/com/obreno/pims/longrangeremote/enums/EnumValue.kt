/*
 * Contract for enums that expose a string of their own instead of their name.
 */
package com.obreno.pims.longrangeremote.enums

interface EnumValue {
    fun getValue(): String
}
