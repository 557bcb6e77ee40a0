/*
 * Extends the foundation ErrorCode with this module's numeric codes as compile-time companion
 * constants.
 */
package com.obreno.pims.basicauthentication.common.errors

import com.obreno.mmx.foundation.monitoring.ErrorCode

class PimsErrorCode : ErrorCode() {

    companion object {

        // general errors
        const val idTokenMetaDataError = 400

        // basic auth errors
        const val idTokenInvalid = 2318
        const val idTokenBadFormat = 2319
        /**
         * The values are not consecutive: needBasicAuth is numerically lower than the token codes
         * above it.
         */
        const val needBasicAuth = 2301

        const val webViewCanceled = 2368
        const val webViewPermissionDenied = 2369
    }
}
