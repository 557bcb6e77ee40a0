/*
 * Exposes the Parameters settings object to the domain layer. Each getter reads Parameters when it
 * is called, so the values follow its current state and nothing is copied at construction.
 */
package com.base.data.repositories.impl

import com.base.domain.repository.ParametersRepository
import com.peldeto.mym.DealerFilterParam
import com.peldeto.mym.Parameters

class ParametersRepositoryImpl(private val parameters: Parameters) : ParametersRepository {
    override val isCentralForfait: Boolean
        get() = parameters.isCentralForfait

    override val isPrdvOnlyYou: Boolean
        get() = parameters.isPrdvOnlyYou

    override val isPreTechnicalCheckEnabled: Boolean
        get() = parameters.isPreTechnicalCheckEnabled

    /**
     * orEmpty turns a null URL into an empty string, as it also does for the dealer appointment
     * terms, GDPR webview and remote terms URLs. The other URL getters return null as they receive
     * it.
     */
    override fun urlForfait(): String = parameters.urlForfait.orEmpty()

    override fun urlMiddleware(): String? = parameters.urlMiddleware

    override fun urlCguControl(): String? = parameters.urlCguControl

    override fun isPrefereTotal(): Boolean = parameters.isPrefereTotal

    override fun urlPrefereTotal(): String? = parameters.urlPrefereTotal

    override fun urlPreferTotalLogo(): String? = parameters.urlPreferTotalLogo

    override fun getAssistanceBrandPhone(): String? = parameters.assistanceBrandPhone

    override fun getUrlCGUDealerAppointment(): String = parameters.urlCGUDealerAppointment.orEmpty()

    /**
     * A null filter list becomes an empty list, so callers can iterate without a null check.
     */
    override fun getDealerFiltersList(): List<DealerFilterParam> = parameters.dealerFiltersList.orEmpty()

    override fun getUrlCodeSecure(): String? = parameters.urlCodeSecure

    override fun isPushNotifEnabled(): Boolean = parameters.isPushNotifEnabled

    override fun getGdprAccengageWebview(): String = parameters.gdprAccengageWebview.orEmpty()

    override fun isChangeEmailEnabled(): Boolean = parameters.isChangeEmailEnabled

    override fun getUrlCguREMOTELEV(): String = parameters.urlCguREMOTELEV.orEmpty()

    override fun isFullNameReversed(): Boolean = parameters.isFullNameReversed
}
