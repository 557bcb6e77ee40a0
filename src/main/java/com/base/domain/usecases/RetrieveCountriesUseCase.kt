package com.base.domain.usecases

import com.base.domain.repository.CultureConfigurationRepository
import java.util.Locale

/**
 * The countries the app is offered in (one locale each), for the country choice.
 */
class RetrieveCountriesUseCase(private val cultureConfigurationRepository: CultureConfigurationRepository) {

    fun getSavedCulture(): String? = cultureConfigurationRepository.getSavedCulture()

    fun getCurrentLocale(): Locale = cultureConfigurationRepository.getCurrentLocale()

    /**
     * The locales, in the order LocaleNameComparator gives.
     */
    fun getCountriesList(): List<Locale> =
        cultureConfigurationRepository.getAvailableLocales().sortedWith(LocaleNameComparator())

    /**
     * Where the saved locale is in getCountriesList (-1 before the user chose one).
     */
    fun getLocalePosition(): Int {
        if (getSavedCulture().isNullOrEmpty()) return -1
        val current = getCurrentLocale()
        return getCountriesList().indexOfFirst { it.country == current.country && it.language == current.language }
    }
}
