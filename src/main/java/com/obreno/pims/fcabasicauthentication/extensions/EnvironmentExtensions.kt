/*
 * Builds service base URLs and a client identifier from an environment, a market and a brand. Each
 * URL joins a host prefix, a region suffix from asRegionLink and an environment subdomain from
 * asEnvironmentLink. identifierOf appends a brand label and a market label to a fixed prefix.
 */
package com.obreno.pims.fcabasicauthentication.extensions

import com.obreno.mmx.foundation.tools.Brand
import com.obreno.mmx.foundation.tools.Environment
import com.obreno.mmx.foundation.tools.Market

fun Environment.baseUrlOf(market: String): String {
    val baseRegion = market.asRegionLink()
    val actualEnvironment = this.asEnvironmentLink()
    return "https://login$baseRegion.${actualEnvironment}service.example"
}

fun Environment.pinBaseUrlOf(market: String): String {
    val baseRegion = market.asRegionLink()
    val actualEnvironment = this.asEnvironmentLink()
    return "https://pin$baseRegion.${actualEnvironment}service.example"
}
fun Environment.sdprBaseUrlOf(market: String): String {
    val baseRegion = market.asRegionLink()
    val actualEnvironment = this.asEnvironmentLink()
    return "https://api$baseRegion.${actualEnvironment}service.example"
}

fun Brand?.identifierOf(market: Market?): String {
    val brand = this?.asBrandLink()
    val smarket = market?.asMarketLink()
    return "MyuconnectMobile$brand$smarket"
}

/**
 * Matching is case-sensitive, so only lowercase market names get a suffix.
 */
fun String.asRegionLink(): String {
    return when (this) {
            "latam", "nafta" -> "-02"
            "emea" -> "-01"
            else -> ""
        }
}

fun Environment.asEnvironmentLink(): String{
    return when (this) {
        Environment.DEV -> "intg."
        // Environments not listed here, such as PROD, use the bare domain.
        Environment.GMA_PREPROD, Environment.PREPROD -> "prep."
        else -> ""
    }
}

fun Brand.asBrandLink(): String{
    return when (this) {
        Brand.FIAT -> "Fiat"
        Brand.JEEP -> "Uconnect"
        Brand.MASERATI -> "Maserati"
        Brand.RAM -> "Ramtrucks"
        Brand.ALFAROMEO -> "Alfaromeo"
        Brand.CHRYSLER -> "Chrysler"
        Brand.DODGE -> "Dodge"
        Brand.WAGONEER -> "Wagoneer"
        else -> ""
    }
}

fun Market.asMarketLink(): String{
    return when (this) {
        // This when has no else and covers exactly these four Market values, so adding a Market
        // value requires a new branch here.
        Market.NONE, Market.EMEA -> ""
        Market.NAFTA -> "NA"
        Market.LATAM -> "LAT"
    }
}
