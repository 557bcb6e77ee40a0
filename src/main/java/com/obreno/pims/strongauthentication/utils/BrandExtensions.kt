/*
 * Maps a brand to a two-letter label shared by paired brands; other brands yield null.
 */
package com.obreno.pims.strongauthentication.utils

import com.obreno.mmx.foundation.tools.Brand

fun Brand.toLabel(): String? {
    return when (this) {
        Brand.PEUGEOT -> "AP"
        Brand.CITROEN, Brand.DS -> "AC"
        Brand.OPEL, Brand.VAUXHALL -> "OV"
        else -> null
    }
}
