/*
 * Looks up the trusted phone number as a command: it checks that the component reference holds a
 * StrongAuthComponent, runs GetTrustPhoneInteractor, and turns its result into success with a
 * "phoneNumber" entry or failure with an error map. Each branch shown reports one outcome and then
 * invokes the callback.
 */
package com.obreno.pims.strongauthentication.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.strongauthentication.StrongAuthComponent
import com.obreno.pims.strongauthentication.interactors.GetTrustPhoneInteractor
import com.obreno.pims.strongauthentication.interactors.ResultInteractor
import com.obreno.pims.strongauthentication.utils.StrongAuthError

class GetTrustPhoneCommand(
    private val interactor: GetTrustPhoneInteractor
) : Command() {

    override suspend fun execute(callback : ()->Unit) {
        PIMSLogger.v("")
        when (val gci = componentReference?.get()) {
            // A null reference also lands here, since null is not a StrongAuthComponent, so the
            // interactor is never run.
            !is StrongAuthComponent -> {
                this.failure(StrongAuthError.facadeNotInit.asMap())
                callback()
            }
            else -> {
                val interactorResult = interactor.execute()
                PIMSLogger.d("interactorResult: $interactorResult")
                when (interactorResult) {
                    is ResultInteractor.Success -> {
                        val mobilePhone = interactorResult.result
                        // An empty or whitespace-only number, e.g. " ", is reported as
                        // noTrustNumber instead of success.
                        if (mobilePhone.isBlank()) {
                            PIMSLogger.w( "mobilePhone is null")
                            failure(StrongAuthError.noTrustNumber.asMap())
                            callback()
                            // Returning here keeps success and a second callback from running.
                            return
                        }
                        success(mapOf(
                                "phoneNumber" to mobilePhone))
                        callback()
                    }
                    is ResultInteractor.Failure -> {
                        failure(interactorResult.error.asMap())
                        callback()
                    }
                }
            }
        }
    }
}
