/*
 * Declares the contract for a user session store that holds the session, a profile map, tokens
 * keyed by TokenType, AWS credentials, car data and a UIN. Every token lookup, credential lookup
 * and device check hands its outcome to a callback as a sealed Success or Failure value, so
 * callers branch with a when over the result. Session changes report a Boolean the same way.
 * Tokens can be set with or without an expiration time, and an error can be recorded against a
 * token type.
 */
package com.obreno.mmx.foundation.userSession

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.tools.UserSession
import com.obreno.mmx.foundation.userSession.model.AWSCredentials
import com.obreno.mmx.foundation.userSession.model.AWSCredentialsResponse
import com.obreno.mmx.foundation.userSession.model.StepResult
import com.obreno.mmx.foundation.userSession.model.TokenResponse
import java.time.ZonedDateTime

interface IUserSessionManager {

    fun deleteUserSession(callback: (Boolean) -> Unit)

    fun clearUserSession(callback: (Boolean) -> Unit)

    fun setUserSession(userSession: UserSession, callback: (Boolean) -> Unit)

    fun getUserSession(): UserSession

    fun setFCAUserProfile(fcaUserProfile: Map<String, Any>)

    fun getFCAUserProfile(): Map<String, Any>

    fun setToken(token: String, tokenType: TokenType)

    fun setTokenError(tokenType: TokenType, error: PIMSError)

    fun setToken(token: String, tokenType: TokenType, expirationTime: ZonedDateTime)

    fun removeToken(tokenType: TokenType)

    /**
     * getToken and refreshToken share the TokenResponse callback shape, so one handler can serve
     * both paths.
     */
    fun getToken(tokenType: TokenType, callback: (TokenResponse) -> Unit)

    fun refreshToken(tokenType: TokenType, callback: (TokenResponse) -> Unit)

    fun isDeviceActivated(callback: (StepResult) -> Unit)

    fun trustPhoneNumberAvailable(callback: (StepResult) -> Unit)

    /**
     * Car data of the vehicle, null when none is stored; assigning null keeps the stored value.
     */
    var carData: String?

    fun setAWSCredentials(awsCredential: AWSCredentials)

    fun getAWSCredentials(callback: (AWSCredentialsResponse) -> Unit)

    fun refreshAWSCredentials(callback: (AWSCredentialsResponse) -> Unit)

    /**
     * UIN of the user, null when none is stored; assigning null keeps the stored value.
     */
    var uin: String?
}
