package com.obreno.pims.eligibilities.generic.actions.generic

import com.obreno.mmx.foundation.monitoring.PIMSError

/**
 * A sealed class representing the possible outcomes of an executor.
 *
 * This serves as a categorized representation for success or failure scenarios.
 */
sealed class ExecutorResult {
    /**
     * Represents a successful execution outcome, with optional extra metadata.
     *
     * @property extras A map containing additional metadata or result data (defaults to empty).
     */
    data class Success(val extras: Map<String, Any>? = emptyMap()) : ExecutorResult()

    /**
     * Represents a failed execution outcome, containing a [PIMSError] object.
     *
     * @property error The error encountered during the execution.
     */
    data class Failure(val error: PIMSError) : ExecutorResult()
}
