package com.obreno.mmx.foundation.extensions

import com.obreno.mmx.foundation.tools.Brand
import com.obreno.mmx.foundation.tools.Constants

/**
 * The realm sent in the x-introspect-realm header for a brand's B2C clients. Brands without such
 * a realm give null, and no header is sent for them.
 */
fun Brand.introspectRealm(): String? = when (this) {
    Brand.CITROEN -> Constants.CLIENT_B2C_CITROEN
    Brand.PEUGEOT -> Constants.CLIENT_B2C_PEUGEOT
    Brand.OPEL -> Constants.CLIENT_B2C_OPEL
    Brand.VAUXHALL -> Constants.CLIENT_B2C_VAUXHALL
    Brand.DS -> Constants.CLIENT_B2C_DS
    else -> null
}
