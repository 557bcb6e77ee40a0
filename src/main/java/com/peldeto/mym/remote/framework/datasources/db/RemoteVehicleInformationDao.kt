package com.peldeto.mym.remote.framework.datasources.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * The demo vehicle information stored per vin (table remote_vehicle_information).
 */
@Dao
interface RemoteVehicleInformationDao {
    @Query("SELECT * FROM remote_vehicle_information WHERE vin = :vin")
    fun getRemoteVehicleInformation(vin: String): RemoteVehicleInformationModel?

    /** A row already stored for the vin is replaced. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRemoteVehicleInformation(remoteVehicleInformationModel: RemoteVehicleInformationModel)

    @Update
    fun updateRemoteVehicleInformation(remoteVehicleInformationModel: RemoteVehicleInformationModel)

    @Query("DELETE FROM remote_vehicle_information WHERE vin = :vin")
    fun deleteRemoteVehicleInformation(vin: String)
}
