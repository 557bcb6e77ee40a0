/*
 * Resolves the customer ID, preferring a non-empty cached value. Otherwise it runs the refresh
 * interactor, reads the JWT from CacheManager, checks it with validate against the configured
 * client ID and URL, and caches the ID it carries. Every outcome reaches the caller through the
 * result callback. A missing or unreadable token is reported as code 2319, and a token that fails
 * isValid is reported as code 2318.
 */
package com.obreno.pims.basicauthentication.interactors.useCase

import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.basicauthentication.interactors.base.InteractorResult
import com.obreno.pims.basicauthentication.manager.IContextProvider
import com.obreno.pims.basicauthentication.manager.model.JWTToken
import com.obreno.pims.basicauthentication.storage.CacheManager
import com.obreno.pims.basicauthentication.utils.extensions.hide

open class GetCustomerIdInteractor internal constructor(
    private val contextProvider: IContextProvider,
    private val cache: CacheManager,
    private val refreshInteractor: RefreshCVSInteractor
) {

    companion object {
        private const val ERROR_CODE_ID_TOKEN_BAD_FORMAT: Int = 2319
        private const val ERROR_MESSAGE_ID_TOKEN_BAD_FORMAT: String = "Id token bad format"
        private const val ERROR_CODE_ID_TOKEN_INVALID: Int = 2318
        private const val ERROR_MESSAGE_ID_TOKEN_INVALID: String = "Id Token Invalid"
    }

    fun execute(refresh: Boolean, result: (InteractorResult<String>) -> Unit) {
        PIMSLogger.v("refresh: $refresh")
        // A cached ID returns early even when refresh is true, and an empty string counts as
        // absent and falls through to the refresh.
        cache.getCustomerId()?.let {
            if (it.isNotEmpty()) {
                result(InteractorResult.Success(it))
                return
            }
        }
        // Refresh failures pass through unchanged, and on success the response payload is not used
        // because the JWT is read from the cache instead.
        refreshInteractor.execute(refresh) {
            PIMSLogger.d("result::$it")
            when (it) {
                is InteractorResult.Success -> {
                    try {
                        cache.getJwtToken()?.let { jwtToken ->
                            val error = validate(
                                jwtToken,
                                contextProvider.configuration.credential.clientId,
                                contextProvider.configuration.url
                            )
                            if (error != null) {
                                result(InteractorResult.Failed(error))
                            } else {
                                // Caching the ID here lets the next execute return from the early
                                // cache check without running a refresh.
                                cache.setCustomerId(jwtToken.customerID)
                                result(InteractorResult.Success(jwtToken.customerID))
                            }
                        } ?: run {
                            val error = PIMSErrorFactory.create(
                                ERROR_CODE_ID_TOKEN_BAD_FORMAT,
                                ERROR_MESSAGE_ID_TOKEN_BAD_FORMAT
                            )
                            result(InteractorResult.Failed(error))
                        }
                    } catch (e: Exception) {
                        val error = PIMSErrorFactory.create(
                            ERROR_CODE_ID_TOKEN_BAD_FORMAT,
                            ERROR_MESSAGE_ID_TOKEN_BAD_FORMAT
                        )
                        result(InteractorResult.Failed(error))
                    }
                }
                is InteractorResult.Failed -> result(InteractorResult.Failed(it.error))
            }
        }
    }

    /**
     * Returns null both when the token passes and when jwtToken is null, so a null token is not an
     * error here and execute handles that case itself. The value given to isValid is baseUrl with
     * ":443/am/oauth2" appended, so a baseUrl of B is checked as B:443/am/oauth2.
     */
    fun validate(jwtToken: JWTToken?, clientId: String, baseUrl: String): PIMSError? {
        PIMSLogger.d("clientId: ${clientId.hide(3, clientId.length - 3)}, baseUrl: $baseUrl, jwtToken: $jwtToken")
        jwtToken?.let {
            if (!it.isValid(clientId, "$baseUrl:443/am/oauth2"))
                return PIMSErrorFactory.create(ERROR_CODE_ID_TOKEN_INVALID, ERROR_MESSAGE_ID_TOKEN_INVALID)
                    .wLog()
        }
        return null
    }

}
