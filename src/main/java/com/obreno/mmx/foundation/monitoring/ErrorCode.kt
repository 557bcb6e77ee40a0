/*
 * Numeric codes that PIMSFoundationError pairs with ErrorMessage text when building each
 * PIMSError. Codes are plain Ints, not an enum, so nothing enforces uniqueness: the two basic-auth
 * names share 2301.
 */
package com.obreno.mmx.foundation.monitoring

open class ErrorCode {
    companion object {

        const val facadeNotInitialized = 2001

        const val needBasicAuth = 2301
        /**
         * Same value as needBasicAuth, so PIMSFoundationError.needBasicAuth and
         * needBasicAuthentication carry the identical code 2301.
         */
        const val NEED_BASIC_AUTH = 2301
        const val VIN_NOT_MATCH = 2304

        const val componentNotConfigured = 2344

        const val BLUETOOTH_DISABLED_ERROR = 2341

        const val SMARTPHONE_NOT_PAIRED = 2342

        /**
         * Shared by both Bluetooth permission errors in PIMSFoundationError, which differ only in
         * message.
         */
        const val PERMISSION_NOT_GRANTED_ERROR = 2340

        const val SERVICE_NOT_STARTED = 2367

        const val altranError = 2209

        const val ceaError = 2205

        const val certificatePinningFailed = 2208

        const val logoutNeeded = 2385

        const val cannotExportDBTable = 2374

        const val noDataSaved = 2345

        const val cannotImportDBTable = 2373

        const val unknownError = 2000

        const val apiNotSupported = 2002

        const val paramsNotSet = 2010

        const val missingParams = 2101

        const val invalidParams = 2102

        const val timeout = 2201

        const val networkProblem = 2202

        const val invalidReturn = 2203

        const val serverError = 2204

        const val needStrongAuth = 2302

        const val webViewCanceled = 2368
    }
}
