/*
 * Exposes the refresh interactor's e-mail unchanged, null included.
 */
package com.obreno.pims.basicauthentication.interactors.useCase

open class GetEmailInteractor internal constructor(
    private val refreshInteractor: RefreshCVSInteractor
) {

    fun email(): String? = refreshInteractor.email()

}
