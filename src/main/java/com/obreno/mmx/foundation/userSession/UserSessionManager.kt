/*
 * Keeps a user's session in the secure store: the session object sits under one key, and the UIN
 * and car data sit under their own keys. Every write reads the whole session, changes one field
 * and writes the whole session back. A token request returns the stored value when it is present
 * and still valid. Otherwise it broadcasts a need or refresh notification through the
 * communication manager, after first registering a listener on the matching response
 * notifications. When a response arrives, the listener removes itself, reads back whatever the
 * responder saved through setToken or setAWSCredentials, and answers the caller's callback. Device
 * activation and trusted phone number checks use the same request and response pattern with
 * StepResult.
 */
package com.obreno.mmx.foundation.userSession

import com.google.gson.Gson
import com.obreno.mmx.foundation.communication.PIMSNotificationReference
import com.obreno.mmx.foundation.extensions.asError
import com.obreno.mmx.foundation.extensions.availableTokenNotification
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.downloadFailedNotification
import com.obreno.mmx.foundation.extensions.extractCEATokenDate
import com.obreno.mmx.foundation.extensions.hide
import com.obreno.mmx.foundation.extensions.isCEATokenValid
import com.obreno.mmx.foundation.extensions.isExpired
import com.obreno.mmx.foundation.extensions.needTokenNotification
import com.obreno.mmx.foundation.extensions.refreshTokenNotification
import com.obreno.mmx.foundation.extensions.requestTokenNotifications
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.DataSerialization
import com.obreno.mmx.foundation.tools.PIMSNotification
import com.obreno.mmx.foundation.tools.StoreMode
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.tools.UserSession
import com.obreno.mmx.foundation.userSession.model.AWSCredentials
import com.obreno.mmx.foundation.userSession.model.AWSCredentialsResponse
import com.obreno.mmx.foundation.userSession.model.CEATokenDate
import com.obreno.mmx.foundation.userSession.model.StepResult
import com.obreno.mmx.foundation.userSession.model.TokenResponse
import java.time.ZonedDateTime

/**
 * Handles all the operations with user session, used internally
 */
class UserSessionManager(private val component: GenericCoreComponent) : IUserSessionManager {


    /**
     * Get the UIN
     */
    override var uin: String?
        get() = component.dataManager.read("uin", StoreMode.SECURE) as? String
        set(value) {
            // Assigning null only logs a warning and leaves the stored UIN as it is. Removing the
            // UIN goes through dataManager.delete, as clearUserSession does.
            if (value == null) {
                PIMSLogger.w("value is null, process cancelled")
                return
            }

            // The stored UIN is the key that selects one entry in the per-UIN CEA token maps, in
            // both getToken and setToken.
            component.dataManager.create("uin", value, StoreMode.SECURE)
        }

    /**
     * Get the car data
     */
    override var carData: String?
        get() = component.dataManager.read("cardata", StoreMode.SECURE) as? String
        set(value) {
            // Assigning null is ignored in the same way as for uin, so car data can only be
            // replaced, never cleared, through this setter.
            if (value == null) {
                PIMSLogger.w("value is null, process cancelled")
                return
            }
            // refreshCEAToken will not request a CEA token unless this "cardata" entry is present.
            component.dataManager.create("cardata", value, StoreMode.SECURE)
        }


    /**
     * Set the user session, aka current customer id and tokens
     */
    override fun setUserSession(userSession: UserSession, callback: (result: Boolean) -> Unit) {
        PIMSLogger.d("userSession: ${userSession.hideData()}")

        // The whole session object is written under "user_session". The callback receives the data
        // manager's success flag, which clearUserSession and setAWSCredentials rely on.
        component.dataManager.create("user_session", userSession, StoreMode.SECURE, callback)
    }

