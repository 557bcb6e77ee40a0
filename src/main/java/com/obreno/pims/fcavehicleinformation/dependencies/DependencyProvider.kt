/*
 * Builds the vehicle-information commands by hand. Each command is wired as command, then
 * interactor, then repository, and the session and communication managers come from the injected
 * GenericCoreComponent. The public provide methods are the entry points. The private ones each
 * construct one layer and are only composed inside those calls. Nothing is cached: every public
 * call builds a new command, new interactors and new repositories, reading the managers from the
 * component at that moment. The public methods share no state beyond the component, so they can be
 * called in any order and any number of times.
 */
package com.obreno.pims.fcavehicleinformation.dependencies

import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.mmx.foundation.vehicleSession.IVehicleSessionManager
import com.obreno.pims.fcavehicleinformation.commands.GetAlertCommand
import com.obreno.pims.fcavehicleinformation.commands.GetInformationCommand
import com.obreno.pims.fcavehicleinformation.commands.GetLocationCommand
import com.obreno.pims.fcavehicleinformation.commands.SetLocationCommand
import com.obreno.pims.fcavehicleinformation.interactors.GetAlertInteractor
import com.obreno.pims.fcavehicleinformation.interactors.GetLocationInteractor
import com.obreno.pims.fcavehicleinformation.interactors.GetPrivacyInformationInteractor
import com.obreno.pims.fcavehicleinformation.interactors.GetRemoteVehicleStatusInteractor
import com.obreno.pims.fcavehicleinformation.interactors.GetStolenVehicleStatusInteractor
import com.obreno.pims.fcavehicleinformation.interactors.SetLocationInteractor
import com.obreno.pims.fcavehicleinformation.repositories.GetAlertRepository
import com.obreno.pims.fcavehicleinformation.repositories.GetInformationRepository
import com.obreno.pims.fcavehicleinformation.repositories.GetLocationRepository
import com.obreno.pims.fcavehicleinformation.repositories.SetLocationRepository

/**
 * The component is the only state kept, and every repository built here draws its managers from
 * it. provideGetInformationCommand builds three separate GetInformationRepository instances, one
 * each for the privacy, stolen-vehicle and remote-status interactors, so those interactors never
 * share a repository object. It also hands the command the component's vehicleSessionManager
 * directly, because the information repository takes none.
 */
class DependencyProvider(private val component: GenericCoreComponent) {


    //#region pims getVehicle command

    fun provideGetLocationCommand(): GetLocationCommand =
        GetLocationCommand(provideGetLocationInteractor(provideGetLocationRepository(
                provideVehicleSessionManager(component),
                provideCommunicationManager(component),
                provideUserSessionManager(component))))

    //#region pims information command
    fun provideGetInformationCommand(): GetInformationCommand =
        GetInformationCommand(component.vehicleSessionManager,
                              provideGetInformationInteractor(provideGetInformationRepository(
                                      provideCommunicationManager(component),
                                      provideUserSessionManager(component))),
                              provideGetStolenVehicleInformationInteractor(provideGetInformationRepository(
                                      provideCommunicationManager(component),
                                      provideUserSessionManager(component))),
                              provideGetRemoteVehicleStatusInteractor(provideGetInformationRepository(
                                      provideCommunicationManager(component),
                                      provideUserSessionManager(component))))

    //#region pims interactor
    private fun provideGetLocationInteractor(getLocationRepository: GetLocationRepository): GetLocationInteractor =
        GetLocationInteractor(getLocationRepository)

    /**
     * Returns the interactor that calls the repository's getPrivacyMode and reshapes the result
     * into a map.
     */
    private fun provideGetInformationInteractor(getInformationRepository: GetInformationRepository): GetPrivacyInformationInteractor =
        GetPrivacyInformationInteractor(getInformationRepository)

