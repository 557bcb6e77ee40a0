package com.base.framework.network

/**
 * Message text only; it carries no numeric error code.
 */
const val VIN_SELECTED_EMPTY = "SelectedVin is Empty"

/**
 * Base of the error events the back-office calls post; errorCode holds the back-office error code
 * or one of the local codes below.
 */
abstract class AbstractErrorEvent(
    var errorCode: Int = ERROR_UNEXPECTED,
    var errorMessage: String? = null
) {
    companion object {
        /** The device is offline; screens show their "no network" text for it. */
        const val ERROR_NO_NETWORK = -1

        /** Anything the call could not make sense of; screens show their generic error for it. */
        const val ERROR_UNEXPECTED = -2

        /** The back office refused the session token (HTTP 401). */
        const val ERROR_TOKEN_EXPIRED = 401
    }
}