    /**
     * Get the user session
     */
    override fun getUserSession(): UserSession {
        PIMSLogger.v("-->")
        // If nothing is stored, Kotlin's nullable toString turns the missing value into the text
        // "null" rather than throwing.
        val userSessionInJson = component.dataManager.read("user_session", StoreMode.SECURE).toString()

        // Whenever deserialization gives null, a default UserSession is returned, so callers
        // always get an object they can change and write back.
        return DataSerialization.asObject(UserSession::class.java, userSessionInJson) ?: UserSession()
    }

    /**
     * Clear user session, without clear customer id
     */
    override fun clearUserSession(callback: (Boolean) -> Unit) {
        PIMSLogger.v("-->")

        // Copies the session with both token maps emptied, keeping the customer id and the other
        // fields such as AWS credentials and the profile.
        val userSession = getUserSession().copy(tokens = mutableMapOf(), tokensExpirationDate = mutableMapOf())


        // The UIN and car data deletions run without waiting, and their results are dropped; only
        // the session write result reaches the caller.
        component.dataManager.delete("uin", StoreMode.SECURE) { }
        component.dataManager.delete("cardata", StoreMode.SECURE) { }

        setUserSession(userSession) {
            PIMSLogger.d(it.toString())
            callback(it)
        }

        PIMSLogger.d("<--")
    }

    /**
     * Delete user session reference
     */
    override fun deleteUserSession(callback: (result: Boolean) -> Unit) {
        PIMSLogger.v("-->")

        // Removes the whole session entry, customer id included, unlike clearUserSession, which
        // keeps it.
        component.dataManager.delete("user_session", StoreMode.SECURE, callback)

        PIMSLogger.d("<--")
    }

    /**
     * IUserSessionManager.getToken implementation
     */
    @Suppress("ComplexMethod", "LongMethod")
    override fun getToken(tokenType: TokenType, callback: (TokenResponse) -> Unit) {
        PIMSLogger.d("tokenType: $tokenType")
        // OTP tokens are never read from storage; each call asks for a new one through the
        // need-token notification.
        if (tokenType is TokenType.OTPToken) {
            sendNotification(tokenType, callback)
        } else {
            // CustomerID comes from its own field, and every other type comes from the tokens map
            // under the type's name.
            val result = extractToken(tokenType)
            PIMSLogger.d("<-- result: ${result.hide()}")
            // With nothing stored, the token is requested, and the callback fires later from
            // onResponseReceived.
            if (result == null) {
                sendNotification(tokenType, callback)
            } else if (tokenType is TokenType.CEATokenV1 || tokenType is TokenType.CEATokenV2) {
                // Check if the value stored either expired or no data available according to UIN
                if (uin == null) {
                    // A stored CEA value is a JSON map keyed by UIN, so without a UIN no entry can
                    // be chosen and the call fails at once.
                    callback.invoke(TokenResponse.Failure(PIMSFoundationError.missingParameter("uin")))
                } else {
                    // For a stored map {"U1":{...},"U2":{...}} with uin "U2", only the U2 entry is
                    // taken. A UIN with no entry gives null, which fails the validity check and
                    // leads to a refresh.
                    val ceaTokenDate = result.extractCEATokenDate()[uin]
                    if (ceaTokenDate?.isCEATokenValid() == true) {
                        // Only this UIN's entry is returned, re-serialized as JSON, not the whole
                        // stored map.
                        callback.invoke(TokenResponse.Success(ceaTokenDate.asJson()))
                    } else {
                        refreshCEAToken(tokenType, callback)
                    }
                }
            } else if (tokenType is TokenType.CVSToken || tokenType == TokenType.RCZToken) {
                // CVS and RCZ tokens have an expiration date stored next to them, so they are
                // checked before being returned.
                verifyExpirationDate(result, tokenType, callback)
            } else {
                // Every other type is returned exactly as stored, with no expiry check.
                callback.invoke(TokenResponse.Success(result))
            }
        }
    }

