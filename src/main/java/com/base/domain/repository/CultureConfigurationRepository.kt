package com.base.domain.repository

import java.util.Locale

/**
 * The culture (country and language) the user chose.
 */
interface CultureConfigurationRepository {
    /** The culture code, such as "fr_FR", null before the user chose one. */
    fun getSavedCulture(): String?
    fun getSavedCountry(): String
    /** The language part of a culture code ("fr" for "fr_FR"). */
    fun splitLanguage(culture: String?): String
    fun getSiteCode(): String
    fun getCurrentLocale(): Locale
    fun getAvailableLocales(): List<Locale>
    fun saveCulture(locale: Locale)
    fun getLocalizedName(firstName: String?, lastName: String?, fullNameReversed: Boolean): String
    fun getCountryCodeDevice(): String
}
