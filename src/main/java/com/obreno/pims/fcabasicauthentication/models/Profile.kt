/*
 * Pairs a Brand with a Market as one immutable value with data-class equality.
 */
package com.obreno.pims.fcabasicauthentication.models

import com.obreno.mmx.foundation.tools.Brand
import com.obreno.mmx.foundation.tools.Market

data class Profile(
    val brand: Brand,
    val market: Market
)