    /**
     * Method which verify if the token is expired
     */
    private fun verifyExpirationDate(token: String, tokenType: TokenType, callback: (TokenResponse) -> Unit) {
        PIMSLogger.d("token: ${token.hide()}, tokenType: $tokenType")
        // Reads the expiration date for CVS and RCZ tokens; for any other type,
        // extractTokenExpirationDate gives null.
        val expirationDate = extractTokenExpirationDate(tokenType)
        expirationDate?.also {
            PIMSLogger.d("expirationDate: $it")
        }
        // A missing date counts the same as an expired one, so the stored token is refreshed
        // instead of returned.
        if (expirationDate == null || expirationDate.isExpired()) {
            // The refresh result is passed through unchanged: a Success carries the new token, and
            // a Failure carries the refresh error.
            refreshToken(tokenType) {
                when (it) {
                    is TokenResponse.Success -> {
                        callback.invoke(TokenResponse.Success(it.token))
                    }
                    is TokenResponse.Failure -> {
                        callback.invoke(TokenResponse.Failure(it.error))
                    }
                }
            }
        } else {
            // The date is still in the future, so the cached token is returned without any
            // notification.
            callback.invoke(TokenResponse.Success(token))
        }
    }

    /**
     * Save the token
     */
    @Suppress("ComplexMethod")
    override fun setToken(token: String, tokenType: TokenType) {
        PIMSLogger.d("token: ${token.hide()}, tokenType: $tokenType")
        val userSession = getUserSession()
        // The customer id is kept in its own session field, not in the tokens map.
        if (tokenType is TokenType.CustomerID) {
            userSession.customerId = token
        } else {
            if (tokenType is TokenType.CEATokenV1 || tokenType is TokenType.CEATokenV2) {
                // The existing CEA map is parsed so that entries for other UINs survive; an absent
                // or empty value starts a new map.
                val cea: MutableMap<String, CEATokenDate>? = if (userSession.tokens[tokenType.name].isNullOrEmpty()) {
                    mutableMapOf()
                } else {
                    userSession.tokens[tokenType.name]?.extractCEATokenDate()
                }

                // The incoming token must itself be a CEATokenDate in JSON. If parsing fails or no
                // UIN is stored, the tokens stay unchanged, but the session is still written
                // below.
                val ceaTokenDate: CEATokenDate? = DataSerialization.asObject(CEATokenDate::class.java, token)
                if (uin != null && ceaTokenDate != null) {
                    cea?.also {
                        // This adds or replaces the entry for the current UIN. For example, {U1:a}
                        // with uin U2 and token b becomes {U1:a, U2:b}.
                        it[uin ?: ""] = ceaTokenDate
                    }
                    // The map is written back as Gson JSON, the form that extractCEATokenDate
                    // parses in getToken and getReceivedToken.
                    userSession.tokens[tokenType.name] = Gson().toJson(cea)
                }
            } else {
                // Non-CEA types simply overwrite any previous value stored under the type's name.
                userSession.tokens[tokenType.name] = token
            }
        }

        // On a successful save, handleCreateResult broadcasts the available-token notification
        // that pending subscribe listeners are waiting for.
        component.dataManager.create("user_session", userSession, StoreMode.SECURE) {
            handleCreateResult(tokenType, it)
        }
    }

    /**
     * Save the token and its expiration date
     */
    override fun setToken(token: String, tokenType: TokenType, expirationDate: ZonedDateTime) {
        PIMSLogger.d("token: ${token.hide()}, tokenType: $tokenType, expirationDate: $expirationDate")
        val userSession = getUserSession()
        // Unlike the two-argument setToken, there is no CustomerID or per-UIN CEA handling here:
        // every type goes straight into the tokens map.
        userSession.tokens[tokenType.name] = token
        // The date stored here is the one verifyExpirationDate checks for CVS and RCZ tokens.
        userSession.tokensExpirationDate[tokenType.name] = expirationDate

        component.dataManager.create("user_session", userSession, StoreMode.SECURE) {
            handleCreateResult(tokenType, it)
        }
    }

