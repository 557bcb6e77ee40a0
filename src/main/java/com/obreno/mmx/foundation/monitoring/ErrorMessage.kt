/*
 * Human-readable texts matching the ErrorCode entries by name. Fixed texts are constants, and the
 * ones naming a subject are functions that interpolate it. For example missingParams("vin") yields
 * "Missing vin parameter". PIMSFoundationError combines these with codes, sometimes appending
 * further detail to a constant.
 */
package com.obreno.mmx.foundation.monitoring

open class ErrorMessage {

    companion object {

        const val serviceNotStarted = "Service not started"

        const val needBasicAuth = "Need Basic Authentication"

        const val needStrongAuth = "Need Strong Authentication"

        const val apiNotSupported = "API not supported"

        const val logoutNeeded = "logout needed before change configuration"

        const val serverError = "Server Error"

        const val altranError = "Altran Error"

        const val ceaError = "CEA Error"

        const val timeout = "Timeout"

        const val parsingError = "Invalid return: parsing error"

        const val unknownError = "Unknown error"

        const val facadeNotInitialized = "Facade not initialized"

        const val webViewCanceled = "WebView canceled"

        const val noDataSaved = "No data saved"

        /**
         * cannotImportTable("users") yields "Can't import users from file". The export variant
         * drops "from file".
         */
        fun cannotImportTable(table: String) = "Can't import $table from file"

        fun cannotExportTable(table: String) = "Can't export $table"

        fun missingParams(param: String) = "Missing $param parameter"

        fun invalidParams(param: String) = "Invalid $param parameter"

        /**
         * The name goes first here, so paramsNotSet("token") yields "token parameter not set".
         */
        fun paramsNotSet(param: String) = "$param parameter not set"

        /**
         * No separator is added, so invalidReturn("id") yields "Invalid return id".
         */
        fun invalidReturn(param: String) = "Invalid return $param"

        fun componentNotConfigured(param: String) = "$param not configured"

        const val networkProblem = "Network problem : No internet"

        const val certificatePinningFailed = "Certificate pinning failed"
    }
}
