/*
 * Registers two commands with the inherited command manager as soon as the component is built: a
 * Set command for the vehicle subscription and a Get command for the consent module. Both come
 * from one InteractorsFactory fed with the inherited communication and user session managers.
 */
package com.obreno.pims.userinformation

import android.content.Context
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.tools.CommandName
import com.obreno.mmx.foundation.tools.CommandType
import com.obreno.mmx.foundation.web.business.managers.WebSession
import com.obreno.pims.userinformation.commands.GetSubscriptionConsentModuleCommand
import com.obreno.pims.userinformation.commands.SetSubscriptionVehicleCommand
import com.obreno.pims.userinformation.interactors.InteractorsFactory

class PIMSUserInformationComponent(context: Context) : GenericCoreComponent(context) {
    override var name: String = "PIMSUserInformation"
    override var version: String = "1.0.7"

    init {
        val interactorFactory = InteractorsFactory(communicationManager, userSessionManager)
        commandManager.fillCommandMapper(SetSubscriptionVehicleCommand(interactorFactory), CommandName("pims.subscription.vehicle"), CommandType.Set)

        // The consent command gets a ready-made interactor, built over a new WebSession on the
        // same context.
        val consentModuleInteractor = interactorFactory.getConsentModelInteractor(WebSession(context), userSessionManager)
        commandManager.fillCommandMapper(GetSubscriptionConsentModuleCommand(consentModuleInteractor), CommandName("pims.subscription.consentmodule"), CommandType.Get)
    }
}