    /**
     * Refresh a token
     */
    override fun refreshToken(tokenType: TokenType, callback: (TokenResponse) -> Unit) {
        PIMSLogger.d("tokenType: $tokenType")
        val notification = tokenType.refreshTokenNotification()
        // A type with no refresh notification is rejected with invalidParameter, and nothing is
        // sent.
        if (notification == null) {
            val error = PIMSFoundationError.invalidParameter("token type")
            PIMSLogger.w("$error")
            callback.invoke(TokenResponse.Failure(error))
        } else if (!PIMSNotificationReference.hasComponentOnListen(notification)) {
            callback.invoke(TokenResponse.Failure(PIMSFoundationError.componentNotConfigured("Foundation")))
        } else {
            val notificationsList = tokenType.requestTokenNotifications()
            // The listener is registered before the notification is sent, so a response cannot
            // arrive while nobody is listening.
            subscribe(tokenType = tokenType, notificationsList = notificationsList, callback = callback)
            component.communicationManager.sendNotification(notification = notification)
        }
    }

    /**
     * Remove a token
     */
    override fun removeToken(tokenType: TokenType) {
        val userSession = getUserSession()

        if (tokenType is TokenType.CustomerID) {
            // Remove customer id
            userSession.customerId = null
        } else {
            // The entry is set to null rather than removed, so extractToken returns null and the
            // next getToken requests a new token.
            userSession.tokens[tokenType.name] = null
        }

        // The write has no callback, so removing a token never broadcasts an available or failed
        // notification.
        component.dataManager.create("user_session", userSession, StoreMode.SECURE)
    }

    /**
     * Set a download error for a tokenType
     */
    override fun setTokenError(tokenType: TokenType, error: PIMSError) {
        PIMSLogger.w("tokenType: $tokenType, error: $error")
        // Pending token requests receive this download-failed notification and turn it into a
        // TokenResponse.Failure in onResponseReceived.
        component.communicationManager.sendNotification(notification = tokenType.downloadFailedNotification(error))
    }

    /**
     * isDeviceActivated implementation
     */
    override fun isDeviceActivated(callback: (StepResult) -> Unit) {
        PIMSLogger.v("-->")
        // The request goes out only if some component listens for DeviceActivation.Needed;
        // otherwise it fails straight away.
        if (!PIMSNotificationReference.hasComponentOnListen(PIMSNotification.DeviceActivation.Needed)) {
            callback(StepResult.Failure(PIMSFoundationError.componentNotConfigured("Foundation")))
        } else {
            val notificationsList = listOf(
                PIMSNotification.DeviceActivation.Available,
                PIMSNotification.DeviceActivation.NotAvailable,
                PIMSNotification.DeviceActivation.Failed()
            )
            // onDeviceActivationResult removes this whole list on the first notification, so the
            // callback is answered from one response.
            component.communicationManager.addNotificationToListen(notificationsList) {
                onDeviceActivationResult(notificationsList, it, callback)
            }
            component.communicationManager.sendNotification(PIMSNotification.DeviceActivation.Needed)
        }
    }

    /**
     *  Check if a trust phone number is available
     */
    override fun trustPhoneNumberAvailable(callback: (StepResult) -> Unit) {
        PIMSLogger.v("-->")
        // Follows the same check, listen, then send order as isDeviceActivated, using the
        // TrustPhoneNumber notifications.
        if (!PIMSNotificationReference.hasComponentOnListen(PIMSNotification.TrustPhoneNumber.Needed)) {
            callback(StepResult.Failure(PIMSFoundationError.componentNotConfigured("Foundation")))
        } else {
            val notificationsList = listOf(
                PIMSNotification.TrustPhoneNumber.Available,
                PIMSNotification.TrustPhoneNumber.NotAvailable,
                PIMSNotification.TrustPhoneNumber.Failed()
            )
            component.communicationManager.addNotificationToListen(notificationsList) {
                onTrustPhoneNumberResult(notificationsList, it, callback)
            }
            component.communicationManager.sendNotification(PIMSNotification.TrustPhoneNumber.Needed)
        }
    }

