/*
 * Converts a PIMSError into a plain map and provides logging helpers that return their receiver
 * unchanged, so they can be chained inside expressions.
 */
package com.obreno.mmx.foundation.extensions

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal fun PIMSError?.asMap(): Map<String, Any?> {
    PIMSLogger.v(this.toString())

    // A null error gives an empty map. Otherwise the map holds code and label, with an empty label
    // when the message is null.
    val result: Map<String, Any?> = this?.let {
        HashMap<String, Any?>().apply {
            put("code", it.code)
            put("label", it.message ?: "")

            // subCode is added only when a subError exists. Inside also, it is the nested map,
            // while put still targets the outer map through apply.
            it.subError?.let { subError ->
                HashMap<String, Any?>().apply {
                    put("code", subError.status)
                    put("label", subError.body)
                }.also { put("subCode", it) }
            }
        }
    } ?: emptyMap()

    PIMSLogger.d("<-- result: $result")
    return result
}

internal fun PIMSError.withLog(): PIMSError = also { PIMSLogger.w(this) }

@Suppress("kotlin:S1142")
internal fun <T : Any?> T.dLog(extra: String = ""): T = also {
    if (extra.isEmpty()) PIMSLogger.d(this.toString())
    else PIMSLogger.d("$extra $this")
}

@Suppress("kotlin:S1142")
internal fun <T : Any?> T.wLog(extra: String = ""): T = also {
    if (extra.isEmpty()) PIMSLogger.w(this.toString())
    else PIMSLogger.w("$extra $this")
}

@Suppress("kotlin:S1142")
internal fun <T : Any?> T.eLog(extra: String = ""): T = also {
    if (extra.isEmpty()) PIMSLogger.e(this.toString())
    else PIMSLogger.e("$extra $this")
}
