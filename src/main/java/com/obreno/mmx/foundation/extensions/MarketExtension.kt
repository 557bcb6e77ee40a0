/*
 * Maps a market to its region link suffix, and gives an empty string for null or any other market.
 */
package com.obreno.mmx.foundation.extensions

import com.obreno.mmx.foundation.tools.Market

internal fun Market?.asRegionLink() = when (this) {
    Market.EMEA -> "-01"
    Market.NAFTA, Market.LATAM -> "-02"
    else -> ""
}