    /**
     * Save the AWS Credentials
     */
    override fun setAWSCredentials(credentials: AWSCredentials) {
        PIMSLogger.v("credentials: ${credentials.toString().hide()}")
        val userSession = getUserSession()
        userSession.awsCredentials = credentials
        // On a successful save, the AWS available notification is broadcast so that a waiting AWS
        // subscribe listener can read the credentials back. A failed save is reported as a
        // download failure with noDataSaved.
        this.setUserSession(userSession = userSession) {
            if (it) {
                component.communicationManager
                    .sendNotification(notification = TokenType.AWSToken().availableTokenNotification())
            } else {
                setTokenError(TokenType.AWSToken(), PIMSFoundationError.noDataSaved)
            }
        }
    }

    /**
     * Get the AWS Credentials
     */
    override fun getAWSCredentials(callback: (AWSCredentialsResponse) -> Unit) {
        PIMSLogger.v("")
        val credentials = getUserSession().awsCredentials
        PIMSLogger.d("$credentials".hide())
        // Missing credentials are requested through AWSToken.Needed; stored credentials are
        // returned as they are, with no expiry check.
        if (credentials == null) {
            // Credentials refresh needed
            sendNeedAWSTokenNotification(callback)
        } else {
            callback.invoke(AWSCredentialsResponse.Success(credentials))
        }
    }

    /**
     * IUserSessionManager.refreshAWSCredentials implementation
     */
    override fun refreshAWSCredentials(callback: (AWSCredentialsResponse) -> Unit) {
        PIMSLogger.v("")
        // Refresh always sends RefreshNeeded, even when credentials are already stored.
        val notification = PIMSNotification.AWSToken.RefreshNeeded
        if (!PIMSNotificationReference.hasComponentOnListen(notification)) {
            callback.invoke(AWSCredentialsResponse.Failure(PIMSFoundationError.componentNotConfigured("Foundation")))
        } else {
            // The listener on Available and DownloadFailed is added before the send, as in
            // refreshToken.
            subscribe(callback = callback)
            component.communicationManager.sendNotification(notification = notification)
        }
    }
    /**
     * setFCAUserProfile implementation
     */
    override fun setFCAUserProfile(profile: Map<String, Any>) {
        profile.dLog()
        val userSession = getUserSession()
        userSession.fcaUserProfile = profile
        // The profile's inner "profile" entry is read as a map. If it is missing or not a map,
        // only fcaUserProfile changes.
        val profileProperty = profile["profile"] as? Map<String, Any>
        profileProperty?.let {
            // A string "email" becomes userLogin, and a string "UID" replaces customerId. For
            // example, {"profile":{"UID":"42"}} sets customerId to "42" and leaves userLogin as it
            // was.
            val email = it["email"] as? String
            val uid = it["UID"] as? String
            email?.let { email ->
                userSession.userLogin = email
            }
            uid?.let { uid ->
                userSession.customerId = uid
            }
        }

        // The save result is ignored, and no notification is sent.
        this.setUserSession(userSession = userSession) { }
    }


    /**
     * getFCAUserProfile implementation
     */
    override fun getFCAUserProfile(): Map<String, Any> {
        // Returns an empty map when no profile has been stored.
        return getUserSession().fcaUserProfile ?: emptyMap()
    }


    /**
     * Send notification to ask a token
     */
    private fun sendNotification(tokenType: TokenType, callback: (TokenResponse) -> Unit) {
        PIMSLogger.v("tokenType: $tokenType")
        val notification = tokenType.needTokenNotification()
        // Asking only makes sense if some component listens for the need notification; otherwise
        // the call fails without waiting.
        if (!PIMSNotificationReference.hasComponentOnListen(notification)) {
            callback.invoke(TokenResponse.Failure(PIMSFoundationError.componentNotConfigured("Foundation")))
        } else {
            // Listens on the type's request-token notifications, which are handled in
            // onResponseReceived.
            subscribe(tokenType = tokenType, notificationsList = tokenType.requestTokenNotifications(
            ), callback = callback)
            component.communicationManager.sendNotification(notification)
        }
    }

