/*
 * Sets up the strong-authentication component: the constructor registers each Get and Set command,
 * and `initialize` reads the credential parameters and builds an `IW` instance. It then configures
 * `inWeboManager` with a `DataLoader` from the user session, either at once or when a
 * `UserSession.Available` notification arrives. Three "Needed" notifications are answered by
 * running an interactor or fetching an OTP. Results go back as new notifications or are stored as
 * the OTP token on the user session manager.
 */
package com.obreno.pims.strongauthentication

import android.content.Context

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.Brand
import com.obreno.mmx.foundation.tools.CommandType
import com.obreno.mmx.foundation.tools.DefaultDispatcherProvider
import com.obreno.mmx.foundation.tools.PIMSNotification
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.pims.strongauthentication.commands.GetAccountCommand
import com.obreno.pims.strongauthentication.commands.GetOTPCodeCommand
import com.obreno.pims.strongauthentication.commands.GetSMSCodeCommand
import com.obreno.pims.strongauthentication.commands.GetTrustPhoneCommand
import com.obreno.pims.strongauthentication.commands.SetEnrollmentCommand
import com.obreno.pims.strongauthentication.commands.SetPinCodeCommand
import com.obreno.pims.strongauthentication.commands.SetSMSCodeCommand
import com.obreno.pims.strongauthentication.inWebo.IWBuilder
import com.obreno.pims.strongauthentication.inWebo.InWeboIO
import com.obreno.pims.strongauthentication.inWebo.InWeboManager
import com.obreno.pims.strongauthentication.inWebo.InWeboResult
import com.obreno.pims.strongauthentication.interactors.DeviceActivationInteractor
import com.obreno.pims.strongauthentication.interactors.GetTrustPhoneInteractor
import com.obreno.pims.strongauthentication.interactors.ResultInteractor
import com.obreno.pims.strongauthentication.utils.DataLoader
import com.obreno.pims.strongauthentication.utils.StrongAuthCommand
import com.inwebo.iwlib.IW

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

internal class StrongAuthComponent(context: Context) : GenericCoreComponent(context) {

    override var version = "1.1.7"
    override var name = "PIMSStrongAuthentication"
    override var serviceName = "strong"

    private val dispatchers = DefaultDispatcherProvider()
    /**
     * `SupervisorJob` keeps one failed child coroutine from cancelling the scope's other
     * coroutines. `Dispatchers.Main` runs them on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * The lazy delegate defers creation until first use, which is the `init` block's registration
     * of `GetAccountCommand`. By then `inWeboManager`, declared below, has already been assigned.
     */
    private val activationInteractor: DeviceActivationInteractor by lazy {
        DeviceActivationInteractor(inWeboManager, dispatchers)
    }
    /**
     * `GetTrustPhoneCommand`, `SetEnrollmentCommand` and `onTrustNumber` all use this one
     * instance.
     */
    private val trustNumberInteractor: GetTrustPhoneInteractor by lazy {
        GetTrustPhoneInteractor(communicationManager)
    }
    val inWeboManager = InWeboManager(dispatchers)

    /**
     * Last sms code handled.
     */
    var currentSmsCode:String? = null

    /**
     * Last enrollment error stored.
     */
    var lastEnrollmentError:PIMSError?= null

