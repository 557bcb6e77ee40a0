/*
 * Wires up basic authentication. initialize turns the parameter map into a Configuration, builds
 * the HTTP clients and interactors, seeds the user session from cached tokens, registers three
 * authentication commands and subscribes to token notifications. These steps run in that order
 * because each one reads fields the previous one sets. A token notification leads to refreshToken,
 * which runs one CVS refresh at a time and then writes the new token, or an error, into the user
 * session. The shared state is the lateinit Configuration, the cache and the session held by
 * userSessionManager. configure can swap the Configuration later, and the context provider hands
 * the current one to the interactors on every read.
 */
package com.obreno.pims.basicauthentication.manager

import android.content.Context

import com.google.gson.Gson
import com.obreno.mmx.foundation.communication.CommunicationManager
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.CommandName
import com.obreno.mmx.foundation.tools.CommandType
import com.obreno.mmx.foundation.tools.Either
import com.obreno.mmx.foundation.tools.PIMSNotification
import com.obreno.mmx.foundation.tools.StoreMode
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.tools.UserSession
import com.obreno.mmx.foundation.web.business.managers.WebSession
import com.obreno.pims.basicauthentication.api.customer.CustomerAtHttp
import com.obreno.pims.basicauthentication.api.oauth.OAuthHttp
import com.obreno.pims.basicauthentication.command.GetAuthenticationAccountCommand
import com.obreno.pims.basicauthentication.command.GetAuthenticationTokenCommand
import com.obreno.pims.basicauthentication.command.SetAuthenticationUserCommand
import com.obreno.pims.basicauthentication.interactors.base.InteractorResult
import com.obreno.pims.basicauthentication.interactors.useCase.CreateAccountInteractor
import com.obreno.pims.basicauthentication.interactors.useCase.GetCVSTokenInteractor
import com.obreno.pims.basicauthentication.interactors.useCase.GetCustomerAtInteractor
import com.obreno.pims.basicauthentication.interactors.useCase.GetCustomerIdInteractor
import com.obreno.pims.basicauthentication.interactors.useCase.GetEmailInteractor
import com.obreno.pims.basicauthentication.interactors.useCase.GetIdTokenInteractor
import com.obreno.pims.basicauthentication.interactors.useCase.LoginInteractor
import com.obreno.pims.basicauthentication.interactors.useCase.LogoutInteractor
import com.obreno.pims.basicauthentication.interactors.useCase.RefreshCVSInteractor
import com.obreno.pims.basicauthentication.interactors.useCase.UpdateLoginInteractor
import com.obreno.pims.basicauthentication.interactors.useCase.UpdatePasswordInteractor
import com.obreno.pims.basicauthentication.manager.login.authorization.request.AuthorizationDataBuilder
import com.obreno.pims.basicauthentication.manager.login.authorization.request.AuthorizationRequestHandler
import com.obreno.pims.basicauthentication.manager.login.authorization.result.AuthorizationResultHandler
import com.obreno.pims.basicauthentication.manager.login.token.request.TokenRequestHandler
import com.obreno.pims.basicauthentication.manager.login.token.result.TokenResultHandler
import com.obreno.pims.basicauthentication.manager.model.Configuration
import com.obreno.pims.basicauthentication.manager.model.JWTToken
import com.obreno.pims.basicauthentication.manager.model.Payload
import com.obreno.pims.basicauthentication.network.RetrofitBuilder
import com.obreno.pims.basicauthentication.storage.CacheManager
import com.obreno.pims.basicauthentication.utils.extensions.decode
import com.obreno.pims.basicauthentication.utils.extensions.toBrandUrl
import com.obreno.pims.basicauthentication.utils.extensions.asTokenType
import com.obreno.pims.basicauthentication.utils.extensions.hide

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import okhttp3.HttpUrl.Companion.toHttpUrl

class PIMSBasicAuthentication(val context: Context):GenericCoreComponent(context) {
    override var serviceName: String = "basic"
    override var name: String = "PIMSBasicAuthentication"
    override var version: String = "1.1.6"

    /**
     * Each getter reads the enclosing field at call time and does not keep a copy, so interactors
     * holding this provider see a Configuration that configure has replaced. Reading configuration
     * or authHttp before initialize assigns them throws UninitializedPropertyAccessException.
     */
    private val contextProvider = object : IContextProvider{
        override val configuration: Configuration
            get() = this@PIMSBasicAuthentication.configuration

        override val authHttp: OAuthHttp
            get() = this@PIMSBasicAuthentication.oauthHttp

        override val customerAtHttp: CustomerAtHttp
            get() = this@PIMSBasicAuthentication.customerAtHttp

    }
    