    /**
     * Send notification to ask AWS Credentials
     */
    private fun sendNeedAWSTokenNotification(callback: (AWSCredentialsResponse) -> Unit) {
        PIMSLogger.v("")
        val notification = PIMSNotification.AWSToken.Needed
        if (!PIMSNotificationReference.hasComponentOnListen(notification)) {
            // Fails at once when no component listens for AWSToken.Needed.
            callback.invoke(AWSCredentialsResponse.Failure(PIMSFoundationError.componentNotConfigured("Foundation")))
        } else {
            subscribe(callback = callback)
            component.communicationManager.sendNotification(notification = notification)
        }
    }

    /**
     * Extract the token
     */
    private fun extractToken(tokenType: TokenType): String? {
        PIMSLogger.d("--> tokenType: $tokenType")

        // The lookup key for tokens is the TokenType name, the same key that both setToken methods
        // write.
        val token: String? = if (tokenType is TokenType.CustomerID) {
            getUserSession().customerId
        } else {
            getUserSession().tokens[tokenType.name]
        }

        PIMSLogger.d("<-- result: ${token.hide()}")
        return token
    }

    /**
     * Extract the token expiration date,
     * can be used only with CVS and RCZ
     */
    private fun extractTokenExpirationDate(tokenType: TokenType): ZonedDateTime? {
        PIMSLogger.d("--> tokenType: $tokenType")

        // Only CVS and RCZ types have a date looked up; every other type gives null.
        val expirationDate = if (tokenType is TokenType.CVSToken || tokenType == TokenType.RCZToken) {
            getUserSession().tokensExpirationDate[tokenType.toString()]
        } else {
            null
        }

        PIMSLogger.d("<-- result: $expirationDate")
        return expirationDate
    }

    /**
     * Ask for a new CEA Token
     */
    private fun refreshCEAToken(tokenType: TokenType, callback: (TokenResponse) -> Unit) {
        PIMSLogger.d("-->")
        // The request only goes out once car data has been stored.
        if (carData == null) {
            callback.invoke(TokenResponse.Failure(PIMSFoundationError.missingParameter("cardata")))
        } else {
            val needTokenNotification = tokenType.needTokenNotification()
            // Fails without sending when no component listens for this type's need notification.
            if (!PIMSNotificationReference.hasComponentOnListen(needTokenNotification)) {
                callback.invoke(TokenResponse.Failure(PIMSFoundationError.componentNotConfigured("Foundation")))
            } else {
                val userSession = getUserSession()
                val cea = userSession.tokens[tokenType.name]
                if (!cea.isNullOrBlank()) {
                    // Delete old CEA Token
                    userSession.removeCEAToken(tokenType, uin)
                }
                val notificationsList = tokenType.requestTokenNotifications()
                // Responses are handled by onRefreshReceived, which reacts only to the CEA V1 and
                // V2 Available and DownloadFailed notifications.
                component.communicationManager.addNotificationToListen(notificationsList) {
                    onRefreshReceived(tokenType, it, notificationsList, callback)
                }
                component.communicationManager.sendNotification(needTokenNotification)
            }
        }
    }

    /**
     * Handle the result of saving a token
     */
    internal fun handleCreateResult(tokenType: TokenType, result: Boolean) {
        // Called after both setToken writes; a successful save broadcasts the type's
        // available-token notification.
        if (result) {
            // Send broadcast notification
            component.communicationManager.sendNotification(notification = tokenType.availableTokenNotification())
        } else {
            // A failed save is turned into a download-failed notification with noDataSaved.
            setTokenError(tokenType, PIMSFoundationError.noDataSaved)
        }
    }

