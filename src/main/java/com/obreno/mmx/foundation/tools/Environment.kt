package com.obreno.mmx.foundation.tools

/**
 * Server environment a session talks to. GMA_PREPROD is the preproduction of the FCA (GMA) stack.
 */
enum class Environment {
    DEV,
    PREPROD,
    PROD,
    GMA_PREPROD
}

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
