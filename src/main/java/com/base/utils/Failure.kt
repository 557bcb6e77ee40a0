/*
 * Holds an error code with optional label, cause and sub-error.
 */
package com.base.utils

data class Failure(
        val errorCode: Int?,
        val errorLabel: String? = null,
        val throwable: Throwable? = null,
        val subError: SubError = SubError()
)
