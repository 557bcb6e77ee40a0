package com.lantera.amimobilemodule.arch_sub_module_structure.utils

import android.content.Context
import android.content.res.Configuration
import androidx.core.os.ConfigurationCompat
import java.util.Locale

object LocaleHelper {

    /**
     * Applies the appropriate [Locale] configuration to the given [Context] based on:
     * 1. The provided [locale]
     * 2. The current locale stored in the app's [Configuration]
     *
     * If the current configuration already matches the target [Locale], the given context is returned;
     * otherwise, a new context is returned with the proper [Configuration]
     * applied via [Context.createConfigurationContext].
     *
     * This enables localized resources (strings, layouts...).
     *
     * @param context The base context to update.
     * @param locale The [Locale] that should be applied.
     * @return A [Context] with the appropriate [Locale] settings applied.
     */
    fun alignLocale(context: Context, locale: Locale): Context {
        val defaultLanguage = locale.language
        val defaultCountry = locale.country

        // Extract language and country from the current configuration
        val localeLC = ConfigurationCompat.getLocales(context.resources.configuration)[0]
        val currentLanguage = localeLC?.language
        val currentCountry = localeLC?.country

        // Return context if already using the same locale
        return if (currentLanguage == defaultLanguage && currentCountry == defaultCountry) {
            context
        } else {
            setLocale(context, defaultLanguage, defaultCountry)
        }
    }

    /**
     * Creates a new [Context] with the specified [language] and [country] applied.
     *
     * @param context The base context to apply the new [Configuration].
     * @param language The target language code.
     * @param country The target country code.
     * @return A new [Context] with the updated [Locale].
     */
    private fun setLocale(context: Context, language: String, country: String): Context {
        val newLocale = Locale(language, country)
        // This also changes the process-wide default Locale, which affects formatting and parsing
        // everywhere in the app, not only this context.
        Locale.setDefault(newLocale)
        val configuration: Configuration = Configuration(context.resources.configuration)
        configuration.setLocale(newLocale)
        // Layout direction follows the locale, e.g. Locale("ar", "EG") gives right-to-left
        // layouts.
        configuration.setLayoutDirection(newLocale)
        // Localized resources come from the returned context, so callers must use it in place of
        // the one passed in.
        return context.createConfigurationContext(configuration)
    }
}
