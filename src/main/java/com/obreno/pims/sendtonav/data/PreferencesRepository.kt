/*
 * Keeps saved navigation destinations for the signed-in customer in memory, as maps from customer
 * id to vin to either one location or a list of locations. Each map is mirrored as a JSON string
 * in the data manager's application store. Each map's storage key is a fixed prefix plus the
 * sha256 of the customer id and package name. Reads reload a map from storage before the lookup,
 * while saves and removals change the in-memory map and then rewrite the whole JSON.
 */
package com.obreno.pims.sendtonav.data

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obreno.mmx.foundation.data.IDataManager
import com.obreno.mmx.foundation.extensions.sha256
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.StoreMode
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.pims.sendtonav.model.NavigationLocation
import com.obreno.pims.sendtonav.model.SaveStoredDestination
import com.obreno.pims.sendtonav.model.StoredDestinationLoginVin
import com.obreno.pims.sendtonav.model.StoredDestinationsByLogin
import com.obreno.pims.sendtonav.model.StoredMultiDestinationByLogin

private const val DESTINATIONS_KEY = "destinations"
private const val MULTI_DESTINATIONS_KEY = "multi-destinations"
private const val VALID_DEVICE_KEY = "valid-device"
private const val SERVICE_ALLOWED_KEY = "allow-service"

