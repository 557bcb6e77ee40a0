package com.obreno.pims.basicauthentication.interactors.base

import com.obreno.mmx.foundation.monitoring.PIMSError

/**
 * A wrapper class in which we nest either the normal return value of a specific interactor
 * or the error returned when it fails.
 *
 */
sealed class InteractorResult<out T> {

    /**
     * The result was returned successfully by an interactor call.
     */
    class Success<out T : Any>(val response: T) : InteractorResult<T>()

    /**
     * The result generation failed.
     * @param error the error response for a failure.
     */
    class Failed(val error: PIMSError) : InteractorResult<Nothing>()

    /**
     * Prints the subclass name with its payload, for example "Success(user)". No else branch is
     * needed because the class is sealed.
     */
    override fun toString(): String {
        return when (this) {
            is Success<*> -> "${javaClass.simpleName}($response)"
            is Failed -> "${javaClass.simpleName}($error)"
        }
    }
}
