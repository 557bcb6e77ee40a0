package com.base.framework.datasources.impl

import android.app.Application
import com.base.data.datasources.CultureConfigurationServiceDataSource
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService
import com.peldeto.mym.MyMarqueApplication
import java.util.Locale

/**
 * Reads and saves the culture through the culture configuration library.
 */
class CultureConfigurationServiceDataSourceImpl(
    private val cultureConfigurationService: CultureConfigurationService,
    private val application: Application
) : CultureConfigurationServiceDataSource {

    override fun getSavedCulture(): String? = cultureConfigurationService.getSavedCulture()

    override fun getSavedCountry(): String = cultureConfigurationService.getSavedCountry().orEmpty()

    override fun splitLanguage(culture: String?): String = cultureConfigurationService.splitLanguage(culture).orEmpty()

    override fun getSiteCode(): String = cultureConfigurationService.getSiteCode().orEmpty()

    override fun getCurrentLocale(): Locale = cultureConfigurationService.getCurrentLocale()

    override fun getAvailableLocales(): List<Locale> = cultureConfigurationService.getAvailableLocales().orEmpty()

    /**
     * Saves the culture, then has the application load it and start its services for it (the back-office user
     * service with the culture, the PIMS SDK), as it does at start for a saved culture.
     */
    override fun saveCulture(locale: Locale) {
        cultureConfigurationService.saveCulture(locale.language, locale.country)
        (application as? MyMarqueApplication)?.initCulture()
    }

    override fun getLocalizedName(firstName: String?, lastName: String?, fullNameReversed: Boolean): String =
        cultureConfigurationService.getLocalizedName(firstName, lastName, fullNameReversed).orEmpty()

    /**
     * The country of the device (its SIM, else its locale), in upper case.
     */
    override fun getCountryCodeDevice(): String {
        val telephony = application.getSystemService(android.content.Context.TELEPHONY_SERVICE)
            as? android.telephony.TelephonyManager
        val simCountry = telephony?.simCountryIso
        return (if (!simCountry.isNullOrEmpty()) simCountry else Locale.getDefault().country).uppercase(Locale.ROOT)
    }
}
