/*
 * An authentication component that builds a Configuration from parameters, writes market, brand,
 * environment and credentials into the user session, sets up the Gigya SDK and registers get and
 * set commands with the command manager. initialize must run first: it sets the lateinit
 * configuration that the interactor factory and GetUserCommand read, and it starts the token
 * refresh executor on an IO scope. configure later re-reads the parameters and reapplies the
 * session and Gigya setup only when something changed and no user is logged in. release stops the
 * refresh executor after the base release.
 */
package com.obreno.pims.fcabasicauthentication

import android.app.Application
import android.content.Context

import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.account.models.GigyaAccount
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.CommandType
import com.obreno.mmx.foundation.tools.DispatcherProvider
import com.obreno.mmx.foundation.tools.UserSession
import com.obreno.mmx.foundation.userSession.model.FCACredential
import com.obreno.pims.fcabasicauthentication.commands.GetAccountCommand
import com.obreno.pims.fcabasicauthentication.commands.GetCheckCommand
import com.obreno.pims.fcabasicauthentication.commands.GetKeyCommand
import com.obreno.pims.fcabasicauthentication.commands.GetTokenCommand
import com.obreno.pims.fcabasicauthentication.commands.GetUserCommand
import com.obreno.pims.fcabasicauthentication.commands.SetAccountCammand
import com.obreno.pims.fcabasicauthentication.commands.SetUserCommand
import com.obreno.pims.fcabasicauthentication.interactors.InteractorFactory
import com.obreno.pims.fcabasicauthentication.interactors.RefreshTokenExecutor
import com.obreno.pims.fcabasicauthentication.models.Configuration
import com.obreno.pims.fcabasicauthentication.models.asFCACredential
import com.obreno.pims.fcabasicauthentication.providers.CognitoProvider
import com.obreno.pims.fcabasicauthentication.providers.GigyaProvider
import com.obreno.pims.fcabasicauthentication.utils.DispatcherProviders
import com.obreno.pims.fcabasicauthentication.utils.FCABasicAuthCommand

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class BasicAuthentication(
    val context: Context
) : GenericCoreComponent(context) {

    override var version: String = "1.0.9"
    override var serviceName: String = "basic"
    override var name: String = "PIMSFCABasicAuthentication"
    /**
     * Set by initialize and replaced by configure. Reading it earlier throws
     * UninitializedPropertyAccessException, and so does any access to interactors, whose getter
     * reads it.
     */
    lateinit var configuration: Configuration

    /**
     * The getter builds a new InteractorFactory on every access, so callers see the configuration
     * and providers current at call time, not those from when a command was registered.
     */
    private val interactorsProvider: IIteractorsProvider = object : IIteractorsProvider {
        override val interactors: InteractorFactory
            get() = InteractorFactory(
                component = this@BasicAuthentication,
                gigyaProvider,
                cognitoProvider,
                configuration,
                gigya,
                context
            )
    }
    private val dispatcher: DispatcherProvider = DispatcherProviders()

    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling its siblings in the scope
     * below.
     */
    private val job: CompletableJob = SupervisorJob()

    private val scope = CoroutineScope(dispatcher.io().plus(job))

    /**
     * Fetched on first use. In initialize that happens when GetUserCommand is built, which comes
     * after initializeGigyaInstance has set the application and keys.
     */
    private val gigya  by lazy {
        Gigya.getInstance(GigyaAccount::class.java)
    }

    val gigyaProvider  by lazy {
        GigyaProvider(gigya, connectivityManager)
    }
    private val cognitoProvider : CognitoProvider by lazy {
        CognitoProvider(
            context = context,
            userSessionManager = userSessionManager,
            dataManager = dataManager,
            communicationManager = communicationManager
        )
    }

    /**
     * Gets the scope, this component and the provider, so each refresh runs in that scope and
     * obtains fresh interactors.
     */
    private val refreshTokenExecutor by lazy {
        RefreshTokenExecutor(scope, this, interactorsProvider)
    }

    /**
     * If the Configuration is invalid, the error is logged and passed to the callback as a map,
     * and nothing else runs, not even the base initialize. Otherwise the session and Gigya are set
     * up before the commands are registered and before the refresh starts, and the base initialize
     * runs last with the callback.
     */
    override fun initialize(context: Context, parameters: Map<String, Any?>, callback: (Map<String, Any?>) -> Unit) {
        try {
             configuration = Configuration.create(parameters)
        } catch (error: PIMSError) {
            PIMSLogger.w(error.toString())
            callback(error.asMap())
            return
        }
        setUserSession(configuration)
        initializeGigyaInstance(context, configuration)
        // The user and account command names are each registered under both Set and Get, with
        // different handlers for each type.
        commandManager.fillCommandMapper(
            SetUserCommand(interactorsProvider),
            FCABasicAuthCommand.getUserAuthenticationCommand(),
            CommandType.Set
        )
        commandManager.fillCommandMapper(
            GetUserCommand(gigya, gigyaProvider, configuration),
            FCABasicAuthCommand.getUserAuthenticationCommand(),
            CommandType.Get
        )
        commandManager.fillCommandMapper(
            GetTokenCommand(interactorsProvider),
            FCABasicAuthCommand.getTokenAuthenticationCommand(),
            CommandType.Get
        )
        commandManager.fillCommandMapper(
            GetKeyCommand(interactorsProvider),
            FCABasicAuthCommand.getKeyCommand(),
            CommandType.Get
        )
        commandManager.fillCommandMapper(
            GetAccountCommand(interactorsProvider),
            FCABasicAuthCommand.getAccountAuthenticationCommand(),
            CommandType.Get
        )
        commandManager.fillCommandMapper(
            SetAccountCammand(interactorsProvider),
            FCABasicAuthCommand.getAccountAuthenticationCommand(),
            CommandType.Set
        )
        commandManager.fillCommandMapper(
            GetCheckCommand(interactorsProvider),
            FCABasicAuthCommand.getCheckAuthenticationCommand(),
            CommandType.Get
        )

        // Start refresh process
        refreshTokenExecutor.start()

        super.initialize(context, parameters, callback)
    }

    /**
     * A parse error is logged and rethrown before any state changes, so the current configuration
     * stays in place.
     */
    @Throws(PIMSError::class)
    override fun configure(parameters: Map<String, Any?>) {
        parameters.dLog()
        val configuration: Configuration
        try {
            configuration = Configuration.create(parameters)
        } catch (error: PIMSError) {
            PIMSLogger.w(error.toString())
            throw error
        }
        val userSession = userSessionManager.getUserSession()
        // With no stored session, every comparison is made against null, so any non-null
        // configured value counts as a change.
        if (userSession?.market != configuration.profile.market
                || userSession?.environment != configuration.environment
                || userSession?.brand != configuration.profile.brand
                || userSession?.fcaCredentials != configuration.credential.asFCACredential()
        ) {
            // The change is applied only when userLogin is null. Otherwise error 2385 is
            // logged and thrown.
            if (userSessionManager.getUserSession()?.userLogin == null) {
                setUserSession(configuration)
                initializeGigyaInstance(context, configuration)
                super.configure(parameters)
            } else {
                val error = PIMSErrorFactory.create(
                    2385,
                    "logout needed before change configuration",
                    null
                )
                PIMSLogger.e(error)
                throw error
            }
        }
        // Reached only when nothing changed or the change was applied. The 2385 path throws first,
        // so a logged-in user keeps the old configuration.
        this.configuration = configuration
    }

    /**
     * The base release runs before the refresh executor is stopped.
     */
    override fun release() {
        super.release()
        refreshTokenExecutor.stop()
    }

    /**
     * Updates the stored session in place, or starts a new one if none exists. It copies the
     * environment, brand, market and every credential field, then saves the session with an empty
     * callback that ignores the result.
     */
    private fun setUserSession(configuration: Configuration) {
        PIMSLogger.d("configuration: $configuration")
        val userSession = userSessionManager.getUserSession() ?: UserSession()
        userSession.environment =  configuration.environment
        userSession.brand = configuration.profile.brand
        userSession.market = configuration.profile.market
        userSession.fcaCredentials = FCACredential(
            gigyaApiKey = configuration.credential.gigyaApiKey,
            gigyaDataCenter = configuration.credential.gigyaDataCenter,
            cognitoApiKey = configuration.credential.cognitoApiKey,
            fclApiKey = configuration.credential.fclApiKey,
            sdpApiKey = configuration.credential.sdpApiKey,
            mqttName = configuration.credential.mqttName,
            mqttUrl = configuration.credential.mqttUrl,
            lambdaEndpoint = configuration.credential.lambdaEndpoint
        )
        userSessionManager.setUserSession(
            userSession = userSession,
            callback = {}
        )
    }

    private fun initializeGigyaInstance(context: Context, configuration: Configuration?) {
        PIMSLogger.v("configuration: $configuration")
        // If the application context is not an Application, the as? cast yields null, and that
        // null is what setApplication receives.
        val app = context.applicationContext
        Gigya.setApplication((app as? Application))
        // Init Gigya
        Gigya.getInstance().init(
            configuration?.credential?.gigyaApiKey ?: "",
            configuration?.credential?.gigyaDataCenter ?: ""
        )
    }

}