    /**
     * Every lateinit field below is assigned in initialize. Calling refreshToken or
     * updateUserSession before a successful initialize fails with
     * UninitializedPropertyAccessException.
     */
    private lateinit var loginInteractor: LoginInteractor

    private lateinit var oauthHttp : OAuthHttp
    private lateinit var customerAtHttp : CustomerAtHttp
    private lateinit var cvsTokenInteractor : GetCVSTokenInteractor
    private lateinit var customerIdInteractor: GetCustomerIdInteractor
    private lateinit var customerAtInteractor : GetCustomerAtInteractor
    private lateinit var idTokenInteractor : GetIdTokenInteractor
    private lateinit var emailInteractor : GetEmailInteractor
    private lateinit var createAccountInteractor : CreateAccountInteractor
    private lateinit var updatePasswordInteractor: UpdatePasswordInteractor
    private lateinit var updateLoginInteractor: UpdateLoginInteractor

    private lateinit var refreshCVSTokenInteractor: RefreshCVSInteractor
    private lateinit var logoutInteractor: LogoutInteractor
    private lateinit var cache: CacheManager
    private lateinit var configuration: Configuration

    /**
     * The three command names registered in fillCommand, all under "authentication".
     */
    private val pimsAuthenticationUser = CommandName(
        "authentication",
        "user"
    )
    private val pimsAuthenticationAccount = CommandName(
        "authentication",
        "account"
    )
    private val pimsAuthenticationToken = CommandName(
        "authentication",
        "token"
    )

    /**
     * The five notifications that trigger refreshToken. subscribe turns each one into a TokenType
     * with asTokenType.
     */
    private val listNotification = listOf(
        PIMSNotification.CVSToken.Needed,
        PIMSNotification.IDToken.Needed,
        PIMSNotification.CustomerID.Needed,
        PIMSNotification.CVSToken.RefreshNeeded,
        PIMSNotification.IDToken.RefreshNeeded
    )

    /**
     * The SupervisorJob stops one failed launch from cancelling the scope, so later sendTokenError
     * calls still run. The scope uses the Default dispatcher, not the main thread.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)
    /**
     * Marks a refresh as in flight so that refreshToken starts at most one at a time.
     */
    private val reentrantReadWriteLockPending = ReentrantReadWriteLockPending()

    /**
     * Main-thread scope passed to the refresh, logout and customer interactors.
     */
    private val mainScope = CoroutineScope(Dispatchers.Main)

    override fun initialize(context: Context, parameters: Map<String, Any?>, callback: (Map<String, Any?>) -> Unit) {
        PIMSLogger.v("parameters $parameters")
        // On an invalid parameter map the error goes to the callback as a map and the method
        // returns before super.initialize. Nothing after this point is set up, and the lateinit
        // fields stay unassigned.
        configuration = try {
            Configuration.create(parameters)
        }catch (exception: PIMSError){
            PIMSLogger.w(exception, "Failed to create configuration")
            callback.invoke(exception.asMap())
            return
        }
        // The order below matters. prepareInteractors needs cache and configuration, and
        // setUserSession and fillCommand read the interactors it creates. subscribe comes last so
        // that no notification reaches refreshToken before cvsTokenInteractor exists.
        cache = CacheManager(context, dataManager)
        prepareInteractors()
        setUserSession(configuration)
        fillCommand()
        subscribe()
        super.initialize(context, parameters, callback)
    }

    @Throws(PIMSError::class)
    override fun configure(parameters: Map<String, Any?>) {
        PIMSLogger.d("parameters: $parameters")
        val configuration = try {
            Configuration.create(parameters)
        }catch (exception: PIMSError){
            PIMSLogger.w(exception, "Failed to create configuration")
            throw exception
        }
        // if configuration change recreate usersession
        if(userSessionManager.getUserSession()?.environment != configuration.environment ||
            userSessionManager.getUserSession()?.brand != configuration.profile.brand ||
            userSessionManager.getUserSession()?.clientSecret != configuration.credential.clientSecret ||
            userSessionManager.getUserSession()?.clientId != configuration.credential.clientId) {
            // A session with a logged-in user blocks the change with error 2385. Because the throw
            // comes before any assignment, the previous configuration stays in place.
            if ((userSessionManager.getUserSession() != null && userSessionManager.getUserSession()?.userLogin != null)) {
                val error = PIMSErrorFactory.create(2385, "logout needed before change configuration", null)
                PIMSLogger.e(error)
                throw(error)
            }
            // The new session carries no tokens, customer id or login, so tokens held under the
            // old settings no longer appear in the session.
            val userSession = UserSession()
            userSession.environment = configuration.environment
            userSession.brand = configuration.profile.brand
            userSession.clientId = configuration.credential.clientId
            userSession.clientSecret = configuration.credential.clientSecret
            userSessionManager.setUserSession(userSession) {}
        }
        // Assigned last, so every failure path above leaves this.configuration unchanged.
        // configure does not rebuild the Retrofit instance created in prepareInteractors.
        this.configuration = configuration
    }

