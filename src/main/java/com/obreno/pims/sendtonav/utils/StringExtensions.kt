/*
 * String helpers for snake-to-camel conversion and case-insensitive Privacy lookup.
 */
package com.obreno.pims.sendtonav.utils

import com.obreno.pims.sendtonav.enums.Privacy
import java.util.Locale

/**
 * For example, "SEND_DESTINATION" becomes "sendDestination".
 */
fun String.snakeToCamelCase(): String = split("_").joinToString("") { it.lowercase(Locale.US).capitalize(Locale.US) }
        .decapitalize(Locale.US)

fun String.toPrivacy(): Privacy? = Privacy.values().firstOrNull { it.name.lowercase() == this.lowercase() }
