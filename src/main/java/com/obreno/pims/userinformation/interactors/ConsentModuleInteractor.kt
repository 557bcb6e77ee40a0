package com.obreno.pims.userinformation.interactors

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.tools.Brand
import com.obreno.mmx.foundation.tools.Either
import com.obreno.mmx.foundation.tools.Environment
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.mmx.foundation.web.business.managers.WebSession
import com.obreno.pims.userinformation.utils.getPreProdUrl
import com.obreno.pims.userinformation.utils.getProdUrl

/**
 * The consent module interactor is here to manage the process of showing the privacy policy (in an in-app webview)
 *
 * @property webSession webSession instance to show the WebView and get the results
 * @property userSessionManager user session manager to get the actual environment and brand (to deduct the url to load)
 *
 * @see getPreProdUrl
 * @see getProdUrl
 */
class ConsentModuleInteractor(private val webSession: WebSession,
                              private val userSessionManager: IUserSessionManager) {

    /**
     * Get the consent module informations by loading the Consent form webview
     * @return Result of the unit model or an error defined in PIMSError
     * @see PIMSError
     */
    suspend operator fun invoke(): Either<Unit, PIMSError> {
        // A missing session, or one without an environment or brand, returns
        // needBasicAuthentication before any webview is shown.
        val environment = userSessionManager.getUserSession()?.environment
            ?: return Either.Negative(PIMSFoundationError.needBasicAuthentication)
        val brand = userSessionManager.getUserSession()?.brand
            ?: return Either.Negative(PIMSFoundationError.needBasicAuthentication)
        // A non-null result from show is treated as the error, and null as success, so a dismissed
        // webview with no error gives Positive(Unit).
        return webSession.show(url = getUrl(environment, brand))?.let {
            Either.Negative(it)
        } ?: Either.Positive(Unit)
    }

    private fun getUrl(environment: Environment, brand: Brand): String {
        return when (environment) {
            // DEV shares the pre-production URL, so the two environments load the same consent
            // page.
            Environment.DEV,
            Environment.PREPROD -> brand.getPreProdUrl()
            Environment.PROD -> brand.getProdUrl()
            else -> ""
        }
    }

}
