/*
 * Caches the user's vehicles as one JSON list under a single application-mode key of the data
 * manager. Each saved entry gets a validity 24 hours ahead. Writes go through persist, which
 * serializes with the shared Gson. Reads go through getUserVehicles and parseArray. Lookups by VIN
 * return an id only while that entry's validity is still in the future.
 */
package com.obreno.mmx.pushnotification.extensions

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.obreno.mmx.foundation.data.IDataManager
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.DataSerialization
import com.obreno.mmx.foundation.tools.StoreMode
import com.obreno.mmx.pushnotification.api.VehiclesItem
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Every read and write here uses this instance, so validity dates written by persist parse back
 * with the same pattern.
 */
private val gson = GsonBuilder().setDateFormat("MMM dd, yyyy HH:mm:ss").create()

internal fun getGson() = gson

/**
 * A vehicle with a null id becomes an empty string, so there is one entry per stored vehicle; the
 * result is null only when no list could be parsed.
 */
internal fun IDataManager.getUserVehiclesId(): List<String>? = getUserVehicles()?.map { it.id ?: "" }

internal fun IDataManager.getVehicleId(vin:String):String? {
    PIMSLogger.d("vin: $vin")
    val vehicle = getUserVehicles()?.firstOrNull { it.vin == vin }
    PIMSLogger.d("vehicle: $vehicle")
    // This is null when no VIN matches or the vehicle has no validity. It is true only if validity
    // is after now: an entry saved at 10:00 today gives true until 10:00 tomorrow.
    val expirationDate = vehicle?.validity?.let { it.after(Date()) }
    PIMSLogger.d("validity: $expirationDate")
    return if (expirationDate == true) vehicle?.id else fetchVehicleIdFromLocal(vin)
}

internal fun IDataManager.getUserVehicles(): ArrayList<VehiclesItem>? {
    // A missing or non-string stored value becomes an empty string before parsing.
    val fromStore = this.read("Push_Notification_all_user_vehicles", StoreMode.APPLICATION) as? String ?: ""
    val typeToken = object : TypeToken<ArrayList<VehiclesItem>>() {}.type
    val vehicles = parseArray<ArrayList<VehiclesItem>>(fromStore, gson, typeToken)
    PIMSLogger.d("vehicles: $vehicles")
    return vehicles
}

internal fun IDataManager.saveVehicle(vehicle: VehiclesItem?){
    PIMSLogger.d("vehicle: $vehicle")
    val expirationDate = Calendar.getInstance()
    // Expiry is 24 hours after the moment of saving.
    expirationDate.add(Calendar.HOUR_OF_DAY, 24)
    vehicle?.validity = expirationDate.time
    PIMSLogger.d("expiration: $expirationDate")
    val localUserVehicles: ArrayList<VehiclesItem> = getUserVehicles() ?: arrayListOf()
    // Vehicles are matched by VIN. A new VIN is appended, and an existing one is replaced at the
    // same index.
    if(localUserVehicles.firstOrNull { it.vin == vehicle?.vin } == null) {
        vehicle?.let { localUserVehicles.add(it) }
        persist("Push_Notification_all_user_vehicles", localUserVehicles)
    }else {
        // A null vehicle reaches here only if a stored entry has a null VIN, and then nothing is
        // written.
        vehicle?.run {
            val index = localUserVehicles.indexOfFirst { it.vin == this.vin }
            localUserVehicles[index] = this
            persist("Push_Notification_all_user_vehicles", localUserVehicles)
        }
    }
}

internal fun IDataManager.saveAllUserVehicles(vehicles: List<VehiclesItem>){
    PIMSLogger.d("vehicles: $vehicles")
    // This changes the validity of each item passed in, and the stored list is replaced wholesale.
    val vehiclesMapped = vehicles.map {
        val expirationDate = Calendar.getInstance()
        expirationDate.add(Calendar.HOUR_OF_DAY, 24)
        it.validity = expirationDate.time
        it
    }
    persist("Push_Notification_all_user_vehicles", vehiclesMapped)
}

internal fun IDataManager.fetchVehicleIdFromLocal(vin: String): String? {
    val fromStore = this.read("Push_Notification_all_user_vehicles", StoreMode.APPLICATION) as? String  ?: ""
    val typeToken = object : TypeToken<List<VehiclesItem>>() {}.type
    val vehicles = parseArray<ArrayList<VehiclesItem>>(fromStore, gson, typeToken)
    PIMSLogger.d("vehicles: $vehicles")
    // Expired entries are skipped, so once 24 hours pass after saving this returns null.
    return vehicles?.firstOrNull { it.vin == vin && (it.validity?.after(Date()) == true) }?.id
}

internal fun IDataManager.deleteUserVehicles(){
    delete("Push_Notification_all_user_vehicles", StoreMode.APPLICATION)
}

internal fun IDataManager.removeVehicle(vin: String) {
    val userVehicles = getUserVehicles()
    // Every entry with this VIN is removed, not just the first.
    userVehicles?.removeIf { it.vin == vin }
    persist("Push_Notification_all_user_vehicles", userVehicles)
}

internal fun <T> IDataManager.persist(key: String, data:T) {
    // Uses application store mode, the same mode that the reads use.
    create(key, DataSerialization.asJson(data, gson), StoreMode.APPLICATION)
}


/************************************* TOOLS *************************************/
internal  fun <T> parseArray(json: String, gson: Gson, typeToken : Type): T? =
    try {
        // Malformed JSON yields null instead of throwing, so callers fall back as if nothing were
        // stored.
        gson.fromJson(json, typeToken)
    } catch (e: JsonSyntaxException) {
        null
    }
