package com.obreno.pims.eligibilities.generic.actions.generic

import com.obreno.mmx.foundation.monitoring.PIMSError

/**
 * A sealed class representing the result of an action.
 *
 * This class provides a structured approach to handle the outcome of an action by representing
 * either a successful operation or a failed operation.
 */
sealed class ActionResult {
    /**
     * Represents a successful result of an action, containing optional extra metadata.
     *
     * @property extras A map containing additional metadata or result data (defaults to empty).
     */
    data class Success(val extras: Map<String, Any>? = emptyMap()) : ActionResult()

    /**
     * Represents a failed result of an action.
     *
     * @property error The error encountered during the action's execution.
     */
    data class Failure(val error: PIMSError) : ActionResult()
}
