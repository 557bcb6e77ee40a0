/*
 * Enumerates two kinds of stored data, each paired with a fixed prefix string.
 */
package com.obreno.pims.strongauthentication.enums

internal enum class DataType(val prefix: String) {
    PIN("StrongAuthent_PIN_KEYdata"),
    DATA("data")
}
