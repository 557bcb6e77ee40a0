package com.base.domain.entities

import com.base.utils.SubError

/**
 * Outcome of a suspended data call: Success carries the value, Failure the error code and label
 * the back office or PIMS returned. Failure takes either its field names (errorCode, errorLabel)
 * or the shorter forms of the PIMS handlers (code, message or description).
 */
sealed class ResultEvent<out T> {

    /**
     * boWarnings are the back-office warning codes that came with the value, if any.
     */
    data class Success<out T>(val value: T, val boWarnings: List<Int>? = null) : ResultEvent<T>()

    data class Failure<out T>(
        val errorCode: Int? = null,
        val errorLabel: String? = null,
        val throwable: Throwable? = null,
        val subError: SubError? = null
    ) : ResultEvent<T>() {

        /**
         * message and description are two names for the label; message wins when both are given.
         */
        constructor(
            code: Int?,
            message: String? = null,
            description: String? = null,
            subError: SubError? = null,
            throwable: Throwable? = null
        ) : this(code, message ?: description, throwable, subError)
    }

    /**
     * The failure carried, as a com.base.utils.Failure; a Success gives a failure without code.
     */
    fun toFailure(): com.base.utils.Failure = when (this) {
        is Failure -> com.base.utils.Failure(errorCode, errorLabel, throwable, subError ?: SubError())
        is Success -> com.base.utils.Failure(null)
    }
}
