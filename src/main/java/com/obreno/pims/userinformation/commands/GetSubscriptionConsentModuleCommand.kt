/*
 * Runs the consent module interactor as a command and reports the outcome. The command first
 * checks that its component reference resolves to a PIMSUserInformationComponent; if it does not,
 * it reports facadeNotInit. Otherwise a Negative result becomes a failure carrying the logged
 * error map, and a Positive result becomes a bare success. The callback is called once on each of
 * these paths.
 */
package com.obreno.pims.userinformation.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.userinformation.PIMSUserInformationComponent
import com.obreno.pims.userinformation.interactors.ConsentModuleInteractor

class GetSubscriptionConsentModuleCommand(private val consentModuleInteractor: ConsentModuleInteractor) : Command() {

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        (componentReference?.get() as? PIMSUserInformationComponent)
                ?: let {
                    failure(PIMSFoundationError.facadeNotInit.wLog().asMap())
                    // Calls the callback and leaves execute in one step, so the interactor never
                    // runs without the component.
                    return callback()
                }

        // The Positive value is dropped, so success() carries no data.
        when (val either = consentModuleInteractor()) {
            is Either.Negative -> failure(either.value.asMap().wLog())
            is Either.Positive -> success()
        }
        callback()
    }

}
