package com.obreno.pims.eligibilities.generic.actions.generic

/**
 * An abstract base class for defining actions.
 *
 * Actions encapsulate a single unit of work and provide a structured way to define
 * the execution logic via the overridable [run] method.
 */
abstract class DefaultAction {
    /**
     * Executes the action with the given transaction ID.
     *
     * This method must be overridden to define the specific execution logic for the action.
     * Subclasses are expected to handle the transaction ID as needed for their operations.
     *
     * @param transactionId The unique identifier of the transaction associated with the action.
     * @return An [ActionResult] representing the outcome of the action, either success or failure.
     */
    abstract suspend fun run(transactionId: String): ActionResult
}
