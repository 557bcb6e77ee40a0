/*
 * Chainable logging helpers: each writes its receiver to PIMSLogger at debug or warning level,
 * then returns that same receiver.
 */
package com.obreno.pims.eligibilities.extensions

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal fun PIMSError.withLog(): PIMSError {
    PIMSLogger.w(this);return this
}

internal fun <T> T.dLog(): T {
    PIMSLogger.d(toString());return this
}

internal fun <T> T.wLog(): T {
    PIMSLogger.w(toString());return this
}
