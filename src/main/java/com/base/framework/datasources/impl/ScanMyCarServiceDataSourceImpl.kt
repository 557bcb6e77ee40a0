/*
 * Forwards scan-plugin setup and vehicle registration, binding each vehicle call to the car
 * currently selected in the local database. isVehicleAdded and addVehicle both look up the
 * selected VIN when they are called, so their result follows whichever car is selected at that
 * moment.
 */
package com.base.framework.datasources.impl

import android.content.Context

import com.base.data.datasources.ScanMyCarServiceDataSource
import com.base.data.datasources.db.DBCarDataSource
import com.peldeto.mym.activity.scanmycar.ScanMyCarServiceManager

import fr.cynenex.scanmycar.model.VehicleLCDV
import fr.cynenex.scanmycar.plugin.ScanMyCar

class ScanMyCarServiceDataSourceImpl (private val context: Context,
                                      private val scanMyCarServiceManager: ScanMyCarServiceManager,
                                      private val scanMyCar: ScanMyCar,
                                      private val dbCarDataSource: DBCarDataSource)
    : ScanMyCarServiceDataSource {

    override fun initScanMyCar() = scanMyCarServiceManager.initScanMyCar(context)

    override fun isVehicleAdded(): Boolean =
            scanMyCarServiceManager.isVehicleAdded(dbCarDataSource.getSelectedCarVin())

    override fun addVehicle(vehicleLCDV: VehicleLCDV) =
            scanMyCar.addVehicle(dbCarDataSource.getSelectedCarVin(), vehicleLCDV)
}
