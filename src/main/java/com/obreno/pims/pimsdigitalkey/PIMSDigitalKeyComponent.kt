/*
 * Builds the digital key component: one repository on the base class's communicationManager is
 * shared by four interactors, which are passed into three commands registered with commandManager.
 * Two of the commands share the pimsVehicleDigitalKey name and differ only by CommandType, Get or
 * Set; the third is a Get under pimsVehicleInformation. Each command also receives
 * vehicleSessionManager from the base class.
 */
package com.obreno.pims.pimsdigitalkey

import android.content.Context
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.tools.CommandType
import com.obreno.pims.pimsdigitalkey.commands.GetDigitalKeyCommand
import com.obreno.pims.pimsdigitalkey.commands.GetVehicleInformationCommand
import com.obreno.pims.pimsdigitalkey.commands.SetDigitalKeyCommand
import com.obreno.pims.pimsdigitalkey.data.repository.Repository
import com.obreno.pims.pimsdigitalkey.interactors.DigitalKeyConfigurationDataInteractor
import com.obreno.pims.pimsdigitalkey.interactors.GetVehicleInformationInteractor
import com.obreno.pims.pimsdigitalkey.interactors.InitPairingInteractor
import com.obreno.pims.pimsdigitalkey.interactors.PairingStatusInteractor
import com.obreno.pims.pimsdigitalkey.utils.Constants

class PIMSDigitalKeyComponent(val context: Context) : GenericCoreComponent(context) {

    override var serviceName: String = "digitalKey"
    override var name: String = "PIMSDigitalKey"
    override var version: String = "1.0.4"

    /**
     * This single instance is shared by all four interactors and is built during construction from
     * the base class's communicationManager.
     */
    private val repository = Repository(this.communicationManager)

    /**
     * Though declared lazy, each interactor is first read in the init block below, so all of them
     * are created during construction.
     */
    private val pairingStatusInteractor: PairingStatusInteractor by lazy {
        PairingStatusInteractor(
            repository = repository
        )
    }

    private val getVehicleInformationInteractor: GetVehicleInformationInteractor by lazy {
        GetVehicleInformationInteractor(
            repository = repository
        )
    }

    private val configureDataInteractor: DigitalKeyConfigurationDataInteractor by lazy {
        DigitalKeyConfigurationDataInteractor(
            repository = repository
        )
    }

    private val initPairingInteractor: InitPairingInteractor by lazy {
        InitPairingInteractor(
            repository = repository
        )
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order. This block must stay
     * below the repository and the lazy declarations, or it would read them before they are set.
     */
    init {
        commandManager.fillCommandMapper(
            GetDigitalKeyCommand(pairingStatusInteractor, vehicleSessionManager),
            Constants.pimsVehicleDigitalKey,
            CommandType.Get
        )
        commandManager.fillCommandMapper(
            SetDigitalKeyCommand(configureDataInteractor, initPairingInteractor, vehicleSessionManager),
            Constants.pimsVehicleDigitalKey,
            CommandType.Set
        )
        commandManager.fillCommandMapper(
            GetVehicleInformationCommand(getVehicleInformationInteractor, vehicleSessionManager),
            Constants.pimsVehicleInformation,
            CommandType.Get
        )
    }
}
