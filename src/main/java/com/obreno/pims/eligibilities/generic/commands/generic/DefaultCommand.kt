/*
 * Runs a Command in two stages: a DefaultValidator turns the command's parameters into a
 * DefaultAction, and a DefaultExecutor runs that action under the command's transaction ID. The
 * executor's result then selects either the success or the failure callback, so exactly one of
 * them fires.
 */
package com.obreno.pims.eligibilities.generic.commands.generic

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.pims.actions.generic.DefaultValidator
import com.obreno.pims.eligibilities.generic.actions.generic.DefaultExecutor
import com.obreno.pims.eligibilities.generic.actions.generic.ExecutorResult

open class DefaultCommand(
    private val validator: DefaultValidator,
    private val executor: DefaultExecutor,
) : Command() {

    /**
     * Each branch reports the outcome through success or failure first and calls callback last, so
     * callback only runs after the outcome is reported.
     */
    override suspend fun execute(callback: () -> Unit) = execute(
        validator = validator,
        executor = executor,
        {
            success(it)
            callback()
        },
        {
            failure(it.asMap())
            callback()
        },
    )


    suspend fun execute(
        validator: DefaultValidator,
        executor: DefaultExecutor,
        successCallback: (Map<String, Any>?) -> Unit,
        failureCallback: (PIMSError) -> Unit,
    ) {
        val action = validator.run(parameters)

        when (val executionResult: ExecutorResult = executor.execute(transactionId, action)) {
            is ExecutorResult.Success -> successCallback.invoke(executionResult.extras)
            is ExecutorResult.Failure -> failureCallback.invoke(executionResult.error)

        }

    }

}
