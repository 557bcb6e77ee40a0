/*
 * Door actions whose EnumValue strings are the lowercase "unlock" and "lock".
 */
package com.obreno.pims.longrangeremote.enums

enum class RemoteDoorsAction(private val value: String) : EnumValue {
    Unlock("unlock"),
    Lock("lock");

    override fun getValue() = value
}
