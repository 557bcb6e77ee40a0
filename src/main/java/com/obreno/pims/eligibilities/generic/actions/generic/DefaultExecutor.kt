package com.obreno.pims.eligibilities.generic.actions.generic

/**
 * A default implementation of the Executor that uses the `run` method of a given DefaultAction.
 * This provides a straightforward execution mechanism while allowing for extensibility if needed.
 */
open class DefaultExecutor {
    open suspend fun execute(transactionId: String, action: DefaultAction): ExecutorResult {
        // Maps each ActionResult case onto the matching ExecutorResult case; extras pass through
        // as given, null included.
        return when (val actionResult = action.run(transactionId)) {
            is ActionResult.Success -> ExecutorResult.Success(actionResult.extras)
            is ActionResult.Failure -> ExecutorResult.Failure(actionResult.error)
        }
    }
}
