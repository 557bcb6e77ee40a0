/*
 * Throwable error carrying a numeric code, a message and an optional SubError. Stack traces are
 * not written.
 */
package com.obreno.mmx.foundation.monitoring

class PIMSError(val code: Int, override val message: String, val subError: SubError? = null) : Error(message, null, true, false) {
    /**
     * With a SubError the output is like "PIMSError(2204, Server Error), subError(500, body)".
     */
    override fun toString(): String {
        return subError?.let {
            "PIMSError($code, $message), subError(${it.status}, ${it.body})"
        } ?: "PIMSError($code, $message)"
    }
}
