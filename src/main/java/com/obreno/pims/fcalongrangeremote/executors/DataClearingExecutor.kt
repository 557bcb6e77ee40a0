/*
 * Reads the data-clearing status from the repository and converts it into an Either the caller can
 * consume, logging each branch.
 */
package com.obreno.pims.fcalongrangeremote.executors

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.fcalongrangeremote.domain.repository.DataClearingStatusRepository

internal class DataClearingExecutor(private val clearingStatusRepository: DataClearingStatusRepository) {

    suspend fun execute(): Either<Map<String, String>, PIMSError> = when (val result = clearingStatusRepository.getDataClearingStatus()) {
        is Either.Positive -> {
            // The status value is turned into text under a single "status" key, so any value type
            // works; dLog is applied to the map before wrapping.
            Either.Positive(mapOf("status" to "${result.value}").dLog("positive"))
        }
        is Either.Negative -> Either.Negative(result.value.dLog("negative"))
    }
}
