/*
 * Converts a VCBrand to the CeaBrand of the same brand. The when has no else branch, so every new
 * VCBrand value needs a case here or the code stops compiling.
 */
@file:JvmName("VCBrandKt")

package com.obreno.cd2.vehicleconnection.model

import com.obreno.cd2.careasyapps.CeaBrand

fun VCBrand.parseToCEA(): CeaBrand =
    when (this) {
        VCBrand.PEUGEOT -> CeaBrand.PEUGEOT
        VCBrand.CITROEN -> CeaBrand.CITROEN
        VCBrand.DS -> CeaBrand.DS
        VCBrand.OPEL -> CeaBrand.OPEL
        VCBrand.VAUXHALL -> CeaBrand.VAUXHALL
    }
