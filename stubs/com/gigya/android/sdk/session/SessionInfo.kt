// Stand-in for the Gigya Android SDK (not served by any registry): only the members PIMS calls.
package com.gigya.android.sdk.session

/**
 * Session of a logged-in Gigya account. A session is valid until its expiration time, in
 * milliseconds since the epoch; 0 means it does not expire.
 */
class SessionInfo(
    val sessionToken: String,
    val sessionSecret: String,
    private val expirationTime: Long = 0
) {
    val isValid: Boolean
        get() = expirationTime == 0L || System.currentTimeMillis() < expirationTime
}
