/*
 * Outcome of a yes/no check step: Success carries the answer, Failure a nullable error.
 */
package com.obreno.mmx.foundation.userSession.model

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class StepResult {
    data class Success(val result: Boolean) : StepResult()
    data class Failure(val error: PIMSError?) : StepResult()
}