    private fun prepareInteractors() {
        PIMSLogger.v("")
        // The cast throws ClassCastException if communicationManager is not a
        // CommunicationManager.
        customerAtHttp = CustomerAtHttp(communicationManager as CommunicationManager)
        // The configured URL is parsed with toHttpUrl, which throws IllegalArgumentException for a
        // malformed URL.
        val retrofit = RetrofitBuilder.create(context, contextProvider.configuration.url.toHttpUrl())
        oauthHttp = OAuthHttp(contextProvider, retrofit)
        // This one RefreshCVSInteractor instance is shared by the logout, email, ID token,
        // customer id and CVS token interactors.
        refreshCVSTokenInteractor = RefreshCVSInteractor(mainScope ,cache, contextProvider)
        logoutInteractor = LogoutInteractor(
            mainScope,
            contextProvider = contextProvider,
            cache = cache,
            refreshCVSInteractor = refreshCVSTokenInteractor,
            communicationManager = communicationManager
        )
        emailInteractor = GetEmailInteractor(refreshCVSTokenInteractor)
        val authorizationDataBuilder = AuthorizationDataBuilder(contextProvider)
        val authorizationRequestHandler = AuthorizationRequestHandler()
        val authorizationResultHandler = AuthorizationResultHandler()
        val tokenRequestHandler = TokenRequestHandler(contextProvider)
        val tokenResultHandler = TokenResultHandler(cache)
        // Login is a pipeline of authorization data, authorization request and result, then token
        // request and result; the token result handler writes into the cache.
        loginInteractor = LoginInteractor(authorizationDataBuilder, authorizationRequestHandler, authorizationResultHandler, tokenRequestHandler, tokenResultHandler)
        idTokenInteractor = GetIdTokenInteractor(cache, contextProvider, refreshCVSTokenInteractor)
        customerIdInteractor = GetCustomerIdInteractor(contextProvider, cache, refreshCVSTokenInteractor)
        customerAtInteractor = GetCustomerAtInteractor(mainScope, contextProvider, cache)
        cvsTokenInteractor = GetCVSTokenInteractor(refreshCVSTokenInteractor)

        // One WebSession is shared by the three interactors that create accounts or change the
        // password or login.
        val webSession = WebSession(context)
        createAccountInteractor = CreateAccountInteractor(webSession, contextProvider)
        updatePasswordInteractor = UpdatePasswordInteractor(webSession, contextProvider)
        updateLoginInteractor = UpdateLoginInteractor(webSession, contextProvider)
    }

    private fun fillCommand() {
        PIMSLogger.v("")
        // The set-user command receives every interactor that changes the user: create, update
        // password, update login, login and logout.
        val setAuthenticationUserCommand = SetAuthenticationUserCommand(context, createAccountInteractor, updatePasswordInteractor, updateLoginInteractor,loginInteractor, logoutInteractor )
        commandManager.fillCommandMapper(setAuthenticationUserCommand, pimsAuthenticationUser, CommandType.Set)

        val getAuthenticationAccountCommand = GetAuthenticationAccountCommand()
        commandManager.fillCommandMapper(getAuthenticationAccountCommand, pimsAuthenticationAccount, CommandType.Get)

        // The token command gets its own main-thread scope, separate from mainScope.
        val scopeTokenCommand = CoroutineScope(Dispatchers.Main)
        val getAuthenticationTokenCommand = GetAuthenticationTokenCommand(
            idTokenInteractor,
            customerAtInteractor,
            cvsTokenInteractor,
            cache,
            scopeTokenCommand)
        commandManager.fillCommandMapper(getAuthenticationTokenCommand, pimsAuthenticationToken, CommandType.Get)
    }

