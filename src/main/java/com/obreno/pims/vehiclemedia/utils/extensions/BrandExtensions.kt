/*
 * Maps the foundation Brand onto the vehicle-connection VCBrand, returning null for any brand
 * other than the five listed.
 */
package com.obreno.pims.vehiclemedia.utils.extensions

import com.obreno.cd2.vehicleconnection.model.VCBrand
import com.obreno.mmx.foundation.tools.Brand

internal fun Brand.toVCBrand(): VCBrand? = when (this) {
    Brand.PEUGEOT -> VCBrand.PEUGEOT
    Brand.CITROEN -> VCBrand.CITROEN
    Brand.DS -> VCBrand.DS
    Brand.OPEL -> VCBrand.OPEL
    Brand.VAUXHALL -> VCBrand.VAUXHALL
    else -> null
}
