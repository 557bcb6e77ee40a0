/*
 * Shared error values: 2101 and 2102 report a missing or invalid action parameter, both built from
 * the KEY_ACTION name, and 2001 reports an uninitialized facade.
 */
package com.obreno.pims.settings.utils

import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError

val missingActionError = PIMSError(code = 2101, message = ErrorMessage.missingParams(Constants.KEY_ACTION))
val invalidActionError = PIMSError(code = 2102, message = ErrorMessage.invalidParams(Constants.KEY_ACTION))
val facadeNotInitializedError = PIMSError(code = 2001, message = "Facade not initialized")
