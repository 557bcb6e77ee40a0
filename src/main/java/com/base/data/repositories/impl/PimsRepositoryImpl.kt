/*
 * Forwards SDK setup, Bluetooth service control, vehicle selection, token and account queries to
 * an authentication data source. Location lookup, privacy and destination sending go to a
 * navigation data source. It keeps no state, and every return type is inferred from the data
 * source it calls.
 */
package com.base.data.repositories.impl

import com.base.authentication.data.datasources.PimsAuthentManagerDataSource
import com.base.data.datasources.pims.PimsMMXCEANavigationDataSource
import com.base.domain.repository.PimsRepository
import java.io.Serializable

class PimsRepositoryImpl(
    private val pimsAuthentManagerDataSource: PimsAuthentManagerDataSource,
    private val pimsMMXCEANavigationDataSource: PimsMMXCEANavigationDataSource,
) : PimsRepository {
    /**
     * Configure and initialize both take the same kind of parameter map and pass it through
     * untouched.
     */
    override suspend fun configurePimsSdk(pimsParams: HashMap<String, Serializable>) =
        pimsAuthentManagerDataSource.configurePimsSdk(pimsParams)

    override suspend fun initializePimsSdk(pimsParams: HashMap<String, Serializable>) =
        pimsAuthentManagerDataSource.initializePimsSdk(pimsParams)

    /**
     * A null vin is forwarded unchanged for both start and stop.
     */
    override suspend fun startAllBluetoothServices(vin: String?) =
        pimsAuthentManagerDataSource.startAllBluetoothServices(vin)

    override suspend fun stopAllBluetoothServices(vin: String?) =
        pimsAuthentManagerDataSource.stopAllBluetoothServices(vin)

    override suspend fun setSelectedVin(vin: String?) =
        pimsAuthentManagerDataSource.setSelectedVin(vin)

    override suspend fun getIDToken() =
        pimsAuthentManagerDataSource.getIDToken()

    override suspend fun refreshIdToken() =
        pimsAuthentManagerDataSource.refreshIdToken()

    override suspend fun getTrustedPhoneNumber() =
        pimsAuthentManagerDataSource.getTrustedPhoneNumber()

    override suspend fun isAccountLocked() =
        pimsAuthentManagerDataSource.isAccountLocked()

    override suspend fun isDeviceActivated() =
        pimsAuthentManagerDataSource.isDeviceActivated()

    /**
     * Takes a free-text location string and leaves its resolution to the navigation data source.
     */
    override suspend fun getCoordinates(location: String) =
        pimsMMXCEANavigationDataSource.getCoordinates(location)

    override suspend fun getPrivacy(vin: String?) =
        pimsMMXCEANavigationDataSource.getPrivacy(vin)

    /**
     * All five arguments, including the preserve flag, go to the data source in the same order.
     */
    override suspend fun sendDestination(
        vin: String?,
        latitude: Double,
        longitude: Double,
        address: String?,
        preserve: Boolean
    ) = pimsMMXCEANavigationDataSource.sendDestination(vin, latitude, longitude, address, preserve)

    /**
     * This is the only non-suspending method here, so it can be called outside a coroutine.
     */
    override fun releasePims() {
        pimsAuthentManagerDataSource.releasePims()
    }

}