    /**
     * `smsCodeCommand` is registered twice, once with `CommandType.Get` and once with
     * `CommandType.Set`, each with its own command object. The command type is what separates the
     * two.
     */
    init {
        // fill command mapper
        commandManager.fillCommandMapper(GetSMSCodeCommand(communicationManager, dispatchers), StrongAuthCommand.smsCodeCommand, CommandType.Get)
        commandManager.fillCommandMapper(
            GetTrustPhoneCommand(trustNumberInteractor),
            StrongAuthCommand.trustPhoneCommand,
            CommandType.Get
        )
        commandManager.fillCommandMapper(
            SetSMSCodeCommand(
                communicationManager,
                dispatchers
            ), StrongAuthCommand.smsCodeCommand, CommandType.Set
        )
        commandManager.fillCommandMapper(SetPinCodeCommand(dispatchers, context), StrongAuthCommand.pinCodeCommand, CommandType.Set)
        commandManager.fillCommandMapper(
            SetEnrollmentCommand(trustNumberInteractor, communicationManager, dispatchers),
            StrongAuthCommand.enrollmentCommand, CommandType.Set
        )
        commandManager.fillCommandMapper(GetOTPCodeCommand(dispatchers, context), StrongAuthCommand.otpCommand, CommandType.Get)
        commandManager.fillCommandMapper(GetAccountCommand(activationInteractor, dispatchers), StrongAuthCommand.accountCommand, CommandType.Get)
    }

    override fun initialize(context: Context, parameters: Map<String, Any?>, callback: (Map<String, Any?>) -> Unit) {
        PIMSLogger.d("parameters: $parameters")

        // The subscription is launched rather than called. If `initialize` runs on the main
        // thread, it happens only after this method returns.
        scope.launch { subscribeNotifications() }
        super.initialize(context, parameters, callback)
        val extraInformation = parameters["credential"] as Map<String, Any>
        // Safe casts turn a missing or non-String value into null. The checks below then return
        // early, so no `IW` is built and `inWeboManager` stays unconfigured. `super.initialize`
        // and the subscription have already run by that point.
        val macID = extraInformation["macID"] as? String
        val inWeboURL = extraInformation["inWeboURL"] as? String

        if (macID == null) {
            PIMSLogger.w("macID is null, cancelling")
            return
        }
        if (inWeboURL == null) {
            PIMSLogger.w("inWeboURL is null, cancelling")
            return
        }
        // The `IW` is created before the session check so the same instance can be passed to the
        // deferred registration if the session is not ready.
        val iw = IWBuilder.createIW(context, macID, inWeboURL)

        // Retrieve information from user session manager
        val userSession = userSessionManager.getUserSession()
        val loginUser = userSession?.userLogin
        val brand = userSession?.brand
        val customerId = userSession?.customerId

        PIMSLogger.d("username: $loginUser, brand: $brand, customerID: $customerId")
        // All three session fields must be present. For example, a session with a login and brand
        // but a null `customerId` takes the deferred path.
        if (loginUser != null && brand != null && customerId != null) {
            initInWeboManager(context, username = loginUser, brand = brand, customerID = customerId, iw = iw)
        } else {
            // wait for the user session before creating the InWebo instance
            registerSessionAvailable(context, iw = iw)
        }
    }

    /**
     * Initializes [InWeboManager] with a data loader built from the user session data.
     */
    internal fun initInWeboManager(
        context: Context,
        username: String,
        brand: Brand,
        customerID: String,
        packageName: String = context.packageName,
        iw: IW
    ) {
        PIMSLogger.d("username: $username, brand: $brand, customerID: $customerID")
        val loader = DataLoader(
            context = context,
            packageName = packageName,
            brand = brand,
            login = username,
            customerID = customerID
        )
        // Each call replaces any `InWeboIO` set earlier with one built from the latest session
        // data.
        inWeboManager.inWeboIO = InWeboIO(dataLoader = loader, iw = iw)
    }

    private fun subscribeNotifications() {
        val notifications = listOf(
            PIMSNotification.DeviceActivation.Needed,
            PIMSNotification.TrustPhoneNumber.Needed,
            PIMSNotification.OTPToken.Needed
        )
        PIMSLogger.d("subscribeNotifications: $notifications")
        // Every notification in the list goes through `onNotificationReceived`, which chooses the
        // handler by type.
        communicationManager.addNotificationToListen(notifications) { notification -> onNotificationReceived(notification) }
    }

