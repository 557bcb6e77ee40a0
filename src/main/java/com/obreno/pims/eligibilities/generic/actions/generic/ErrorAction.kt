package com.obreno.pims.eligibilities.generic.actions.generic

import com.obreno.mmx.foundation.monitoring.PIMSError

/**
 * An action that always fails with the given error.
 *
 * This action represents a generic operation which fails with an error when executed.
 *
 * @property error The error associated with the failure of this action.
 */
internal class ErrorAction(val error: PIMSError) : DefaultAction() {
    /**
     * Executes the action logic for a FAILURE operation.
     *
     * @param transactionId The transaction identifier for the operation.
     * @return An [ActionResult.Failure] containing the error.
     */
    override suspend fun run(transactionId: String) = ActionResult.Failure(error)
}
