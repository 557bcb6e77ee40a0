package com.base.authentication.domain.entities

/**
 * A logout reason that carries the error that caused it.
 */
interface LogoutReasonWithErrorMessage {
    var errorMsg: String?
}