    /**
     * Callback called when a response to a CEA token request is received
     */
    private fun onRefreshReceived(
        tokenType: TokenType,
        notification: PIMSNotification,
        notificationsList: List<PIMSNotification>,
        callback: (TokenResponse) -> Unit
    ) {
        PIMSLogger.v("tokenType: $tokenType, notification: $notification, notificationsList: $notificationsList")

        // Available reads the saved token, and DownloadFailed fails with the carried error. Any
        // other notification calls no callback, but the listener is still removed.
        when (notification) {
            PIMSNotification.CEATokenV1.Available,
            PIMSNotification.CEATokenV2.Available -> getReceivedToken(tokenType = tokenType, callback = callback)
            is PIMSNotification.CEATokenV1.DownloadFailed -> callback.invoke(TokenResponse.Failure(notification.error))
            is PIMSNotification.CEATokenV2.DownloadFailed -> callback.invoke(TokenResponse.Failure(notification.error))
            else -> Unit
        }
        // The listener is removed after handling, whatever notification arrived.
        unsubscribe(notificationsList = notificationsList)
    }

    /**
     * Callback called when a DeviceActivationResult occurs
     */
    private fun onDeviceActivationResult(
        notifications: List<PIMSNotification>,
        notification: PIMSNotification,
        callback: (StepResult) -> Unit
    ) {
        PIMSLogger.d("notifications: $notifications, notification: $notification")
        // The listener list is removed before the result is dispatched, so only this first
        // response answers the callback.
        component.communicationManager.removeNotification(notifications)

        // Available maps to Success(true), NotAvailable maps to Success(false), and Failed maps to
        // Failure with its error.
        when (notification) {
            is PIMSNotification.DeviceActivation.Available -> callback.invoke(StepResult.Success(true))
            is PIMSNotification.DeviceActivation.NotAvailable -> callback.invoke(StepResult.Success(false))
            is PIMSNotification.DeviceActivation.Failed -> callback.invoke(StepResult.Failure(notification.error))
            else -> Unit
        }
    }

    /**
     * Callback Called when a TrustPhoneNumberResult occurs
     */
    private fun onTrustPhoneNumberResult(
        notifications: List<PIMSNotification>,
        notification: PIMSNotification,
        callback: (StepResult) -> Unit
    ) {
        PIMSLogger.d("notifications: $notifications, notification: $notification")
        // The listener is removed first, as in onDeviceActivationResult.
        component.communicationManager.removeNotification(notifications)

        // The mapping is the same as for device activation, using the TrustPhoneNumber
        // notifications.
        when (notification) {
            is PIMSNotification.TrustPhoneNumber.Available -> callback.invoke(StepResult.Success(true))
            is PIMSNotification.TrustPhoneNumber.NotAvailable -> callback.invoke(StepResult.Success(false))
            is PIMSNotification.TrustPhoneNumber.Failed -> callback.invoke(
                StepResult.Failure(
                    notification.error
                )
            )
            else -> Unit
        }
    }

    /**
     * Subscribe to notificationList and prepare callback to treat result
     */
    private fun subscribe(
        tokenType: TokenType,
        notificationsList: List<PIMSNotification>,
        callback: (TokenResponse) -> Unit
    ) {
        PIMSLogger.d("tokenType: $tokenType, notifications: $notificationsList")
        // The callback is kept in the listener closure together with the type and the list, so
        // onResponseReceived can answer it and remove the same list.
        component.communicationManager
            .addNotificationToListen(notificationsList) {
                onResponseReceived(
                    tokenType,
                    notificationsList,
                    it,
                    callback
                )
            }
    }

