/*
 * Maps the module's brand enum onto the foundation one, and maps a foundation brand to its login
 * UI URL entry or to its domain string.
 */
package com.obreno.pims.basicauthentication.utils.extensions

import com.obreno.mmx.foundation.tools.Brand
import com.obreno.mmx.foundation.tools.Environment
import com.obreno.pims.basicauthentication.common.enum_.AuthentUIBrandUrl
import com.obreno.pims.basicauthentication.manager.model.AuthentBrand

fun AuthentBrand.toFoundationBrand(): Brand = when (this) {
    AuthentBrand.PEUGEOT -> Brand.PEUGEOT
    AuthentBrand.CITROEN -> Brand.CITROEN
    AuthentBrand.DS -> Brand.DS
    AuthentBrand.OPEL -> Brand.OPEL
    AuthentBrand.VAUXHALL -> Brand.VAUXHALL
}

/**
 * Only PROD selects a production URL; PREPROD, DEV and any other environment get the preprod one.
 * Any brand not listed, Vauxhall included, falls to the Vauxhall entries.
 */
fun Brand.toBrandUrl(env: Environment): AuthentUIBrandUrl = when (this) {
    Brand.PEUGEOT -> when (env) {
        Environment.PROD -> AuthentUIBrandUrl.PROD_PEUGEOT
        else -> AuthentUIBrandUrl.PREPROD_PEUGEOT
    }
    Brand.CITROEN -> when (env) {
        Environment.PROD -> AuthentUIBrandUrl.PROD_CITROEN
        else -> AuthentUIBrandUrl.PREPROD_CITROEN
    }
    Brand.DS -> when (env) {
        Environment.PROD -> AuthentUIBrandUrl.PROD_DS
        else -> AuthentUIBrandUrl.PREPROD_DS
    }
    Brand.OPEL -> when (env) {
        Environment.PROD -> AuthentUIBrandUrl.PROD_OPEL
        else -> AuthentUIBrandUrl.PREPROD_OPEL
    }
    else -> when (env) {
        Environment.PROD -> AuthentUIBrandUrl.PROD_VAUXHALL
        else -> AuthentUIBrandUrl.PREPROD_VAUXHALL
    }
}

/**
 * Brands outside the five listed return null, so callers must handle a missing domain.
 */
fun Brand.asPath(): String? = when (this) {
    Brand.PEUGEOT -> "peugeot.com"
    Brand.CITROEN -> "citroen.com"
    Brand.DS -> "driveds.com"
    Brand.OPEL -> "opel.com"
    Brand.VAUXHALL -> "vauxhall.co.uk"
    else -> null
}
