/*
 * Tracks which VIN the car protocol reports as connected and publishes, through an observable
 * starting at false, whether that VIN is the currently selected car. Every access to vinConnected
 * goes through synchronized(this), so setting, reading and posting errors do not interleave.
 */
package com.base.framework.datasources.impl

import com.base.data.datasources.CarProtocolDataSource
import com.base.data.datasources.db.DBCarDataSource
import com.base.framework.subscription.GenericObservable
import com.base.utils.Failure
import com.peldeto.logger.MyMLogger

class CarProtocolDataSourceImpl(
    private val dbCarDataSource: DBCarDataSource

) : CarProtocolDataSource {


    private var vinConnected: String? = null

    override val isCarProtocolConnectedObservable = GenericObservable<Boolean>(false) { it as Boolean }


    override fun setConnectedVin(vin: String?) {
        synchronized(this) {
            // Posts only when the VIN changes: connecting "A" while "A" is selected posts true,
            // repeating "A" posts nothing, and null then posts false.
            if (vinConnected != vin) {
                // change vin connected and check connected car is the selected car
                vinConnected = vin
                // notify subscribers
                val isConnectedToSelectedCar = vinConnected != null && vinConnected == dbCarDataSource.getSelectedCarVin()
                MyMLogger.i("Connected to the vehicle : $isConnectedToSelectedCar ")
                isCarProtocolConnectedObservable.postValue(isConnectedToSelectedCar)
            }
        }
    }

    override fun getConnectedVin(): String? {
        synchronized(this) {
            return vinConnected
        }
    }

    override fun setSubscribeConnectionError(error: Failure) {
        synchronized(this) {
            isCarProtocolConnectedObservable.postError(error)
        }
    }
}
