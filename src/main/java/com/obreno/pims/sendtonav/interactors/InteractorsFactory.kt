/*
 * Builds the send-to-nav interactors from one set of collaborators that is passed in at
 * construction. Each getter constructs a new instance on every call, so no interactor object is
 * shared between callers. The text, coordinate and listener interactors receive the factory
 * itself, so they can build further interactors from the same dependencies.
 */
package com.obreno.pims.sendtonav.interactors

import com.obreno.mmx.foundation.commandManager.defaultCommands.ISubscriptionManager
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.mmx.foundation.vehicleSession.IVehicleSessionManager
import com.obreno.pims.sendtonav.data.IPreferencesRepository
import com.obreno.pims.sendtonav.interactors.cea.CEAListenerInteractor
import com.obreno.pims.sendtonav.interactors.cea.GetCoordinateInteractor
import com.obreno.pims.sendtonav.interactors.cea.GetPrivacyInteractor
import com.obreno.pims.sendtonav.utils.RequestPersistManager
import com.obreno.pims.sendtonav.vehicleconnection.IVCManager
import kotlinx.coroutines.CoroutineScope

/**
 * userManager is the only nullable dependency. It is forwarded as is to the stored-destinations
 * and listener interactors, so they receive null when it is absent.
 */
class InteractorsFactory(
    private val userManager: IUserSessionManager?,
    val subscriptionManager: ISubscriptionManager,
    private val cea: IVCManager,
    private val repository: IPreferencesRepository,
    private val scope: CoroutineScope,
    private val vehicleSessionManager: IVehicleSessionManager,
) {

    fun getPrivacy() = GetPrivacyInteractor(vehicleSessionManager)

    fun getCoordinates() = GetCoordinateInteractor(cea)

    fun getStoredDestinations() = GetDestinationsStoredInteractor(userManager, repository)

    fun sendDestination() = SendCEADestinationInteractor(cea, vehicleSessionManager)

    fun sendDestinations() = SendCEAMultiDestinationInteractor(cea, vehicleSessionManager)

    fun saveDestinationLocal() = SaveDestinationInteractor(repository)

    fun sendDestinationByText() = SendDestinationByTextInteractor(this, scope)

    fun sendDestinationByCoordinate() = SendDestinationByCoordinateInteractor(this)

    fun getDestinationLocalByVin() = GetDestinationByVinStoredInteractor(repository)

    /**
     * The request persist manager is the only per-call argument; everything else comes from the
     * factory's fields, and the listener shares the same scope as the text interactor.
     */
    fun getCEAListenerInteractor(requestPersistManager: RequestPersistManager) = CEAListenerInteractor(
        userManager,
        subscriptionManager,
        vehicleSessionManager,
        this,
        cea,
        requestPersistManager,
        repository,
        scope,
    )
}
