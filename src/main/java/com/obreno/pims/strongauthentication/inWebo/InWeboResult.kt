/*
 * Result type of InWeboManager calls: Success carries a value and Failure a PIMSError. Each
 * toString prints only what it carries.
 */
package com.obreno.pims.strongauthentication.inWebo

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class InWeboResult<out T> {
    data class Success<out T>(val response: T) : InWeboResult<T> () {
        override fun toString(): String = "$response"
    }

    data class Failure<out T>(val error: PIMSError) : InWeboResult<T> () {
        override fun toString(): String = "$error"
    }
}
