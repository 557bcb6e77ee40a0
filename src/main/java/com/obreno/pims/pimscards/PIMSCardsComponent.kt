/*
 * Wires the cards service into the generic component. One Repository over the inherited
 * communicationManager feeds two interactors, and each interactor backs a command registered with
 * the commandManager. The Get and Set commands share the pimsVehicleCards name and differ only by
 * CommandType.
 */
package com.obreno.pims.pimscards

import android.content.Context
import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.tools.CommandType
import com.obreno.pims.pimscards.api.Repository
import com.obreno.pims.pimscards.commands.GetVehicleCardsCommand
import com.obreno.pims.pimscards.commands.SetVehicleCardsCommand
import com.obreno.pims.pimscards.interactor.GetVehicleCardsInteractor
import com.obreno.pims.pimscards.interactor.SetVehicleCardsScanInteractor
import com.obreno.pims.pimscards.utils.Constants

internal class PIMSCardsComponent(context: Context) : GenericCoreComponent(context = context) {
    /**
     * Lazy, so the inherited communicationManager is read on first use; both interactors share
     * this one repository.
     */
    private val repository: Repository by lazy {
        Repository(
            communicationManager = communicationManager
        )
    }
    private val getVehicleCardsInteractor: GetVehicleCardsInteractor by lazy {
        GetVehicleCardsInteractor(
            repository = repository
        )
    }
    private val setVehicleCardsScanInteractor: SetVehicleCardsScanInteractor by lazy {
        SetVehicleCardsScanInteractor(
            repository = repository
        )
    }
    override var serviceName: String = "cards"
    override var name: String = "PIMSCards"
    override var version: String = "1.0.2"

    init {
        // Passing the interactors here forces their lazy initializers, so the repository and both
        // interactors are built while the constructor runs.
        commandManager.fillCommandMapper(
            command = GetVehicleCardsCommand(getVehicleCardsInteractor) as Command,
            name = Constants.pimsVehicleCards,
            type = CommandType.Get
        )
        commandManager.fillCommandMapper(
            command = SetVehicleCardsCommand(setVehicleCardsScanInteractor) as Command,
            name = Constants.pimsVehicleCards,
            type = CommandType.Set
        )
    }
}
