/*
 * Immutable holder pairing an identity id with temporary credentials and their Long expiration.
 */
package com.obreno.mmx.foundation.tools

/**
 * Holds a temporary credentials response.
 */
data class CredentialsResponse(val credentials: Credentials, val identityId: String) {
    data class Credentials(
        val accessKeyId: String,
        val expiration: Long,
        val secretKey: String,
        val sessionToken: String
    )
}
