package com.peldeto.mym.remote.framework.datasources.db

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * The demo vehicles' remote data, kept on the phone: one row per vin (see RemoteDemoDB_Impl).
 */
@Database(entities = [RemoteVehicleInformationModel::class], version = 1, exportSchema = false)
abstract class RemoteDemoDB : RoomDatabase() {
    abstract fun getRemoteVehicleInformationDao(): RemoteVehicleInformationDao

    companion object {
        const val DATABASE_NAME = "remote_demo_db"
    }
}
