/*
 * Builds the authentication component's interactor objects from the providers, configuration, SDK
 * instance and context given at construction. Every property getter and factory function makes a
 * new interactor on each call and caches nothing, so two reads of the same property return two
 * distinct objects. The refreshToken property and refreshTokenInteractor() build refresh
 * interactors with identical arguments.
 */
package com.obreno.pims.fcabasicauthentication.interactors

import android.content.Context

import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.account.models.GigyaAccount
import com.obreno.pims.fcabasicauthentication.BasicAuthentication
import com.obreno.pims.fcabasicauthentication.models.Configuration
import com.obreno.pims.fcabasicauthentication.providers.CognitoProvider
import com.obreno.pims.fcabasicauthentication.providers.GigyaProvider

class InteractorFactory(
    val component: BasicAuthentication,
    val gigyaProvider: GigyaProvider,
    val cognitoProvider: CognitoProvider,
    val configuration: Configuration?,
    val gigya: Gigya<GigyaAccount>,
    val context: Context
) {

    /**
     * A new LoginInteractor is made on each read, so a caller that needs to keep using one
     * instance should hold on to the reference.
     */
    internal val login: LoginInteractor
        get() {
            return LoginInteractor(
                component,
                gigyaProvider,
                cognitoProvider,
                gigya,
                configuration
            )
        }

    /**
     * This has the same arguments as refreshTokenInteractor(), so a change to one should be made
     * to the other as well.
     */
    val refreshToken: RefreshTokenInteractor
        get() {
            return RefreshTokenInteractor(
                component,
                gigyaProvider,
                cognitoProvider,
                gigya,
                configuration
            )
        }

    /**
     * This is the only interactor that takes the context; the session and communication managers
     * are read from component each time it is built.
     */
    internal val disclaimerCode: DisclaimerCodeInteractor
        get() {
            return DisclaimerCodeInteractor(
                context, component.userSessionManager, component.communicationManager
            )
        }

    internal fun refreshTokenInteractor(): RefreshTokenInteractor {
        return RefreshTokenInteractor(
            component,
            gigyaProvider,
            cognitoProvider,
            gigya,
            configuration
        )
    }

    /**
     * A new instance is returned on every call, like every other member of this factory.
     */
    fun setAccountDetails(): SetAccountDetailsInteractor {
        return SetAccountDetailsInteractor(component, gigyaProvider)
    }

    fun getProfileDetails(): GetProfileDetailsInteractor {
        return GetProfileDetailsInteractor(gigyaProvider)
    }

    fun getEmailAvailabilityInteractor(): EmailAvailabilityInteractor {
        return EmailAvailabilityInteractor(gigyaProvider = gigyaProvider)
    }
}
