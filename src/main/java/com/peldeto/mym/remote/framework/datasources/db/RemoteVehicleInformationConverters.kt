/*
 * Pairs of static functions that RemoteVehicleInformationDao_Impl calls to turn model fields into
 * column values and back; each of them maps null to null.
 */
package com.peldeto.mym.remote.framework.datasources.db

import com.base.features.remote.model.RemoteEnergyInformation
import com.base.features.remote.model.RemotePrecondInformation
import com.base.features.remote.model.RemoteServiceType
import com.base.features.remote.model.RemoteVehicleDoorsState
import com.base.utils.GsonHelper
import java.util.Date

/**
 * How RemoteVehicleInformationDao_Impl stores the model's fields: dates as epoch milliseconds,
 * the nested information as JSON text, the service type by its name.
 */
object RemoteVehicleInformationConverters {
    @JvmStatic
    fun fromDate(date: Date?): Long? = date?.time

    @JvmStatic
    fun toDate(time: Long?): Date? = time?.let { Date(it) }

    /**
     * One writer serves all the nested types; each reader must name its class, and both energy
     * columns read back through toEnergyInformation.
     */
    @JvmStatic
    fun toJson(value: Any?): String? = value?.let { GsonHelper.gson.toJson(it) }

    @JvmStatic
    fun toPrecondInformation(json: String?): RemotePrecondInformation? =
        json?.let { GsonHelper.gson.fromJson(it, RemotePrecondInformation::class.java) }

    @JvmStatic
    fun toEnergyInformation(json: String?): RemoteEnergyInformation? =
        json?.let { GsonHelper.gson.fromJson(it, RemoteEnergyInformation::class.java) }

    @JvmStatic
    fun toDoorsState(json: String?): RemoteVehicleDoorsState? =
        json?.let { GsonHelper.gson.fromJson(it, RemoteVehicleDoorsState::class.java) }

    @JvmStatic
    fun fromServiceType(serviceType: RemoteServiceType?): String? = serviceType?.name

    /**
     * A stored name no enum entry has reads back as null instead of throwing as
     * RemoteServiceType.valueOf would.
     */
    @JvmStatic
    fun toServiceType(name: String?): RemoteServiceType? =
        name?.let { stored -> RemoteServiceType.values().firstOrNull { it.name == stored } }
}
