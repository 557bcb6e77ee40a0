/*
 * Answers a request for the customer's security questions. execute first resolves the
 * StrongAuthentication component, then validates the "type" parameter, then requires a customer id
 * from the user session. Only when all three pass and type is "questions" does it run the
 * questions interactor, whose result handleResponse turns into success or failure. Each early exit
 * reports failure and then calls callback before returning, and the normal path calls callback
 * once at the end.
 */
package com.obreno.pims.fcastrongauthentication.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.extensions.withLog
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.fcastrongauthentication.StrongAuthentication
import com.obreno.pims.fcastrongauthentication.interactors.InteractorFactory
import com.obreno.pims.fcastrongauthentication.interactors.ResultInteractor
import com.obreno.pims.fcastrongauthentication.utils.FCAStrongAuthError

internal class GetQuestionsCommand(private val interactors: InteractorFactory) : Command() {

    override suspend fun execute(callback: () -> Unit) {

        // If the reference is missing or is not a StrongAuthentication, this reports
        // facadeNotInit. The return runs callback as it leaves.
        val component =
            this.componentReference?.get() as? StrongAuthentication ?: run {
                val error = PIMSFoundationError.facadeNotInit
                PIMSLogger.w(error.toString())
                failure(error.asMap())
                return callback()
            }

        // The checks run in order: null parameters or an absent key mean missing, a non-String
        // value means invalid, and a blank string means missing. So {"type": 5} reports invalid,
        // while {"type": "  "} reports missing.
        val type = try {
            val params = parameters ?: throw "type".toMissingParamError()
            if (params.isEmpty() || !params.containsKey("type")) {
                throw "type".toMissingParamError()
            }
            val value = params["type"] as? String ?: throw "type".toInvalidParamError()
            if (value.isBlank()) {
                throw "type".toMissingParamError()
            }
            value
        } catch (e: PIMSError) {
            PIMSLogger.w(e)
            failure(e.asMap())
            return callback()
        }

        // A null session and a blank customer id both lead to needBasicAuthentication.
        val customerId = component.userSessionManager.getUserSession()?.customerId.dLog()
        if (customerId.isNullOrBlank()) {
            failure(FCAStrongAuthError.needBasicAuthentication.withLog().asMap().wLog())
            return callback()
        }

        // The match is exact and case-sensitive, so "Questions" falls to the else branch and
        // reports invalidParameter("type").
        when (type) {
            "questions" -> {
                handleResponse(interactors.getQuestionsInteractor().execute(customerId).dLog())
            }
            else -> {
                failure(PIMSFoundationError.invalidParameter("type").wLog().asMap())
            }
        }

        callback()
    }

    /**
     * A Failure reports its error as a map, and a Success hands its result map to success
     * unchanged.
     */
    private fun handleResponse(result: ResultInteractor<Map<String, Any>>) {
        when (result) {
            is ResultInteractor.Failure -> failure(result.error.asMap().wLog())
            is ResultInteractor.Success -> {
                success(result.result)
                Unit.dLog()
            }
        }
    }
}
