/*
 * Lists the reasons a session ends. Each subtype fixes a readable text and a numeric code, and
 * each use creates a new instance rather than sharing a singleton.
 */
package com.base.authentication.domain.entities

sealed class LogoutReason(val reasonString: String, val errorCode: Int) {

    class TokenInvalid : LogoutReason("Token is invalid", 1002)
    class NeedGpdrValidation : LogoutReason("Need GPDR validation", 1008)

    class UserLogout : LogoutReason("User asked logout", 1003)

    /**
     * This is the only case that carries a message; the message may be null and can be reassigned.
     */
    class AuthenticateUserFailure(errorMsg: String?) : LogoutReason(
        "User Authentication failed", 1007), LogoutReasonWithErrorMessage {
            override var errorMsg: String? = errorMsg
    }
    class CertificateExpired : LogoutReason("Certificate is expired", 1006)
    class UserDeleted : LogoutReason("User unsubscribed from the Application", 1005)
    class AuthenticationCancelled : LogoutReason("User cancel the authentication", 1009)
}
