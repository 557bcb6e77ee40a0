/*
 * Holds optional vehicle identity data; only the VIN stays reassignable after construction.
 */
package com.obreno.pims.longrangeremote.model

import com.obreno.mmx.foundation.tools.Brand
import com.obreno.pims.longrangeremote.enums.Engine

data class Attributes(
    var vin: String? = null,
    val brand: Brand? = null,
    val engine: Engine? = null,
)
