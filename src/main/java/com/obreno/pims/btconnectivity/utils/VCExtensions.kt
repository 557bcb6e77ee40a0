/*
 * Converts the foundation library's brand and environment values into the vehicle-connection
 * library's types, and turns vehicle-connection errors into PIMSError values. The two enum
 * conversions accept a null receiver and return null for it or for any value they do not list.
 * asPIMSError groups error variants by source under shared top-level codes: 2000, 2205 for the CEA
 * group, 2209 for the Altran group and 2102 for invalid parameters. Per-variant detail goes into a
 * SubError.
 */
package com.obreno.pims.btconnectivity.utils

import com.obreno.cd2.vehicleconnection.model.VCBrand
import com.obreno.cd2.vehicleconnection.model.VCEnvironment
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.SubError
import com.obreno.mmx.foundation.tools.Brand
import com.obreno.mmx.foundation.tools.Environment

/**
 * Brands not listed here, and a null receiver, fall to the else branch and yield null, so callers
 * must handle a missing VCBrand.
 */
fun Brand?.asVCBrand(): VCBrand? {
    return when (this) {
        Brand.CITROEN -> VCBrand.CITROEN
        Brand.PEUGEOT -> VCBrand.PEUGEOT
        Brand.DS -> VCBrand.DS
        Brand.OPEL -> VCBrand.OPEL
        Brand.VAUXHALL -> VCBrand.VAUXHALL
        else -> null
    }
}
fun Environment?.asVCEnvironment(): VCEnvironment? {
    return when (this) {
        Environment.PROD -> VCEnvironment.PROD
        Environment.PREPROD -> VCEnvironment.PREPROD
        // DEV has no VCEnvironment of its own here, so DEV and PREPROD both map to
        // VCEnvironment.PREPROD.
        Environment.DEV -> VCEnvironment.PREPROD
        else -> null
    }
}

/**
 * Every branch returns a PIMSError; variants not matched above reach the final else and become
 * PIMSFoundationError.unknownError.
 */
fun VCError.asPIMSError(): PIMSError {
    return when (this) {
        // ╔════════════════════════════════════════════╗
        //                 Generic Errors
        // ╚════════════════════════════════════════════╝
        is VCError.UnknownError -> {
            PIMSErrorFactory.create(
                code = 2000,
                message = "Unknown error"
            )
        }
        // ╔════════════════════════════════════════════╗
        //                      CEA
        // ╚════════════════════════════════════════════╝
        VCError.FactoryError, is VCError.NoValueReceivedError,
        VCError.NoDeviceError, VCError.InvalidDeviceError -> {
            // These variants carry no subCode or reason, so their own code and message fill the
            // SubError status and body.
            PIMSErrorFactory.create(
                code = 2205,
                message = "CEA Error",
                subError = SubError(status = this.code, body = this.message)
            )
        }

        is VCError.TokenError -> {
            // The nullable reason becomes an empty body when absent, so SubError always gets a
            // non-null string; TokenError, NavigationError and CeaError differ only in their
            // source variant.
            PIMSErrorFactory.create(
                code = 2205,
                message = "CEA Error",
                subError = SubError(status = subCode, body = reason ?: "")
            )
        }

        is VCError.NavigationError -> {
            PIMSErrorFactory.create(
                code = 2205,
                message = "CEA Error",
                subError = SubError(status = subCode, body = reason ?: "")
            )
        }

        is VCError.CeaError -> {
            PIMSErrorFactory.create(
                code = 2205,
                message = "CEA Error",
                subError = SubError(status = subCode, body = reason ?: "")
            )
        }

        // ╔════════════════════════════════════════════╗
        //                     ALTRAN
        // ╚════════════════════════════════════════════╝
        VCError.NoAltranMessageFound -> {
            PIMSErrorFactory.create(
                code = 2209,
                message = "Altran Error",
                subError = SubError(status = this.code, body = this.message)
            )
        }

        is VCError.AltranError -> {
            PIMSErrorFactory.create(
                code = 2209,
                message = "Altran Error",
                subError = SubError(status = subCode, body = reason ?: "")
            )
        }

        is VCError.InvalidParameterError -> {
            // This uses code 2102 with a message built from the parameter name, and attaches no
            // SubError.
            PIMSErrorFactory.create(
                code = 2102,
                message = ErrorMessage.invalidParams(param = paramName)
            )
        }

        is VCError.NoVinError -> {
            // A predefined BTError value is returned here instead of one from PIMSErrorFactory.
            BTError.emptyVinVehicle
        }

        else -> {
            PIMSFoundationError.unknownError
        }
    }
}
