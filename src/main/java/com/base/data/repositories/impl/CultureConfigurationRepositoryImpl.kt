/*
 * Answers culture, country, locale and site code questions for the domain layer by delegating each
 * call to CultureConfigurationServiceDataSource, with no logic or caching of its own.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.CultureConfigurationServiceDataSource
import com.base.domain.repository.CultureConfigurationRepository
import java.util.Locale

class CultureConfigurationRepositoryImpl(
    private val cultureConfigurationServiceDataSource: CultureConfigurationServiceDataSource
) : CultureConfigurationRepository {
    override fun getSavedCulture(): String? = cultureConfigurationServiceDataSource.getSavedCulture()

    override fun getSavedCountry(): String = cultureConfigurationServiceDataSource.getSavedCountry()

    /**
     * Takes the full culture string, which may be null, and leaves the extraction of the language
     * part to the data source.
     */
    override fun splitLanguage(culture: String?): String = cultureConfigurationServiceDataSource.splitLanguage(culture)

    override fun getSiteCode(): String = cultureConfigurationServiceDataSource.getSiteCode()

    override fun getCurrentLocale(): Locale = cultureConfigurationServiceDataSource.getCurrentLocale()

    override fun getAvailableLocales(): List<Locale> = cultureConfigurationServiceDataSource.getAvailableLocales()

    override fun saveCulture(locale: Locale) = cultureConfigurationServiceDataSource.saveCulture(locale)

    /**
     * fullNameReversed selects the order of first and last name; the formatting itself happens in
     * the data source.
     */
    override fun getLocalizedName(firstName: String?, lastName: String?, fullNameReversed: Boolean): String =
        cultureConfigurationServiceDataSource.getLocalizedName(firstName, lastName, fullNameReversed)

    override fun getCountryCodeDevice(): String = cultureConfigurationServiceDataSource.getCountryCodeDevice()
}
