/*
 * Registers the car-key and medium-kilometer commands with the inherited command manager when the
 * component is constructed. Each handler is wired to the session managers or communication manager
 * that GenericCoreComponent provides. Both car-key commands share one UserSessionProvider and one
 * coroutine scope. That scope runs on Dispatchers.Default and is backed by a SupervisorJob, so one
 * failing child coroutine does not cancel the others.
 */
package com.obreno.pims.carkey

import android.content.Context

import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.tools.CommandName
import com.obreno.mmx.foundation.tools.CommandType
import com.obreno.pims.carkey.commands.CheckCarKeyCommand
import com.obreno.pims.carkey.commands.GetCarKeyStatusCommand
import com.obreno.pims.carkey.commands.SetMediumKilometerCommand
import com.obreno.pims.carkey.interactors.MediumKilometerInteractor
import com.obreno.pims.carkey.network.provider.UserSessionProvider
import com.obreno.pims.carkey.repositories.MediumKilometerRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class CarKeyComponent(context: Context) : GenericCoreComponent(context) {

    override var serviceName: String = "PIMSCarkey"
    override var name = "PIMSCarkey"
    override var version: String = "1.2.1"

    init {

        val supervisorJob = SupervisorJob()
        val coroutineScope = CoroutineScope(Dispatchers.Default + supervisorJob)

        // Built once from the inherited userSessionManager and passed to both car-key commands.
        val userSessionProvider = UserSessionProvider(userSessionManager)
        /**
         * Register the commands
         */

        commandManager.fillCommandMapper(
            CheckCarKeyCommand(userSessionProvider, coroutineScope), CommandName("pims.vehicle.carkey"), CommandType.Get
        )
        // This reuses the name pims.vehicle.carkey with CommandType.Set, so the command type alone
        // decides which of the two car-key commands handles a request.
        commandManager.fillCommandMapper(
            GetCarKeyStatusCommand(vehicleSessionManager, userSessionProvider, coroutineScope), CommandName("pims.vehicle.carkey"), CommandType.Set
        )

        // The dependency chain is built inline: the repository wraps communicationManager, the
        // interactor wraps the repository, and the command wraps the interactor.
        commandManager.fillCommandMapper(
            SetMediumKilometerCommand(MediumKilometerInteractor(MediumKilometerRepository(communicationManager))),
            CommandName("pims.vehicle.mediumKilometer"), CommandType.Set
        )
    }
}
