/*
 * Translates a vehicle-connection error into a PIMSError. CEA-related errors get code 2205, Altran
 * errors 2209, invalid parameters 2102, a missing VIN 2123, and everything else 2000. Each result
 * carries a SubError built from the source error's own details.
 */
package com.obreno.pims.vehiclemedia.utils.extensions

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.SubError

internal fun VCError.toPimsError(): PIMSError {
    // Branches are checked in order and the first match wins. Errors that carry data are matched
    // with is, while singleton errors are compared with ==. The singleton branches pass their own
    // code and message straight into the SubError.
    return when {
        this is VCError.NoValueReceivedError ||
                this == VCError.FactoryError ||
                this == VCError.NoDeviceError ||
                this == VCError.InvalidDeviceError ->
            PIMSErrorFactory.create(2205, "CEA Error", SubError(code, message))

        // These data-carrying errors use subCode, not code. A null reason becomes an empty string
        // in the SubError.
        this is VCError.PermissionError ->
            PIMSErrorFactory.create(2205, "CEA Error", SubError(subCode, reason ?: ""))

        this is VCError.TokenError ->
            PIMSErrorFactory.create(2205, "CEA Error", SubError(subCode, reason ?: ""))

        this is VCError.NavigationError ->
            PIMSErrorFactory.create(2205, "CEA Error", SubError(subCode, reason ?: ""))

        this is VCError.CeaError ->
            PIMSErrorFactory.create(2205, "CEA Error", SubError(subCode, reason ?: ""))

        this == VCError.NoAltranMessageFound ->
            PIMSErrorFactory.create(2209, "Altran Error", SubError(code, message))

        this is VCError.AltranError ->
            PIMSErrorFactory.create(2209, "Altran Error", SubError(subCode, reason ?: ""))

        // The failing parameter's name goes into the top-level message through
        // ErrorMessage.invalidParams, while code and message go into the SubError.
        this is VCError.InvalidParameterError ->
            PIMSErrorFactory.create(2102, ErrorMessage.invalidParams(paramName), SubError(code, message))

        this is VCError.NoVinError ->
            PIMSErrorFactory.create(2123, "Vehicle available without VIN", SubError(code, message))

        // NoMultilaunchGuidance gives the same result as the else branch.
        this == VCError.NoMultilaunchGuidance ->
            PIMSErrorFactory.create(2000, "Unknown error", SubError(code, message))

        else ->
            PIMSErrorFactory.create(2000, "Unknown error", SubError(code, message))
    }
}
