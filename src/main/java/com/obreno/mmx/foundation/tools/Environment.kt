package com.obreno.mmx.foundation.tools

/**
 * DEV shares the preprod host; any other environment yields null.
 */
fun Environment.baseUrl(): String? {
    return when (this) {
        Environment.PROD -> "https://api.mmx.example/"
        Environment.DEV, Environment.PREPROD -> "https://api-preprod.mmx.example/"
        else -> null
    }
}