    /**
     * Subscribe notification to AWSTokens and prepare callback to treat results
     */
    private fun subscribe(callback: (AWSCredentialsResponse) -> Unit) {
        PIMSLogger.v("")
        // Only Available and DownloadFailed are listened for; onAWSTokenResponseReceived reports
        // anything else as unknownError.
        val notificationsList = listOf(
            PIMSNotification.AWSToken.Available,
            PIMSNotification.AWSToken.DownloadFailed()
        )
        component.communicationManager.addNotificationToListen(notificationsList) {
            onAWSTokenResponseReceived(notificationsList, it, callback)
        }
    }

    /**
     * Callback called when a new notification is throw on real time
     */
    private fun onResponseReceived(
        tokenType: TokenType,
        notifications: List<PIMSNotification>,
        notification: PIMSNotification,
        callback: (TokenResponse) -> Unit
    ) {
        PIMSLogger.d("tokenType: $tokenType, notifications: $notifications, notification: $notification")

        // The whole list is removed before handling, so this request stops listening after its
        // first response.
        unsubscribe(notifications)

        // Any listed Available notification leads to reading the requested type from the session.
        // Anything else becomes a Failure through asError.
        if (notification == PIMSNotification.CVSToken.Available ||
            notification == PIMSNotification.CEATokenV1.Available ||
            notification == PIMSNotification.CEATokenV2.Available ||
            notification == PIMSNotification.OTPToken.Available ||
            notification == PIMSNotification.IDToken.Available ||
            notification == PIMSNotification.RCZToken.Available ||
            notification == PIMSNotification.CustomerID.Available ||
            notification == PIMSNotification.AWSToken.Available
        ) {
            getReceivedToken(tokenType = tokenType, callback = callback)
        } else {
            callback.invoke(TokenResponse.Failure(notification.asError()))
        }
    }

    /**
     * Callback Called when a new AWSToken notification is throw on real time
     */
    private fun onAWSTokenResponseReceived(
        notifications: List<PIMSNotification>,
        notification: PIMSNotification,
        callback: (AWSCredentialsResponse) -> Unit
    ) {
        PIMSLogger.d("notifications: $notifications, notification: $notification")
        unsubscribe(notifications)
        // The credentials are read from the session that setAWSCredentials just saved before it
        // broadcast Available.
        if (notification == PIMSNotification.AWSToken.Available) {
            val credentials = getUserSession().awsCredentials
            callback.invoke(AWSCredentialsResponse.Success(credentials))
        } else if (notification is PIMSNotification.AWSToken.DownloadFailed) {
            PIMSLogger.w("${notification.error}")
            callback.invoke(AWSCredentialsResponse.Failure(notification.error))
        } else {
            // A notification outside the listened list is reported as unknownError.
            PIMSLogger.w("Error: not expected notification type")
            callback.invoke(AWSCredentialsResponse.Failure(PIMSFoundationError.unknownError))
        }
    }

    /**
     *  Read the stored token once it has been received
     */
    private fun getReceivedToken(tokenType: TokenType, callback: (TokenResponse) -> Unit) {
        // Reads back the value the responder saved, using the same lookup as getToken.
        val receivedToken = extractToken(tokenType)
        if (receivedToken != null) {

            if (listOf(TokenType.CEATokenV1, TokenType.CEATokenV2).contains(tokenType)) {
                // Only this UIN's entry is returned as JSON; if the map has no entry for the UIN,
                // the Success carries an empty string.
                val token = receivedToken.extractCEATokenDate()[uin]?.asJson() ?: ""
                carData = null
                uin = null
                callback(TokenResponse.Success(token))
            } else {
                callback(TokenResponse.Success(receivedToken))
            }
        } else {
            // An Available notification with nothing stored for the type is reported as
            // noDataSaved.
            callback(TokenResponse.Failure(PIMSFoundationError.noDataSaved))
        }
    }


    /**
     * Stop listening to notifications
     */
    private fun unsubscribe(notificationsList: List<PIMSNotification>) {
        PIMSLogger.v("notificationsList: $notificationsList")
        // Removes the same list object that was registered, which is why every handler receives
        // the list it subscribed with.
        component.communicationManager.removeNotification(notificationsList)
    }
}