internal class PreferencesRepository constructor(
    private val context: Context,
    userSessionManager: IUserSessionManager,
    private val dataManager: IDataManager
) : IPreferencesRepository {

    /**
     * Fixed at construction. With no user session it is the empty string, and all lookups and
     * storage keys then use that empty id.
     */
    internal val customerId: String

    /**
     * Assigned by loadDestinations during init, before any other member can run. The outer key is
     * the customer id and the inner key is the vin.
     */
    private lateinit var destinations: MutableMap<String, MutableMap<String, NavigationLocation>>
    private lateinit var multiDestinations: MutableMap<String, MutableMap<String, List<NavigationLocation>>>
    /**
     * Gives Gson the full generic type so it can rebuild the nested maps with NavigationLocation
     * values from JSON.
     */
    private val destinationsMapType =
        object : TypeToken<Map<String, Map<String, NavigationLocation>>>() {}.type
    private val multiDestinationsMapType =
        object : TypeToken<Map<String, Map<String, List<NavigationLocation>>>>() {}.type
    private val gson: Gson = Gson()

    /**
     * Both loads run here so the lateinit maps are set before any save or removal, since those use
     * the maps without reloading.
     */
    init {
        customerId = userSessionManager.getUserSession()?.customerId ?: ""
        loadDestinations()
        loadMultiDestinations()
    }

    override fun retrieveDestinationsByLogin(): StoredDestinationsByLogin {
        loadDestinations()
        val destinationsLogin = destinations[customerId]
        PIMSLogger.d("destinations: $destinationsLogin")
        return StoredDestinationsByLogin.Success(destinationsLogin)
    }

    override fun retrieveMultiDestinationByLogin(): StoredMultiDestinationByLogin {
        loadMultiDestinations()
        val multiDestinationsLogin = multiDestinations[customerId]
        PIMSLogger.d("multi destinations: $multiDestinationsLogin")
        return StoredMultiDestinationByLogin.Success(multiDestinationsLogin)
    }

    override fun retrieveDestinationLoginVin(
        vin: String,
        result: (StoredDestinationLoginVin) -> Unit
    ) {
        PIMSLogger.v("vin: $vin")
        loadDestinations()
        val destination = destinations[customerId]?.get(vin)
        PIMSLogger.d("destinations: $destination")
        result(StoredDestinationLoginVin.Success(destination))
    }

    override fun removeDestination(vin: String) {
        PIMSLogger.v("vin: $vin")
        // Acts on the map from the last load. If the customer has no entry, nothing is removed,
        // but the JSON is still rewritten.
        destinations[customerId]?.remove(vin)
        updateDestinationsPreference()
    }

    override fun saveDestination(
        vin: String,
        destination: NavigationLocation,
        result: (SaveStoredDestination) -> Unit
    ) {
        PIMSLogger.v("vin: $vin, destination: $destination")
        // The first save for a customer creates the inner map, and a later save for the same vin
        // replaces its location.
        destinations[customerId] = (destinations[customerId] ?: mutableMapOf()).apply {
            put(vin, destination)
        }
        updateDestinationsPreference()
        // The callback runs synchronously after the write call, and it only ever receives Success.
        result(SaveStoredDestination.Success)
    }

    override fun saveMultiDestination(vin: String, destinationList: List<NavigationLocation>): SaveStoredDestination {
        PIMSLogger.v("vin: $vin, destination: $destinationList")
        multiDestinations[customerId] = (multiDestinations[customerId] ?: mutableMapOf()).apply {
            put(vin, destinationList)
        }
        updateMultiDestinationsPreference()
        return SaveStoredDestination.Success
    }

    override fun setDeviceConnected(enabled: Boolean, callback: (Boolean) -> Unit) {
        PIMSLogger.v("enabled: $enabled")
        // The Boolean from the data manager's completion is passed unchanged to the caller's
        // callback.
        dataManager.create(VALID_DEVICE_KEY, enabled, StoreMode.APPLICATION) { error ->
            callback(error)
        }
    }

    override fun isDeviceConnected(): Boolean {
        // A missing or non-Boolean stored value reads as false.
        val result = (dataManager.read(VALID_DEVICE_KEY, StoreMode.APPLICATION) as? Boolean ?: false)
        PIMSLogger.d("result: $result")
        return result
    }

    override fun clearData() {
        PIMSLogger.v("")
        // Only the current customer's in-memory entries are dropped. The persisted maps under this
        // customer's keys are deleted outright, together with the two fixed-key flags.
        destinations.remove(customerId)
        multiDestinations.remove(customerId)
        dataManager.delete(VALID_DEVICE_KEY, StoreMode.APPLICATION)
        dataManager.delete(getDataKey(), StoreMode.APPLICATION)
        dataManager.delete(getMultiDataKey(), StoreMode.APPLICATION)
        dataManager.delete(SERVICE_ALLOWED_KEY, StoreMode.APPLICATION)
    }

    fun updateDestinationsPreference() {
        // Serialises the whole map, including every customer id it holds.
        val json = gson.toJson(destinations)
        PIMSLogger.v("json: $json")
        dataManager.create(getDataKey(), json, StoreMode.APPLICATION)
    }

    fun updateMultiDestinationsPreference() {
        val json = gson.toJson(multiDestinations)
        PIMSLogger.v("json: $json")
        dataManager.create(getMultiDataKey(), json, StoreMode.APPLICATION)
    }

    /**
     * If nothing readable as a String is stored, this starts from an empty map and writes it back,
     * so the key exists after the first load. Otherwise it replaces the map with the parsed JSON.
     */
    internal fun loadDestinations() {
        (dataManager.read(getDataKey(), StoreMode.APPLICATION) as? String)?.let {
            destinations = gson.fromJson(it, destinationsMapType)
        } ?: run {
            destinations = mutableMapOf()
            updateDestinationsPreference()
        }
        PIMSLogger.v("destinations: $destinations")
    }

    internal fun loadMultiDestinations() {
        (dataManager.read(getMultiDataKey(), StoreMode.APPLICATION) as? String)?.let {
            multiDestinations = gson.fromJson(it, multiDestinationsMapType)
        } ?: run {
            multiDestinations = mutableMapOf()
            updateMultiDestinationsPreference()
        }
        PIMSLogger.v("saved multiple destinations: $multiDestinations")
    }

    /**
     * For example, customer id C1 and package com.app give "destinations#" followed by the sha256
     * of "C1com.app", so the key differs per customer and per app.
     */
    internal fun getDataKey(): String =
        "$DESTINATIONS_KEY#${"$customerId${context.packageName}".sha256()}".also {
            PIMSLogger.d("key: $it")
        }

    /**
     * This uses the same scheme as getDataKey with the multi-destinations prefix, so the two maps
     * are stored under separate keys.
     */
    internal fun getMultiDataKey(): String =
        "$MULTI_DESTINATIONS_KEY#${"$customerId${context.packageName}".sha256()}".also {
            PIMSLogger.d("key: $it")
        }
}
