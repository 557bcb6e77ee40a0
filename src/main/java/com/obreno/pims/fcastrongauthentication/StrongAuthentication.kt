/*
 * Registers the strong-authentication commands and supplies OTP tokens when one is requested. At
 * construction, the init block builds one InteractorFactory and one BioMetricManager on the main
 * dispatcher. It then maps six command objects to command names and Get or Set types;
 * questionsCommand is mapped twice, once as Get and once as Set. initialize subscribes to the
 * OTPToken.Needed notification before the base initialization runs. When that notification
 * arrives, the handler reads the stored pin token and its expiry, then either hands the token to
 * the user session manager or reports needStrongAuth, deleting both entries when the token has
 * expired.
 */
package com.obreno.pims.fcastrongauthentication

import android.content.Context
import com.obreno.mmx.foundation.extensions.applicationName
import com.obreno.mmx.foundation.extensions.applicationVersion
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.CommandType
import com.obreno.mmx.foundation.tools.PIMSNotification
import com.obreno.mmx.foundation.tools.StoreMode
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.pims.fcastrongauthentication.commands.GetAccountCommand
import com.obreno.pims.fcastrongauthentication.commands.GetPinCodeCommand
import com.obreno.pims.fcastrongauthentication.commands.GetQuestionsCommand
import com.obreno.pims.fcastrongauthentication.commands.SetPINCodeCommand
import com.obreno.pims.fcastrongauthentication.commands.SetQuestionsCommand
import com.obreno.pims.fcastrongauthentication.commands.SetSessionCommand
import com.obreno.pims.fcastrongauthentication.interactors.InteractorFactory
import com.obreno.pims.fcastrongauthentication.manager.BioMetricManager
import com.obreno.pims.fcastrongauthentication.utils.FCAStrongAuthCommand
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Strong Authentication component
 */
class StrongAuthentication(context: Context) : GenericCoreComponent(context) {
    override var version = "1.0.10"
    override var serviceName = "strong"
    override var name = "PIMSFCAStrongAuthentication"
    
    /**
     * These properties sit above the init block because Kotlin runs initializers and init blocks
     * in textual order, and init reads them; moved below it, they would still be unset when the
     * factory is built.
     */
    internal val applicationName = context.applicationName()
    internal val applicationVersion = context.applicationVersion()
    
    /**
     * Also declared before init so the BioMetricManager scope gets a real dispatcher.
     */
    private val mainDispatcher: CoroutineDispatcher =  Dispatchers.Main
    
    /**
     * Initialize commands
     */
    init {
        // One factory is shared by every command; communicationManager and userSessionManager are
        // inherited from GenericCoreComponent.
        val interactorFactory = InteractorFactory(applicationName, applicationVersion, communicationManager, userSessionManager)
        // Only SetPINCodeCommand receives this manager, and its coroutine scope runs on the main
        // thread.
        val bioMetricManger = BioMetricManager(context, CoroutineScope(mainDispatcher))
        
        // Each fillCommandMapper call pairs a handler object with a command name and a command
        // type.
        commandManager.fillCommandMapper(
            SetPINCodeCommand(interactorFactory, bioMetricManger),
            FCAStrongAuthCommand.pinCodeCommand,
            CommandType.Set
        )
        commandManager.fillCommandMapper(
            SetSessionCommand(interactorFactory),
            FCAStrongAuthCommand.sessionCommand,
            CommandType.Set
        )
        commandManager.fillCommandMapper(
            GetAccountCommand(interactorFactory),
            FCAStrongAuthCommand.accountCommand,
            CommandType.Get
        )
        commandManager.fillCommandMapper(
            GetQuestionsCommand(interactorFactory),
            FCAStrongAuthCommand.questionsCommand,
            CommandType.Get
        )
        // Reuses the name registered as Get just above; the Set type is what routes calls here
        // instead.
        commandManager.fillCommandMapper(
            SetQuestionsCommand(interactorFactory),
            FCAStrongAuthCommand.questionsCommand,
            CommandType.Set
        )
        commandManager.fillCommandMapper(
            GetPinCodeCommand(interactorFactory),
            FCAStrongAuthCommand.getPinCodeCommand,
            CommandType.Get
        )
    }
    
    /**
     * Subscribe to notifications, then run the default initialization
     *
     */
    override fun initialize(
        context: Context,
        parameters: Map<String, Any?>,
        callback: (response: Map<String, Any?>) -> Unit,
    ) {
        // Subscribing first puts the listener in place before the base initialization runs and
        // reports through callback.
        subscribeNotifications()
        super.initialize(context, parameters, callback)
    }
    
    /**
     * Subscribe to Notifications
     *
     */
    private fun subscribeNotifications() {
        // This is the only notification subscribed to; any other that reaches the handler falls to
        // its else branch and is only logged.
        val notificationToListen = listOf(
            PIMSNotification.OTPToken.Needed,
        )
        PIMSLogger.d("subscribeNotifications: $notificationToListen")
        // Every notification received is forwarded to onNotificationReceived, which is internal so
        // it can also be called directly.
        communicationManager.addNotificationToListen(notificationToListen) { notification ->
            onNotificationReceived(notification)
        }
    }
    
    /**
     * Notification handler
     *
     */
    internal fun onNotificationReceived(notification: PIMSNotification) {
        PIMSLogger.d("onNotificationReceived: ${notification.name}")
        when (notification) {
            is PIMSNotification.OTPToken.Needed -> {
                onOTPNotification()
            }
            else -> PIMSLogger.w("$notification not handled")
        }
    }
    
    /**
     * Otp event handler
     *
     */
    private fun onOTPNotification() {
        PIMSLogger.v("")
        // A missing, non-String or blank token sets the needStrongAuth error on the OTP token and
        // returns without setting any token.
        val pinToken = (dataManager.read("pinToken", StoreMode.SECURE) as? String)
        if (pinToken.isNullOrBlank()) {
            userSessionManager.setTokenError(TokenType.OTPToken, SAError.needStrongAuth)
            return
        }

        // The expiry is read from application storage, not the secure store, as text;
        // Instant.parse throws on malformed text, and nothing here catches it.
        val expireAt  = (dataManager.read("pinTokenExpiry", StoreMode.APPLICATION) as? String)?.let{Instant.parse(it)}
        // A missing expiry counts as expired. Because isAfter is strict, a token checked at
        // exactly its expiry instant is still used. Deleting both entries means the next
        // notification fails at the blank-token check.
        if (expireAt == null || Instant.now().isAfter(expireAt)) {
            dataManager.delete("pinToken", StoreMode.SECURE)
            dataManager.delete("pinTokenExpiry", StoreMode.APPLICATION)
            userSessionManager.setTokenError(TokenType.OTPToken, SAError.needStrongAuth)
            return
        }

        // This is reached only with a non-blank token whose expiry has not yet passed.
        userSessionManager.setToken(pinToken, TokenType.OTPToken)
    }
}
