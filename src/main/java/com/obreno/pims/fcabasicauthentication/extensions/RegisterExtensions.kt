package com.obreno.pims.fcabasicauthentication.extensions

import com.google.gson.JsonObject
import com.obreno.mmx.foundation.tools.Brand
import com.obreno.mmx.foundation.tools.Market
import com.obreno.pims.fcabasicauthentication.models.Configuration
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Converts the parameters for Gigya.
 *
 * @param isRegister Boolean indicating whether it's a register operation.
 * @param configuration Configuration object containing brand and market information.
 * @return A map with the converted parameters.
 */
fun Map<String, Any?>.convertParamsForGigya(
    isRegister: Boolean = false,
    configuration: Configuration?
): Map<String, Any> {
    // Inside the JsonObject scopes, plain get() would resolve to JsonObject.get, so the map is referenced explicitly
    val profileJson = JsonObject().apply {
        // Email goes into the profile only when not registering. On register it is left out of the
        // profile.
        if (!isRegister) {
            this@convertParamsForGigya["email"]?.let { addProperty("email", it.toString()) }
        }
        this@convertParamsForGigya["firstName"]?.let {
            addProperty("firstName", it.toString())
        }
        this@convertParamsForGigya["lastName"]?.let {
            addProperty("lastName", it.toString())
        }
        // Country and locale are always written. A missing key is interpolated as the text "null"
        // rather than skipped.
        addProperty("country", "${this@convertParamsForGigya["country"]}")
        addProperty("locale", "${this@convertParamsForGigya["locale"]}")
    }
    val dataJson = JsonObject().apply {
        this@convertParamsForGigya["disclaimerCode"]?.let { addProperty("disclaimerCodeGSDP", it.toString()) }
    }
    // "disclaimerCode" must be present and a String, or the cast throws. A blank code returns
    // early with no preferences and no applications entry, even when isRegister is true.
    if ((get("disclaimerCode") as String).isBlank()) {
        return mapOf(
            "profile" to profileJson,
            "data" to dataJson,
        ) + mapOf(
            "regSource" to configuration.getGigyaRegSource("${get("country")}", "${get("locale")}"),
            "finalizeRegistration" to true,
        )
    }

    val preferencesJson = JsonObject().apply {
        val brand: Brand? = configuration?.profile?.brand
        val market: Market? = configuration?.profile?.market
        // Brand is checked before market, so Maserati gets its two consents in every market. NAFTA
        // gets a single combined consent, and every other market gets the four-consent set.
        when {
            brand == Brand.MASERATI -> {
                // Each consent key read here must hold a Boolean. A missing key makes the cast
                // throw.
                add("marketing", createConsentJson(this@convertParamsForGigya["marketing"] as Boolean))
                add(
                    "thirdPartiesProfiling",
                    createConsentJson(this@convertParamsForGigya["profiling"] as Boolean)
                )
            }

            market == Market.NAFTA -> {
                add(
                    "allprivacyconsent",
                    createConsentJson(this@convertParamsForGigya["allprivacyconsent"] as Boolean)
                )
            }

            else -> {
                // Only EMEA adds privacyFlag, and it goes into dataJson, not preferences. Each
                // segment is prefix + G/F + code + date + "GMAGSDPGreen". With marketing true and
                // code "X", the first segment is "11GX" followed by the date and the suffix.
                if (market == Market.EMEA) {
                    // Locale.US keeps the yyyyMMdd digits ASCII whatever the device locale.
                    val currentDate: String =
                        SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
                    // The flag has ten segments in fixed order: 11-14 marketing, 1P profiling,
                    // 41-44 third-party marketing, 4V third-party profiling.
                    val buffer = StringBuffer()
                    for (i in 1..4) {
                        buffer.append("1").append(i)
                            .append(if (this@convertParamsForGigya["marketing"] as Boolean) "G" else "F")
                            .append(this@convertParamsForGigya["disclaimerCode"])
                            .append(currentDate).append("GMAGSDPGreen")
                    }
                    buffer.append("1P")
                        .append(if (this@convertParamsForGigya["profiling"] as Boolean) "G" else "F")
                        .append(this@convertParamsForGigya["disclaimerCode"])
                        .append(currentDate).append("GMAGSDPGreen")
                    for (i in 1..4) {
                        buffer.append("4").append(i)
                            .append(if (this@convertParamsForGigya["thirdPartiesMarketing"] as Boolean) "G" else "F")
                            .append(this@convertParamsForGigya["disclaimerCode"])
                            .append(currentDate).append("GMAGSDPGreen")
                    }
                    buffer.append("4V")
                        .append(if (this@convertParamsForGigya["thirdPartiesProfiling"] as Boolean) "G" else "F")
                        .append(this@convertParamsForGigya["disclaimerCode"])
                        .append(currentDate).append("GMAGSDPGreen")
                    dataJson.addProperty("privacyFlag", buffer.toString())
                }
                add(
                    "marketing",
                    createConsentJson(this@convertParamsForGigya["marketing"] as Boolean)
                )
                add(
                    "profiling",
                    createConsentJson(this@convertParamsForGigya["profiling"] as Boolean)
                )
                add(
                    "thirdPartiesProfiling",
                    createConsentJson(this@convertParamsForGigya["thirdPartiesProfiling"] as Boolean)
                )
                add(
                    "thirdPartiesMarketing",
                    createConsentJson(this@convertParamsForGigya["thirdPartiesMarketing"] as Boolean)
                )
            }
        }
    }
    // On register, data.applications gets a single entry keyed by the brand/market identifier, set
    // to true.
    if (isRegister) {
        val jsonData = JsonObject().apply {
            addProperty(configuration.getIdentifier(), true)
        }
        dataJson.add("applications", jsonData)
    }
    return mapOf(
        "profile" to profileJson,
        "data" to dataJson,
        "preferences" to preferencesJson,
    ) + mapOf(
        "regSource" to configuration.getGigyaRegSource("${get("country")}", "${get("locale")}"),
        "finalizeRegistration" to true,
    )
}

/**
 * Creates a JSON object for consent.
 *
 * @param isConsentGranted Boolean indicating if consent is granted.
 * @return JsonObject representing the consent.
 */
private fun createConsentJson(isConsentGranted: Boolean): JsonObject {
    return JsonObject().apply {
        addProperty("isConsentGranted", isConsentGranted)
    }
}

/**
 * Gets the application identifier for the configured brand and market.
 *
 * @receiver Configuration object containing brand and market information.
 * @return The identifier derived from brand and market.
 */
private fun Configuration?.getIdentifier(): String {
    val brand: Brand? = this?.profile?.brand
    val market: Market? = this?.profile?.market
    // A null configuration or profile passes null brand and market through.
    return brand.identifierOf(market)
}

/**
 * Gets the Gigya registration source (RegSource).
 *
 * @receiver Configuration object containing brand and market information.
 * @param country Country code.
 * @param language Language code.
 * @return A string representing the Gigya registration source.
 */
fun Configuration?.getGigyaRegSource(country: String, language: String): String {
    // The result keeps the trailing slash, in the form "<identifier>/<country>/<language>/".
    return "${getIdentifier()}/$country/$language/"
}