    private fun setUserSession(configuration: Configuration) {
        // The let yields true when environment or brand differ and false when both match. A
        // missing session makes the expression null, and null != false is true, so a fresh session
        // is built. Example: same environment but a different brand gives true; both equal gives
        // false, and the else branch only refreshes the credentials. Unlike configure, a change in
        // client id or secret alone never triggers a rebuild here.
        if(userSessionManager.getUserSession()?.let { it.environment != configuration.environment || it.brand != configuration.profile.brand} != false){
            val userSession = UserSession()
            userSession.environment = configuration.environment
            userSession.brand = configuration.profile.brand
            userSession.clientId = configuration.credential.clientId
            userSession.clientSecret = configuration.credential.clientSecret
            // Tokens already in the cache are copied into the fresh session.
            val tokenCVS = cvsTokenInteractor.lastAccessToken()
            if(tokenCVS != null){
                userSession.tokens[TokenType.CVSToken.toString()] = tokenCVS
            }
            val tokenIDToken = idTokenInteractor.idToken()
            if (tokenIDToken != null){
                userSession.tokens[TokenType.IDToken.toString()] = tokenIDToken
                // customerId is set only when the ID token passes validation. userLogin is taken
                // from the email interactor whenever an ID token exists, whether or not it is
                // valid.
                val either = extractJwtToken(tokenIDToken)
                if (either is Either.Positive) {
                    userSession.customerId = either.value.customerID
                }
                userSession.userLogin = emailInteractor.email()
            }
            userSessionManager.setUserSession(userSession) {}
        } else {
            // The existing session object is kept; only the client credentials are overwritten and
            // the session is stored again.
            userSessionManager.getUserSession()?.let {
                it.clientId = configuration.credential.clientId
                it.clientSecret = configuration.credential.clientSecret
                userSessionManager.setUserSession(it) {}
            }
        }
    }

    /**
     * Always refreshes through the CVS interactor with true, whatever tokenType says; tokenType
     * only chooses which token is written back. While a refresh is pending, further calls return
     * at once and are dropped, not queued. The pending mark is cleared only inside the callback,
     * after the result has been handled.
     */
    fun refreshToken (tokenType: TokenType) {
        PIMSLogger.v("")
        if (!reentrantReadWriteLockPending.isPending()) {
            reentrantReadWriteLockPending.setPending()
            cvsTokenInteractor.execute(true) {
                PIMSLogger.v("result: $it")
                when (it) {
                    is InteractorResult.Success -> {
                        handleSuccessRefresh(tokenType)
                    }
                    is InteractorResult.Failed -> {
                        handleErrorRefresh(tokenType, it.error)
                    }
                }
                reentrantReadWriteLockPending.reset()
            }
        }
    }

    private fun handleSuccessRefresh (tokenType: TokenType) {
        PIMSLogger.v("")
        // The CVS token is stored together with the expiration date from
        // refreshCVSTokenInteractor. If no token is cached after a successful refresh, error 2000
        // is reported instead.
        if (tokenType == TokenType.CVSToken) {
            val cvsTokenLocal = cvsTokenInteractor.lastAccessToken()
            if (cvsTokenLocal == null) {
                sendTokenError(PIMSError(2000,"Unknown error"), TokenType.CVSToken)
                return
            } else {
                userSessionManager.setToken(
                    cvsTokenLocal,
                    TokenType.CVSToken,
                    refreshCVSTokenInteractor.expirationTokenDate()
                )
            }
        } else {
            // Every type other than CVSToken follows the ID token path.
            val idTokenLocal = idTokenInteractor.idToken()
            PIMSLogger.d("idToken present: ${idTokenLocal != null}")
            if (idTokenLocal == null) {
                val error = PIMSError(2000,"Unknown error")
                PIMSLogger.d(error.toString())
                sendTokenError (error, TokenType.IDToken )
                return
            }else {
                // A valid token first updates customerId and userLogin in the session and is then
                // stored. An invalid one records its error (2318 from validate) directly, not
                // through sendTokenError.
                val either = extractJwtToken(idTokenLocal).dLog()
                if (either is Either.Positive) {
                    userSessionManager.getUserSession()?.let {session ->
                        session.customerId = either.value.customerID
                        session.userLogin = either.value.email
                        userSessionManager.setUserSession(session) {}
                    }
                    setToken(idTokenLocal, TokenType.IDToken)
                } else if (either is Either.Negative) {
                    setTokenError(either.value, TokenType.IDToken)
                }
            }
        }
    }

    private fun sendTokenError(error: PIMSError, type: TokenType) {
        PIMSLogger.w("error: $error, type: $type")
        // The error is recorded in a coroutine on the Default scope, so it may be stored after
        // this method has returned.
        scope.launch {
            setTokenError(error, type)
        }
    }

