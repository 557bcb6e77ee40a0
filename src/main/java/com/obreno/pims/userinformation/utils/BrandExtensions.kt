/*
 * Maps five Brand values to consent-page URLs, one set on pre-production hosts and one on
 * production hosts, each carrying the same fixed vin, country, audience and culture query
 * parameters.
 */
package com.obreno.pims.userinformation.utils

import com.obreno.mmx.foundation.tools.Brand

/**
 * Pre-production variant; any Brand outside the five listed returns an empty string rather than
 * null or an exception.
 */
fun Brand.getPreProdUrl(): String =
    when (this) {
        Brand.PEUGEOT -> "https://consents-preprod.brand-a.example/brand-a/consents?vin=VF7TESTXXXXXXX210&country=FR&audience=B2C&culture=fr_FR"
        Brand.CITROEN -> "https://consents-preprod.brand-b.example/brand-b/consents?vin=VF7TESTXXXXXXX210&country=FR&audience=B2C&culture=fr_FR"
        Brand.DS -> "https://consents-preprod.brand-c.example/brand-c/consents?vin=VF7TESTXXXXXXX210&country=FR&audience=B2C&culture=fr_FR"
        Brand.OPEL -> "https://consents-preprod.brand-d.example/brand-d/consents?vin=VF7TESTXXXXXXX210&country=FR&audience=B2C&culture=fr_FR"
        Brand.VAUXHALL -> "https://consents-preprod.brand-e.example/brand-e/consents?vin=VF7TESTXXXXXXX210&country=FR&audience=B2C&culture=fr_FR"
        else -> ""
    }

/**
 * Production counterpart of getPreProdUrl: same brands and same query string, only the host lacks
 * the preprod prefix, and unlisted brands likewise return an empty string.
 */
fun Brand.getProdUrl(): String =
    when (this) {
        Brand.PEUGEOT -> "https://consents.brand-a.example/brand-a/consents?vin=VF7TESTXXXXXXX210&country=FR&audience=B2C&culture=fr_FR"
        Brand.CITROEN -> "https://consents.brand-b.example/brand-b/consents?vin=VF7TESTXXXXXXX210&country=FR&audience=B2C&culture=fr_FR"
        Brand.DS -> "https://consents.brand-c.example/brand-c/consents?vin=VF7TESTXXXXXXX210&country=FR&audience=B2C&culture=fr_FR"
        Brand.OPEL -> "https://consents.brand-d.example/brand-d/consents?vin=VF7TESTXXXXXXX210&country=FR&audience=B2C&culture=fr_FR"
        Brand.VAUXHALL -> "https://consents.brand-e.example/brand-e/consents?vin=VF7TESTXXXXXXX210&country=FR&audience=B2C&culture=fr_FR"
        else -> ""
    }