    //#region pims Stolen Vehicle interactor
    private fun provideGetStolenVehicleInformationInteractor(getInformationRepository: GetInformationRepository): GetStolenVehicleStatusInteractor =
        GetStolenVehicleStatusInteractor(getInformationRepository)

    /**
     * Unlike the alert, location and privacy interactors, this one's execute takes a VIN and
     * returns the typed response instead of a map.
     */
    private fun provideGetRemoteVehicleStatusInteractor(getInformationRepository: GetInformationRepository): GetRemoteVehicleStatusInteractor =
        GetRemoteVehicleStatusInteractor(getInformationRepository)

    //#endregion

    private fun provideGetLocationRepository(vehicleSessionManager: IVehicleSessionManager,
                                             communicationManager: ICommunicationManager,
                                             userSessionManager: IUserSessionManager): GetLocationRepository =
        GetLocationRepository(
                vehicleSessionManager = vehicleSessionManager,
                communicationManager = communicationManager,
                userSessionManager = userSessionManager)

    /**
     * Unlike the location, alert and set-location repositories, this one is built without a
     * vehicle session manager. The VIN needed for remote status reaches it as a method argument
     * from the interactor instead.
     */
    private fun provideGetInformationRepository(communicationManager: ICommunicationManager,
                                                userSessionManager: IUserSessionManager): GetInformationRepository =
        GetInformationRepository(communicationManager, userSessionManager)
    //#region pims alert

    fun provideGetAlertCommand(): GetAlertCommand =
        GetAlertCommand(provideGetAlertInteractor(provideGetAlertRepository(provideVehicleSessionManager(component),
                                                                            provideCommunicationManager(component),
                                                                            provideUserSessionManager(component))))

    /**
     * The alert path has no collaborators beyond this chain: GetAlertCommand, GetAlertInteractor,
     * GetAlertRepository.
     */
    private fun provideGetAlertInteractor(getAlertRepository: GetAlertRepository): GetAlertInteractor =
        GetAlertInteractor(getAlertRepository)

    /**
     * Arguments are positional, but a swapped order cannot go unnoticed because the three manager
     * interfaces are distinct types and the compiler rejects a mismatch.
     */
    private fun provideGetAlertRepository(vehicleSessionManager: IVehicleSessionManager,
                                          communicationManager: ICommunicationManager,
                                          userSessionManager: IUserSessionManager): GetAlertRepository =
        GetAlertRepository(vehicleSessionManager, communicationManager, userSessionManager)
    //#endregion

    fun provideSetLocationCommand(): SetLocationCommand =
        SetLocationCommand(provideSetLocationInteractor(provideSetLocationRepository(provideVehicleSessionManager(component),
                                                                                     provideCommunicationManager(component),
                                                                                     provideUserSessionManager(component))))

    /**
     * The set-location path mirrors the alert path and differs only in the interactor and
     * repository types.
     */
    private fun provideSetLocationInteractor(repository: SetLocationRepository): SetLocationInteractor =
        SetLocationInteractor(repository)

    /**
     * Takes the same three managers as provideGetLocationRepository but passes them positionally
     * instead of by name. Both forms produce the same wiring as long as the constructor keeps this
     * parameter order.
     */
    private fun provideSetLocationRepository(vehicleSessionManager: IVehicleSessionManager,
                                             communicationManager: ICommunicationManager,
                                             userSessionManager: IUserSessionManager): SetLocationRepository =
        SetLocationRepository(vehicleSessionManager, communicationManager, userSessionManager)

    //#region common dependency
    private fun provideVehicleSessionManager(component: GenericCoreComponent): IVehicleSessionManager =
        component.vehicleSessionManager

    /**
     * Reads the property on each call rather than storing it, so a repository gets whatever the
     * component exposes when its command is built.
     */
    private fun provideCommunicationManager(component: GenericCoreComponent): ICommunicationManager =
        component.communicationManager

    private fun provideUserSessionManager(component: GenericCoreComponent): IUserSessionManager =
        component.userSessionManager

    //#endregion
}