    internal fun onNotificationReceived(notification: PIMSNotification) {
        PIMSLogger.d("onNotificationReceived: ${notification.name}")
        // `runBlocking` holds the calling thread until the chosen handler finishes, including its
        // dispatcher switches. Notification types with no handler are only logged.
        runBlocking {
            when (notification) {
                is PIMSNotification.OTPToken.Needed -> onOTPNotification()
                is PIMSNotification.DeviceActivation.Needed -> onDeviceActivation()
                is PIMSNotification.TrustPhoneNumber.Needed -> onTrustNumber()
                else -> PIMSLogger.w("$notification not handled")
            }
        }
    }

    internal suspend fun onTrustNumber() {
        PIMSLogger.v("")
        // A `Failure` forwards the interactor's error. A `Success` with an empty result, such as
        // no trusted number, sends `NotAvailable`; a non-empty result sends `Available`.
        val notification = when (val trustNumber = trustNumberInteractor.execute()) {
            is ResultInteractor.Failure -> PIMSNotification.TrustPhoneNumber.Failed(trustNumber.error)
            is ResultInteractor.Success -> if (trustNumber.result.isNotEmpty()) {
                PIMSNotification.TrustPhoneNumber.Available
            } else {
                PIMSNotification.TrustPhoneNumber.NotAvailable
            }
        }
        communicationManager.sendNotification(notification)
    }

    internal suspend fun onDeviceActivation() {
        PIMSLogger.v("")
        // The `Success` result is a Boolean: true sends `Available`, false sends `NotAvailable`,
        // and a `Failure` sends `Failed` with its error.
        val notification = when (val activationAvailable = activationInteractor.execute()) {
            is ResultInteractor.Failure -> PIMSNotification.DeviceActivation.Failed(activationAvailable.error)
            is ResultInteractor.Success -> if (activationAvailable.result) {
                PIMSNotification.DeviceActivation.Available
            } else {
                PIMSNotification.DeviceActivation.NotAvailable
            }
        }
        communicationManager.sendNotification(notification)
    }

    internal suspend fun onOTPNotification() {
        PIMSLogger.v("")
        // The OTP is fetched on the IO dispatcher. The session update below then runs on the main
        // dispatcher.
        val otpResult: InWeboResult<String> = withContext(dispatchers.io()) {
            inWeboManager.getOtp()
        }
        withContext(dispatchers.main()) {
            // Success stores the response as the OTP token. Failure records the error for the same
            // token type. Any other `InWeboResult` leaves the session unchanged.
            when (otpResult) {
                is InWeboResult.Success -> {
                    userSessionManager.setToken(otpResult.response, TokenType.OTPToken)
                }
                is InWeboResult.Failure -> {
                    userSessionManager.setTokenError(TokenType.OTPToken, otpResult.error)
                }
                else -> Unit
            }
        }
    }

    /**
     * The listener stays registered until a `UserSession.Available` arrives with login, brand and
     * customer ID all present. Each earlier notification with incomplete data only logs a warning
     * and waits for the next one.
     */
    private fun registerSessionAvailable(context: Context, iw: IW) {
        val notification = listOf(PIMSNotification.UserSession.Available)
        communicationManager.addNotificationToListen(notification) {
            PIMSLogger.d("onReceiveNotification: ${it.name}")
            // Retrieve information from user session manager
            val userSession = userSessionManager.getUserSession()
            val loginUser = userSession?.userLogin
            val brand = userSession?.brand
            val customerId = userSession?.customerId
            if (loginUser != null && brand != null && customerId != null) {
                initInWeboManager(context, username = loginUser, brand = brand, customerID = customerId, iw = iw)
                // Removing the listener after success keeps later session notifications from
                // rebuilding `InWeboIO`. The list passed here is the same one used to register.
                communicationManager.removeNotification(notification)
            } else {
                PIMSLogger.w("Failed to configure InWebo, loginUser:$loginUser, brand: $brand, customerId:$customerId")
            }
        }
    }
}
