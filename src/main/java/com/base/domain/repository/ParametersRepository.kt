/*
 * Settings are read-only: three flags are properties and the rest are calls. URL getters with a
 * nullable type may give null, so callers must handle it.
 */
package com.base.domain.repository

import com.peldeto.mym.DealerFilterParam

/**
 * The settings of the build shipped in its parameters file (URLs, switches of the country).
 */
interface ParametersRepository {
    val isCentralForfait: Boolean
    val isPrdvOnlyYou: Boolean
    val isPreTechnicalCheckEnabled: Boolean

    fun urlForfait(): String
    fun urlMiddleware(): String?
    fun urlCguControl(): String?
    fun isPrefereTotal(): Boolean
    fun urlPrefereTotal(): String?
    fun urlPreferTotalLogo(): String?
    fun getAssistanceBrandPhone(): String?
    fun getUrlCGUDealerAppointment(): String
    /**
     * Gives the dealer filters as DealerFilterParam entries, not as raw text.
     */
    fun getDealerFiltersList(): List<DealerFilterParam>
    fun getUrlCodeSecure(): String?
    fun isPushNotifEnabled(): Boolean
    fun getGdprAccengageWebview(): String
    fun isChangeEmailEnabled(): Boolean
    fun getUrlCguREMOTELEV(): String
    /**
     * Has the same meaning as the fullNameReversed flag that
     * CultureConfigurationRepository.getLocalizedName takes.
     */
    fun isFullNameReversed(): Boolean
}
