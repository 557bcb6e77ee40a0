/*
 * Carries the result of a privacy lookup as either a Privacy value or a PIMSError, so a when over
 * it must handle both cases.
 */
package com.obreno.pims.sendtonav

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.pims.sendtonav.enums.Privacy

internal sealed class PrivacyResult {
    data class Success(val result: Privacy) : PrivacyResult()
    data class Failed(val error: PIMSError) : PrivacyResult()
}