    private fun handleErrorRefresh (tokenType: TokenType, error: PIMSError?) {
        PIMSLogger.w("error: $error")
        // Only an error equal to a PIMSError built with code 2301 and this message leads to
        // logoutForRefresh. After logout completes, the session is cleared, the error is sent for
        // the token type, and UserSession.Unavailable is broadcast, in that order.
        if (error == PIMSError(2301,"Need Basic Authentication")) {
            logoutInteractor.logoutForRefresh(true) { logoutResponse ->
                clearUserSession()
                if (tokenType == TokenType.CVSToken) {
                    sendTokenError(error, TokenType.CVSToken)
                } else {
                    sendTokenError(error, TokenType.IDToken)
                }
                communicationManager.sendNotification(PIMSNotification.UserSession.Unavailable)
            }
        } else {
            // A null error records nothing, so this refresh leaves neither a new token nor an
            // error for the requested type.
            error?.let {
                if (tokenType == TokenType.CVSToken) {
                    sendTokenError(it, TokenType.CVSToken)
                } else {
                    sendTokenError(it, TokenType.IDToken)
                }
            }
        }
    }

    /**
     * Decodes the ID token to JSON and maps it with Gson onto Payload. It then checks the token
     * against the current client id and an issuer built from the brand URL for the current
     * environment.
     */
    private fun extractJwtToken(idToken : String): Either<JWTToken, PIMSError> {
        PIMSLogger.v("")
        val json = idToken.decode()
        val payload = Gson().fromJson(json, Payload::class.java)
        val jwt = JWTToken(payload)
        return validate(
            jwt,
            configuration.credential.clientId,
            configuration.profile.brand.toBrandUrl(configuration.environment).url)
    }

    private fun validate(jwtToken: JWTToken, clientId: String, baseUrl: String): Either<JWTToken, PIMSError> {
        PIMSLogger.v("clientId: ${clientId.hide(3, clientId.length - 3)}, baseUrl: $baseUrl, jwtToken: ${jwtToken.customerID}")
        // The expected issuer is the brand URL with ":443/am/oauth2" appended. A failed check
        // yields error 2318 wrapped in Either.Negative.
        return if (!jwtToken.isValid(clientId, "$baseUrl:443/am/oauth2")) {
            Either.Negative(PIMSErrorFactory.create(2318,"Id Token Invalid"))
        } else {
            Either.Positive(jwtToken as JWTToken)
        }
    }

    /**
     * Rebuilds the session from configuration and cached tokens, reusing the existing session
     * object if there is one.
     */
    fun updateUserSession() {
        PIMSLogger.v("")
        val userSession = userSessionManager.getUserSession() ?: UserSession()
        userSession.environment = configuration.environment
        userSession.brand = configuration.profile.brand
        userSession.clientId = configuration.credential.clientId
        userSession.clientSecret = configuration.credential.clientSecret
        // Both token entries are overwritten even when the interactor returns null, which leaves a
        // null entry. Only the CVS token gets an expiration date here.
        userSession.tokens[TokenType.CVSToken.toString()] = cvsTokenInteractor.lastAccessToken()
        userSession.tokens[TokenType.IDToken.toString()] = idTokenInteractor.idToken()
        userSession.tokensExpirationDate[TokenType.CVSToken.toString()] = cvsTokenInteractor.getLastExpirationDate()
        // A valid ID token also sets customerId and userLogin and writes its email to the cache.
        // An invalid one leaves those session fields as they were.
        idTokenInteractor.idToken()?.let { jwtToken ->
            val either = extractJwtToken(jwtToken)
            if (either is Either.Positive) {
                userSession.customerId = either.value.customerID
                userSession.userLogin = either.value.email
                cache.setEmail(either.value.email)
            }
        }
        userSessionManager.setUserSession(userSession) {}
    }

    /**
     * Clears the session and also deletes the "username" entry from secure storage.
     */
    fun clearUserSession() {
        PIMSLogger.v("")
        userSessionManager.clearUserSession {}
        (dataManager).delete("username", mode = StoreMode.SECURE)
    }

    private fun subscribe() {
        PIMSLogger.v("")
        // Every notification in listNotification starts refreshToken with the token type mapped
        // from that notification.
        communicationManager.addNotificationToListen(listNotification) {
            refreshToken(it.asTokenType())
        }
    }

    private fun setToken (token: String, type: TokenType) {
        PIMSLogger.v("type: $type")
        // No expiration date is passed, unlike the CVS path in handleSuccessRefresh.
        userSessionManager.setToken(token, type)
    }

    private fun setTokenError(error: PIMSError, type: TokenType) {
        PIMSLogger.v("error: $error, type: $type")
        // Records the error for this token type in the user session.
        userSessionManager.setTokenError(type, error)
    }
}
