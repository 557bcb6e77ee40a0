/*
 * Maps each key kind to the matching API key in the session's fcaCredentials; NONE, or a null
 * session or credentials, gives null.
 */
package com.obreno.mmx.foundation.tools

enum class FCAApiKey {
    COGNITO,
    SDP,
    FCL,
    NONE;

    fun value(userSession: UserSession?): String? {
        return when (this) {
            FCAApiKey.COGNITO -> userSession?.fcaCredentials?.cognitoApiKey
            FCAApiKey.SDP -> userSession?.fcaCredentials?.sdpApiKey
            FCAApiKey.FCL -> userSession?.fcaCredentials?.fclApiKey
            FCAApiKey.NONE -> null
        }
    }
}
