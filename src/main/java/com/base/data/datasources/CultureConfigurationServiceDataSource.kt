package com.base.data.datasources

import java.util.Locale

/**
 * The country and language the user chose, and what depends on them (site code, locale).
 */
interface CultureConfigurationServiceDataSource {
    fun getSavedCulture(): String?
    fun getSavedCountry(): String
    fun splitLanguage(culture: String?): String
    fun getSiteCode(): String
    fun getCurrentLocale(): Locale
    fun getAvailableLocales(): List<Locale>
    fun saveCulture(locale: Locale)
    fun getLocalizedName(firstName: String?, lastName: String?, fullNameReversed: Boolean): String
    fun getCountryCodeDevice(): String
}
