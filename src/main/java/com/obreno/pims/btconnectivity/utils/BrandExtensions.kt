/*
 * Maps a brand and an environment to an AuthentUIBrandUrl entry. Environment.PROD gives the
 * brand's PROD entry, and every other environment gives its PREPROD entry. Any brand other than
 * Peugeot, Citroen, DS or Opel falls through to Vauxhall, so such a brand in PROD yields
 * PROD_VAUXHALL.
 */
package com.obreno.pims.btconnectivity.utils

import com.obreno.mmx.foundation.tools.Brand
import com.obreno.mmx.foundation.tools.Environment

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
