/*
 * Single creation point that passes its arguments straight to PIMSError.
 */
package com.obreno.mmx.foundation.monitoring

object PIMSErrorFactory {

    fun create(code: Int, message: String, subError: SubError? = null): PIMSError =
       PIMSError(code, message, subError)

}
