/*
 * One shared PIMSError, code 2348, for when no application is found for a scheme.
 */
package com.obreno.pims.settings.models

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory

val applicationNotFoundError: PIMSError = PIMSErrorFactory.create(code = 2348, message = "Application not found for this scheme")
