/*
 * Maps an Environment to the host prefix used in links: DEV and PREPROD each get their own prefix,
 * and every other value gets an empty one.
 */
package com.obreno.mmx.foundation.extensions

import com.obreno.mmx.foundation.tools.Environment

fun Environment.asEnvironmentLink(): String {
    return when (this) {
        Environment.DEV -> "intg."
        Environment.PREPROD -> "prep."
        else -> {
            ""
        }
    }
}
