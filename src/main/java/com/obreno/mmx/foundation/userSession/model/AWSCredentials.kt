/*
 * Holds AWS key, session and identity values; only cognitoToken may be null.
 */
package com.obreno.mmx.foundation.userSession.model

data class AWSCredentials (
    val accessKeyId: String,
    val expiration: Long,
    val secretKey: String,
    val sessionToken: String,
    val identityId: String,
    val cognitoToken: String?
)
