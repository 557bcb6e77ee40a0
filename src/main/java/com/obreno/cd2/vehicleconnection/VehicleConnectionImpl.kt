/*
 * Bridges an app-facing vehicle API onto two protocol managers: CEA requests go through
 * ceaManager, and Altran requests go through altranManager once discovery has surfaced an Altran
 * device whose VIN matches one passed to discover. Two internal listener objects receive device
 * events from the managers, record each device and its Vehicle in per-protocol maps, track the
 * current connectedDevice, and fan the events out to weakly held app callbacks. Each public
 * request first resolves a Device through getDevice, checks its concrete type, and then reads,
 * writes or subscribes named signals, turning JSON payloads into model types with one shared
 * serializer. Trips from either protocol flow into notifyTrip, which routes them to per-VIN
 * subscribers or parks them until one subscribes. A per-VIN retry record kept in SharedPreferences
 * drives trip-count polling and stuck-trip recovery.
 */
package com.obreno.cd2.vehicleconnection

import android.content.Intent
import android.content.SharedPreferences

import com.obreno.cd2.altranwrapper.AltranWrapperManager
import com.obreno.cd2.careasyapps.devices.Altran.AltranDevice
import com.obreno.cd2.careasyapps.devices.CeaDevice
import com.obreno.cd2.careasyapps.devices.CeaDeviceType
import com.obreno.cd2.careasyapps.devices.Device
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaHarmanDevice
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSpsDevice
import com.obreno.cd2.vehicleconnection.callbacks.VCAckTripCallback
import com.obreno.cd2.vehicleconnection.callbacks.VCConfigureSmartAppsCallback
import com.obreno.cd2.vehicleconnection.callbacks.VCDisconnectCallback
import com.obreno.cd2.vehicleconnection.callbacks.VCDiscoverCallback
import com.obreno.cd2.vehicleconnection.callbacks.VCGetCarDataCallback
import com.obreno.cd2.vehicleconnection.callbacks.VCGetCoordinatesCallback
import com.obreno.cd2.vehicleconnection.callbacks.VCGetPrivacyCallback
import com.obreno.cd2.vehicleconnection.callbacks.VCGetSuggestedDestinationCallback
import com.obreno.cd2.vehicleconnection.callbacks.VCSendDestinationCallback
import com.obreno.cd2.vehicleconnection.callbacks.VCSendNewDestinationCallback
import com.obreno.cd2.vehicleconnection.callbacks.VCSubscribeTripsCallback
import com.obreno.cd2.vehicleconnection.callbacks.VehicleConnectionCallback
import com.obreno.cd2.vehicleconnection.callbacks.internal.AltranCallback
import com.obreno.cd2.vehicleconnection.callbacks.internal.CeaCallback
import com.obreno.cd2.vehicleconnection.model.DataControl
import com.obreno.cd2.vehicleconnection.model.GetPresetsResponse
import com.obreno.cd2.vehicleconnection.model.StationListResponse
import com.obreno.cd2.vehicleconnection.model.VCAudioSource
import com.obreno.cd2.vehicleconnection.model.VCBand
import com.obreno.cd2.vehicleconnection.model.VCBrand
import com.obreno.cd2.vehicleconnection.model.VCButtonType
import com.obreno.cd2.vehicleconnection.model.VCEnvironment
import com.obreno.cd2.vehicleconnection.model.VCEqualizer
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.VCFrequencyRanges
import com.obreno.cd2.vehicleconnection.model.VCMediaRadioStatus
import com.obreno.cd2.vehicleconnection.model.VCMediaSettings
import com.obreno.cd2.vehicleconnection.model.VCNavigationLocation
import com.obreno.cd2.vehicleconnection.model.VCPreset
import com.obreno.cd2.vehicleconnection.model.VCProtocol
import com.obreno.cd2.vehicleconnection.model.VCRadioAnnouncement
import com.obreno.cd2.vehicleconnection.model.VCRadioInfo
import com.obreno.cd2.vehicleconnection.model.VCRadioMetadata
import com.obreno.cd2.vehicleconnection.model.VCStation
import com.obreno.cd2.vehicleconnection.model.VCTrip
import com.obreno.cd2.vehicleconnection.model.VCUserCode
import com.obreno.cd2.vehicleconnection.model.Vehicle
import com.obreno.cd2.vehicleconnection.model.parseToCEA
import com.obreno.cd2.vehicleconnection.model.toVCRadioInfo
import com.obreno.cd2.vehicleconnection.model.toVCStation
import com.obreno.cd2.vehicleconnection.protocols.altran.IAltranManager
import com.obreno.cd2.vehicleconnection.protocols.cea.ICeaManager
import com.obreno.cd2.vehicleconnection.utils.existsCallback
import com.obreno.cd2.vehicleconnection.utils.getUin
import com.obreno.cd2.vehicleconnection.utils.toMultilaunchGuidanceIvi
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds all connection state for both protocols in plain mutable maps and fields, shared by the
 * listener objects and the public methods. The constructor registers ceaCallback with ceaManager,
 * so CEA device events can arrive as soon as the instance exists. Altran events only start after
 * onAltranDevice passes altranCallback to altranManager.init.
 */
@Suppress("TooManyFunctions", "LargeClass", "ALL")
class VehicleConnectionImpl(private val altranManager: IAltranManager, internal val ceaManager: ICeaManager, private val preferences: SharedPreferences) : IVehicleConnection {

    /**
     * Listeners are held through WeakReference, so registering does not keep an app object alive;
     * cleared references are pruned lazily whenever a broadcast or removeCallback walks the set.
     * CopyOnWriteArraySet iterates over a snapshot, which is what lets the broadcast loops remove
     * entries while they iterate.
     */
    private val vcCallbacks: CopyOnWriteArraySet<WeakReference<VehicleConnectionCallback>> = CopyOnWriteArraySet()
    /**
     * VINs passed to the last discover call; onAltranDevice picks the first of them that the
     * Altran wrapper accepts for a device. A null argument to discover leaves this empty, so every
     * Altran device then ends in NoVinError.
     */
    private var discoverVins: Array<String> = emptyArray()

    /**
     * The single "current" device, used by getDevice as the fallback whenever a Vehicle does not
     * resolve to a stored device. It is set by device-available, connected and appeared events and
     * cleared by lost events, so only the most recent device is remembered.
     */
    internal var connectedDevice: Device? = null
    /**
     * Altran devices keyed by VIN, filled by onAltranAvailable; entries are never removed here, so
     * a lost device stays resolvable through its Vehicle.
     */
    private val altranDevices: MutableMap<String, AltranDevice> = mutableMapOf()
    /**
     * Altran Vehicle objects under the same VIN keys as altranDevices; getDevice and onAltranLost
     * rely on both maps sharing keys.
     */
    private val altranVehicles: MutableMap<String, Vehicle> = mutableMapOf()
    /**
     * CEA devices keyed by the device's uin, written by both the available and the connected
     * events; a second event for the same uin replaces the earlier entry.
     */
    internal val ceaDevices: MutableMap<String, CeaDevice> = mutableMapOf()
    /**
     * CEA Vehicle objects under the same uin keys as ceaDevices. A vehicle from onDeviceConnected
     * carries an empty VIN, while one from onDeviceAvailable carries the reported VIN.
     */
    internal val ceaVehicles: MutableMap<String, Vehicle> = mutableMapOf()

    /**
     * One trip subscriber per VIN; subscribing again for the same VIN replaces the previous
     * callback. The empty-string key acts as a catch-all, used when subscribeTrips receives a null
     * vehicle, and notifyTrip falls back to it for VINs without their own subscriber.
     */
    private val tripSubscriptions: MutableMap<String, VCSubscribeTripsCallback> = mutableMapOf()
    /**
     * Trips that arrived while nobody was subscribed, at most one per VIN, so a newer trip
     * overwrites an older undelivered one. subscribeTrips delivers and removes the entry, and
     * disconnect drops it.
     */
    private val pendingTrips: MutableMap<String, VCTrip> = mutableMapOf()

    /**
     * ignoreUnknownKeys lets vehicle payloads carry fields the model classes lack without failing
     * decoding; isLenient relaxes JSON syntax rules such as quoting. The same instance also
     * encodes the persisted DataControl records and outgoing media settings.
     */
    internal val jsonSerializer: Json = Json { ignoreUnknownKeys = true; isLenient = true }

    /**
     * Receives CEA discovery and connection events from ceaManager and turns them into Vehicle
     * records plus broadcasts to the app listeners.
     */
    private val ceaCallback = object : CeaCallback {
        // Registers the device and a Vehicle built from the reported VIN, type and version, makes
        // it the current device, then announces it with onVehicleAvailable. A listener whose
        // reference was cleared is removed instead of being called.
        override fun onDeviceAvailable(device: CeaDevice, vin: String, type: String, version: String) {
            connectedDevice = device
            val vehicle = Vehicle(VCProtocol.CEA, vin, type, version)
            val uin = device.uin
            ceaDevices[uin] = device
            ceaVehicles[uin] = vehicle
            vcCallbacks.forEach { callbackWeak ->
                callbackWeak.get()?.let {
                    PIMSLogger.d("<<< vehicleAvailable: $vehicle")
                    it.onVehicleAvailable(vehicle)
                }
                    ?: vcCallbacks.remove(callbackWeak)
            }
        }

        // Like onDeviceAvailable, but the Vehicle gets an empty VIN and listeners get
        // onVehicleConnected together with the car data map.
        override fun onDeviceConnected(device: CeaDevice, type: String, version: String, carData: Map<String, String>) {
            connectedDevice = device
            val vehicle = Vehicle(VCProtocol.CEA, "", type, version)
            val uin = device.uin
            ceaDevices[uin] = device
            ceaVehicles[uin] = vehicle
            vcCallbacks.forEach { callbackWeak ->
                callbackWeak.get()?.let {
                    PIMSLogger.d("<<< vehicleConnected: $vehicle")
                    it.onVehicleConnected(vehicle, carData)
                }
                    ?: vcCallbacks.remove(callbackWeak)
            }
        }

        // Only devices already stored in ceaDevices are handled; an unknown device is ignored, so
        // the current device and listeners stay untouched. The map entries are kept, and only
        // connectedDevice is cleared.
        override fun onDeviceLost(device: CeaSmartAppsDevice, mustDiscard: Boolean) {
            if (!ceaDevices.containsValue(device)) {
                return
            }
            connectedDevice = null
            // The key found for this device indexes ceaVehicles; the lookup result is
            // force-unwrapped when listeners are notified, so the two maps must stay filled in
            // step.
            val uin = ceaDevices.getUin(device)

            val vehicle = ceaVehicles[uin]
            vcCallbacks.forEach { callbackWeak ->
                callbackWeak.get()?.let {
                    PIMSLogger.d("<<< vehicle: $vehicle")
                    it.onVehicleLost(vehicle!!)
                }
                    ?: vcCallbacks.remove(callbackWeak)
            }

            // When the manager signals the device must be discarded, it is also disconnected; the
            // outcome is only logged and never reported to listeners.
            if (mustDiscard) {
                ceaManager.disconnectCea(
                    device,
                    {
                        PIMSLogger.d("<<< ")
                    },
                    { error -> PIMSLogger.d("<<< error: $error") },
                )
            }
        }

        // Called when CEA discovery finds an Altran device, which is only taken over when one of
        // the discover VINs matches it. Without a match, every listener receives NoVinError for
        // ALTRAN and the device is not recorded anywhere.
        override fun onAltranDevice(device: AltranDevice) {
            // The first discovered VIN accepted by the Altran wrapper for this device
            val vin = discoverVins.firstOrNull { AltranWrapperManager.isVinValid(it, device) }
            if (!vin.isNullOrEmpty()) {
                // connectedDevice must be set before init, because onAltranAvailable later casts
                // connectedDevice to AltranDevice to store it.
                connectedDevice = device
                altranManager.init(device, vin, altranCallback)
            } else {
                vcCallbacks.forEach { callbackWeak ->
                    callbackWeak.get()?.let {
                        val error = VCError.NoVinError(VCProtocol.ALTRAN)
                        PIMSLogger.d("<<< error: $error")
                        it.onError(error)
                    }
                        ?: vcCallbacks.remove(callbackWeak)
                }
            }
        }

        // Errors from the CEA manager are forwarded unchanged to every live listener.
        override fun onError(error: VCError) {
            vcCallbacks.forEach { callbackWeak ->
                callbackWeak.get()?.let {
                    PIMSLogger.d("<<< error: $error")
                    it.onError(error)
                }
                    ?: vcCallbacks.remove(callbackWeak)
            }
        }
    }

    /**
     * Receives events from altranManager after init; it records Altran vehicles by VIN, forwards
     * trips into the shared trip routing and tears down lost devices.
     */
    private val altranCallback = object : AltranCallback {
        // Stores whatever connectedDevice holds under the VIN, then announces the vehicle. The
        // precondition is that connectedDevice is an AltranDevice at this point, which
        // onAltranDevice and onAltranAppeared provide.
        override fun onAltranAvailable(vin: String, type: String?) {
            val vehicle = Vehicle(VCProtocol.ALTRAN, vin, type)
            altranDevices[vin] = connectedDevice as AltranDevice
            altranVehicles[vin] = vehicle
            vcCallbacks.forEach { callbackWeak ->
                callbackWeak.get()?.let {
                    PIMSLogger.d("<<< vehicle: $vehicle")
                    it.onVehicleAvailable(vehicle)
                }
                    ?: vcCallbacks.remove(callbackWeak)
            }
        }

        // Only refreshes the current device; no maps change and no listener is told.
        override fun onAltranAppeared(device: AltranDevice) {
            connectedDevice = device
        }

        // Ignores devices that were never made available. For a known device it clears
        // connectedDevice, sends onVehicleLost with the vehicle stored under the device's VIN key,
        // and then asks ceaManager to disconnect the Altran device, only logging the outcome.
        override fun onAltranLost(device: AltranDevice) {
            if (!altranDevices.containsValue(device)) {
                return
            }
            connectedDevice = null
            val uin = altranDevices.getUin(device)

            val vehicle = altranVehicles[uin]
            vcCallbacks.forEach { callbackWeak ->
                callbackWeak.get()?.let {
                    PIMSLogger.d("<<< vehicle: $vehicle")
                    it.onVehicleLost(vehicle!!)
                }
                    ?: vcCallbacks.remove(callbackWeak)
            }

            ceaManager.disconnectAltran(
                device,
                {
                    PIMSLogger.d("<<< ")
                },
                { error -> PIMSLogger.d("<<< error: $error") },
            )
        }

        // Altran trips take the same path as CEA trips, so retry counters, subscribers and pending
        // storage treat both protocols alike.
        override fun onTripReceived(vin: String, trip: VCTrip) {
            notifyTrip(vin, trip)
        }

        // Altran manager errors go to every live listener, exactly as CEA errors do.
        override fun onError(error: VCError) {
            vcCallbacks.forEach { callbackWeak ->
                callbackWeak.get()?.let {
                    PIMSLogger.d("<<< error: $error")
                    it.onError(error)
                }
                    ?: vcCallbacks.remove(callbackWeak)
            }
        }
    }

    /**
     * Registering in init means CEA events may arrive before any app listener has been added;
     * addCallback later replays the current vehicle for that reason.
     */
    init {
        ceaManager.setCallback(ceaCallback)
    }

    /**
     * The persisted DataControl record is updated first, for every trip, whether or not anyone is
     * subscribed. Delivery prefers the exact VIN subscriber, then the catch-all empty key, and
     * otherwise parks the trip. Example: a trip for VIN A with only the empty key subscribed goes
     * to that callback; with no subscriber at all it is stored in pendingTrips under A.
     */
    private fun notifyTrip(vin: String, trip: VCTrip) {
        updateDataControlTrips(vin, trip)
        if (tripSubscriptions.containsKey(vin)) {
            PIMSLogger.d("<<< trip: $trip")
            tripSubscriptions[vin]!!.onTripReceived(trip)
        } else if (tripSubscriptions.containsKey("")) {
            PIMSLogger.d("<<< trip: $trip")
            tripSubscriptions[""]!!.onTripReceived(trip)
        } else {
            pendingTrips[vin] = trip
        }
    }

    /**
     * Reports subscription success to the VIN's own subscriber, or else to the catch-all
     * subscriber if there is one; with neither present the call does nothing.
     */
    private fun onSubscriptionTripSuccess(vin: String) {
        if (tripSubscriptions.containsKey(vin)) {
            PIMSLogger.d("<<< ")
            tripSubscriptions[vin]!!.onSuccess()
        } else {
            PIMSLogger.d("<<< ")
            tripSubscriptions[""]?.onSuccess()
        }
    }

    /**
     * Error counterpart of onSubscriptionTripSuccess, with the same lookup order: exact VIN first,
     * then the empty-key subscriber, otherwise nothing.
     */
    private fun onSubscriptionTripError(vin: String, error: VCError) {
        if (tripSubscriptions.containsKey(vin)) {
            PIMSLogger.d("<<< error: $error")
            tripSubscriptions[vin]!!.onError(error)
        } else {
            PIMSLogger.d("<<< error: $error")
            tripSubscriptions[""]?.onError(error)
        }
    }

    /**
     * Adds the listener once and replays the current device's vehicle to this new listener only,
     * so a listener registered after the device appeared still learns of it. Nothing is replayed
     * when connectedDevice is null or its vehicle is not found.
     */
    override fun addCallback(callback: VehicleConnectionCallback) {
        // WeakReference does not override equals, so the set cannot detect a second wrapper around
        // the same listener; existsCallback is consulted first instead.
        if (!vcCallbacks.existsCallback(callback)) {
            vcCallbacks.add(WeakReference(callback))
        }
        connectedDevice?.let { device ->
            when (device) {
                is CeaSmartAppsDevice -> {
                    val uin = ceaDevices.getUin(device)
                    val vehicle = ceaVehicles[uin]
                    vehicle?.let {
                        PIMSLogger.d("<<< vehicle: $it")
                        callback.onVehicleAvailable(it)
                    }
                }

                is AltranDevice -> {
                    // The emptiness guard skips the key lookup when no Altran vehicle has been
                    // made available yet, such as between onAltranAppeared and onAltranAvailable;
                    // then nothing is replayed.
                    var vehicle: Vehicle? = null
                    if (altranDevices.isNotEmpty()) {
                        val uin = altranDevices.getUin(device)
                        vehicle = altranVehicles[uin]
                    }
                    vehicle?.let {
                        PIMSLogger.d("<<< vehicle: $it")
                        callback.onVehicleAvailable(it)
                    }
                }
            }
        }
    }

    /**
     * Removes every wrapper that holds this listener, and also prunes any wrapper whose referent
     * has already been collected.
     */
    override fun removeCallback(callback: VehicleConnectionCallback) {
        vcCallbacks.forEach { callbackWeak ->
            if (callbackWeak.get() == null || callbackWeak.get() == callback) {
                vcCallbacks.remove(callbackWeak)
            }
        }
    }

    /**
     * Remembers the VIN list for later Altran matching before starting discovery, so the list is
     * in place when a device event arrives. Brand and environment are converted to CEA values, and
     * the callback only reflects whether discovery started.
     */
    override fun discover(vins: Array<String>?, brand: VCBrand, environment: VCEnvironment, callback: VCDiscoverCallback) {
        discoverVins = vins ?: emptyArray()
        ceaManager.discover(
            brand.parseToCEA(),
            environment.parseToCEA(),
            {
                PIMSLogger.d("<<< ")
                callback.onSuccess()
            },
            { error ->
                PIMSLogger.d("<<< error: $error")
                callback.onError(error)
            },
        )
    }

    /**
     * With no resolvable device, disconnecting means stopping discovery. Otherwise the device's
     * concrete type selects the manager call, and any other Device subtype fails with
     * InvalidDeviceError.
     */
    override fun disconnect(vehicle: Vehicle?, callback: VCDisconnectCallback) {
        val device = getDevice(vehicle)
        // A null vehicle maps to the empty-key VIN, matching the keys used by subscribeTrips.
        val vin = vehicle?.vin ?: ""
        // The parked trip for this VIN is dropped before the disconnect runs, so it is gone even
        // if the disconnect then fails.
        pendingTrips.remove(vin)
        if (device == null) {
            ceaManager.stopDiscover(
                {
                    PIMSLogger.d("<<< ")
                    callback.onSuccess()
                },
                { error ->
                    PIMSLogger.d("<<< error: $error")
                    callback.onError(error)
                },
            )
        } else {
            when (device) {
                is AltranDevice -> {
                    ceaManager.disconnectAltran(
                        device,
                        {
                            // On success the lost handling runs here, which notifies listeners and
                            // clears connectedDevice for the Altran device.
                            altranCallback.onAltranLost(device)
                            PIMSLogger.d("<<< ")
                            callback.onSuccess()
                        },
                        { error ->
                            PIMSLogger.d("<<< error: $error")
                            callback.onError(error)
                        },
                    )
                }

                is CeaSmartAppsDevice -> {
                    ceaManager.disconnectCea(
                        device,
                        {
                            PIMSLogger.d("<<< ")
                            callback.onSuccess()
                        },
                        { error ->
                            PIMSLogger.d("<<< error: $error")
                            callback.onError(error)
                        },
                    )
                }

                else -> {
                    val error = VCError.InvalidDeviceError
                    PIMSLogger.d("<<< error: $error")
                    callback.onError(error)
                }
            }
        }
    }

    /**
     * Pushes the three SmartApps flags to the vehicle through the manager that matches the
     * resolved device. The Altran path sends no device argument, since altranManager was bound to
     * its device at init.
     */
    override fun configureSmartApps(
        vehicle: Vehicle?,
        activate: Boolean,
        positionRecording: Boolean,
        clearTrips: Boolean,
        callback: VCConfigureSmartAppsCallback,
    ) {
        val device = getDevice(vehicle)
        when {
            device == null -> {
                val error = VCError.NoDeviceError
                PIMSLogger.d("<<< error: $error")
                callback.onError(error)
            }

            device is CeaSmartAppsDevice -> {
                ceaManager.configureSmartapps(
                    device,
                    activate,
                    positionRecording,
                    clearTrips,
                    {
                        PIMSLogger.d("<<< ")
                        callback.onSuccess()
                    },
                    { error ->
                        PIMSLogger.d("<<< error: $error")
                        callback.onError(error)
                    },
                )
            }

            device is AltranDevice -> {
                altranManager.configureSmartapps(
                    activate,
                    positionRecording,
                    clearTrips,
                    {
                        PIMSLogger.d("<<< ")
                        callback.onSuccess()
                    },
                    { error ->
                        PIMSLogger.d("<<< error: $error")
                        callback.onError(error)
                    },
                )
            }
        }
    }

    /**
     * Older variant that forwards the preserve flag and reports through VCSendDestinationCallback.
     * Checks run in a fixed order: missing device gives NoDeviceError, a non-SmartApps device
     * gives InvalidDeviceError, and an intent without EXTRA_TEXT gives
     * InvalidParameterError("Intent"); only after all three pass is the intent forwarded.
     */
    @Suppress("DEPRECATION")
    @Deprecated(message = "Deprecated, will be removed in future versions", replaceWith = ReplaceWith("sendDestinationFromIntent(vehicle,intent,callback)"))
    override fun sendDestinationFromIntent(vehicle: Vehicle?, intent: Intent, preserve: Boolean, callback: VCSendDestinationCallback) {
        val device = getDevice(vehicle)

        if (device == null) {
            val error = VCError.NoDeviceError
            PIMSLogger.d("<<< error: $error")
            callback.onError(error)
            return
        }

        if (device !is CeaSmartAppsDevice) {
            val error = VCError.InvalidDeviceError
            PIMSLogger.d("<<< error: $error")
            callback.onError(error)
            return
        }

        if (!intent.hasExtra(Intent.EXTRA_TEXT)) {
            val error = VCError.InvalidParameterError("Intent")
            PIMSLogger.d("<<< error: $error")
            callback.onError(error)
            return
        }

        ceaManager.sendDestinationFromIntent(
            device,
            intent,
            preserve,
            { location, result ->
                PIMSLogger.d("<<< ")
                callback.onSuccess(location, result)
            },
            { error ->
                PIMSLogger.d("<<< error: $error")
                callback.onError(error)
            },
        )
    }

    /**
     * Same validation order as the deprecated overload, but with no preserve flag, and results go
     * to VCSendNewDestinationCallback with the parsed location and the result.
     */
    override fun sendDestinationFromIntent(vehicle: Vehicle?, intent: Intent, callback: VCSendNewDestinationCallback) {
        val device = getDevice(vehicle)

        if (device == null) {
            val error = VCError.NoDeviceError
            PIMSLogger.d("<<< error: $error")
            callback.onError(error)
            return
        }

        if (device !is CeaSmartAppsDevice) {
            val error = VCError.InvalidDeviceError
            PIMSLogger.d("<<< error: $error")
            callback.onError(error)
            return
        }

        if (!intent.hasExtra(Intent.EXTRA_TEXT)) {
            val error = VCError.InvalidParameterError("Intent")
            PIMSLogger.d("<<< error: $error")
            callback.onError(error)
            return
        }

        ceaManager.sendDestinationFromIntent(
            device,
            intent,
            { location, result ->
                PIMSLogger.d("<<< ")
                callback.onSuccess(location, result)
            },
            { error ->
                PIMSLogger.d("<<< error: $error")
                callback.onError(error)
            },
        )
    }

    @Suppress("DEPRECATION")
    @Deprecated(message = "Deprecated, will be removed in future versions", replaceWith = ReplaceWith("sendDestinationFromText(vehicle,text,callback)"))
    override fun sendDestinationFromText(vehicle: Vehicle?, text: String, preserve: Boolean, callback: VCSendDestinationCallback) {
        val device = getDevice(vehicle)

        if (device == null) {
            val error = VCError.NoDeviceError
            PIMSLogger.d("<<< error: $error")
            callback.onError(error)
            return
        }

        if (device !is CeaSmartAppsDevice) {
            val error = VCError.InvalidDeviceError
            PIMSLogger.d("<<< error: $error")
            callback.onError(error)
            return
        }

        ceaManager.sendDestinationFromText(
            device,
            text,
            preserve,
            { location, result ->
                PIMSLogger.d("<<< ")
                callback.onSuccess(location, result)
            },
            { error ->
                PIMSLogger.d("<<< error: $error")
                callback.onError(error)
            },
        )
    }

    /**
     * Text variant without the preserve flag; only the device is checked before the text is handed
     * to the manager.
     */
    override fun sendDestinationFromText(vehicle: Vehicle?, text: String, callback: VCSendNewDestinationCallback) {
        val device = getDevice(vehicle)

        if (device == null) {
            val error = VCError.NoDeviceError
            PIMSLogger.d("<<< error: $error")
            callback.onError(error)
            return
        }

        if (device !is CeaSmartAppsDevice) {
            val error = VCError.InvalidDeviceError
            PIMSLogger.d("<<< error: $error")
            callback.onError(error)
            return
        }

        ceaManager.sendDestinationFromText(
            device,
            text,
            { location, result ->
                PIMSLogger.d("<<< ")
                callback.onSuccess(location, result)
            },
            { error ->
                PIMSLogger.d("<<< error: $error")
                callback.onError(error)
            },
        )
    }

    /**
     * Sends an already-resolved location. The manager reports only a result, so the success
     * callback echoes back the location that was passed in.
     */
    override fun sendDestinationFromLocation(vehicle: Vehicle?, location: VCNavigationLocation, callback: VCSendNewDestinationCallback) {
        val device = getDevice(vehicle)
        if (device == null) {
            val error = VCError.NoDeviceError
            PIMSLogger.d("<<< error: $error")
            callback.onError(error)
            return
        }

        if (device !is CeaSmartAppsDevice) {
            val error = VCError.InvalidDeviceError
            PIMSLogger.d("<<< error: $error")
            callback.onError(error)
            return
        }

        ceaManager.sendDestination(
            device,
            location,
            { result ->
                PIMSLogger.d("<<< ")
                callback.onSuccess(location, result)
            },
            { error ->
                PIMSLogger.d("<<< error: $error")
                callback.onError(error)
            },
        )
    }

    /**
     * Needs no vehicle or device; it only checks that the intent carries EXTRA_TEXT before asking
     * the manager to resolve coordinates.
     */
    override fun getCoordinatesFromIntent(intent: Intent, callback: VCGetCoordinatesCallback) {
        if (!intent.hasExtra(Intent.EXTRA_TEXT)) {
            val error = VCError.InvalidParameterError("Intent")
            PIMSLogger.d("<<< error: $error")
            callback.onError(error)
            return
        }

        ceaManager.getCoordinatesFromIntent(
            intent,
            { location ->
                PIMSLogger.d("<<< location: $location")
                callback.onSuccess(location)
            },
            { error ->
                PIMSLogger.d("<<< error: $error")
                callback.onError(error)
            },
        )
    }

    /**
     * Device-independent lookup; the text goes to the manager unchecked, and its outcome is
     * relayed.
     */
    override fun getCoordinatesFromText(text: String, callback: VCGetCoordinatesCallback) {
        ceaManager.getCoordinatesFromText(
            text,
            { location ->
                PIMSLogger.d("<<< location: $location")
                callback.onSuccess(location)
            },
            { error ->
                PIMSLogger.d("<<< error: $error")
                callback.onError(error)
            },
        )
    }

    /**
     * The manager offers no error path here, so the callback only ever receives onSuccess.
     */
    override fun getSuggestedDestination(callback: VCGetSuggestedDestinationCallback) {
        ceaManager.getSuggestedDestination { destination ->
            PIMSLogger.d("<<< destination: $destination")
            callback.onSuccess(destination)
        }
    }

    /**
     * Privacy state can only be read from a CEA SmartApps device; an Altran device is rejected
     * with InvalidDeviceError.
     */
    override fun getPrivacy(vehicle: Vehicle?, callback: VCGetPrivacyCallback) {
        val device = getDevice(vehicle)
        if (device == null) {
            val error = VCError.NoDeviceError
            PIMSLogger.d("<<< error: $error")
            callback.onError(error)
            return
        }

        if (device !is CeaSmartAppsDevice) {
            val error = VCError.InvalidDeviceError
            PIMSLogger.d("<<< error: $error")
            callback.onError(error)
            return
        }

        ceaManager.getPrivacy(
            device,
            { privacy ->
                PIMSLogger.d("<<< privacy: $privacy")
                callback.onSuccess(privacy)
            },
            { error ->
                PIMSLogger.d("<<< error: $error")
                callback.onError(error)
            },
        )
    }

    /**
     * Reads the car data map from a CEA SmartApps device; Altran and other devices are rejected.
     */
    override fun getCarData(vehicle: Vehicle?, callback: VCGetCarDataCallback) {
        val device = getDevice(vehicle)
        if (device == null) {
            val error = VCError.NoDeviceError
            PIMSLogger.d("<<< error: $error")
            callback.onError(error)
            return
        }

        if (device !is CeaSmartAppsDevice) {
            val error = VCError.InvalidDeviceError
            PIMSLogger.d("<<< error: $error")
            callback.onError(error)
            return
        }

        ceaManager.getCarData(
            device,
            { carData ->
                PIMSLogger.d("<<< carData: $carData")
                callback.onSuccess(carData)
            },
            { error ->
                PIMSLogger.d("<<< error: $error")
                callback.onError(error)
            },
        )
    }

    /**
     * The callback is stored before anything else, so trips that arrive during the subscription
     * handshake already reach it. A trip parked earlier for the VIN is delivered at once and
     * removed before the protocol-specific subscription runs.
     */
    override fun subscribeTrips(vehicle: Vehicle?, callback: VCSubscribeTripsCallback) {
        val device = getDevice(vehicle)
        if (device == null) {
            val error = VCError.NoDeviceError
            PIMSLogger.d("<<< error: $error")
            callback.onError(error)
            return
        }
        val vin = vehicle?.vin ?: ""
        tripSubscriptions[vin] = callback

        if (pendingTrips.containsKey(vin)) {
            val trip = pendingTrips[vin]!!
            PIMSLogger.d("<<< trip: $trip")
            callback.onTripReceived(trip)
            pendingTrips.remove(vin)
        }
        processSubscriptionTrips(vin, device)
    }

    /**
     * CEA devices need a manager subscription: its first callback runs the retry check and reports
     * success, the second routes each delivered trip, and the third reports errors to the VIN's
     * subscriber. Altran trips already arrive through altranCallback, so success is reported
     * immediately after the retry check.
     */
    private fun processSubscriptionTrips(vin: String, device: Device) {
        when (device) {
            is CeaSmartAppsDevice -> {
                ceaManager.subscribeTrips(
                    device,
                    {
                        checkDataControl(vin, device)
                        onSubscriptionTripSuccess(vin)
                    },
                    {
                        notifyTrip(vin, it)
                    },
                    { error ->
                        onSubscriptionTripError(vin, error)
                    },
                )
            }

            is AltranDevice -> {
                checkDataControl(vin, device)
                onSubscriptionTripSuccess(vin)
            }
        }
    }

    /**
     * Pulls trips stored on a CEA device, routing each one through notifyTrip like a live trip;
     * other device types do nothing. With sendError false a failure is swallowed instead of
     * reaching the subscriber.
     */
    private fun getStoredTrips(vin: String, device: Device, sendError: Boolean = true) {
        when (device) {
            is CeaSmartAppsDevice -> {
                ceaManager.getStoredTrip(
                    device,
                    {
                        notifyTrip(vin, it)
                    },
                    { error ->
                        if (sendError) {
                            onSubscriptionTripError(vin, error)
                        }
                    },
                )
            }
        }
    }

    /**
     * Reads the trip count signal and fetches stored trips only for a positive Int. Example: 2
     * fetches the stored trips; 0, null or a non-Int value does nothing. A failed read fetches
     * stored trips anyway, so an unreadable count still lets trips be recovered.
     */
    internal fun getTripCount(vin: String, device: Device, sendError: Boolean = true) {
        when (device) {
            is CeaSmartAppsDevice -> {
                ceaManager.getSignal("CEA.SmartApps.TripCount", device, { tripCount ->
                    val tripCountInt = tripCount as? Int
                    PIMSLogger.d("TripCount result: $tripCountInt")
                    if (tripCountInt != null && tripCountInt > 0) {
                        getStoredTrips(vin, device, sendError)
                    }
                }, {
                    PIMSLogger.d("TripCount error: $it")
                    getStoredTrips(vin, device, sendError)
                })
            }
        }
    }

    /**
     * Acknowledges a trip by its number through the matching manager. The trip must carry a
     * number, because it is force-unwrapped on both paths.
     */
    override fun ackTrip(vehicle: Vehicle?, trip: VCTrip, callback: VCAckTripCallback) {
        val device = getDevice(vehicle)
        if (device == null) {
            val error = VCError.NoDeviceError
            PIMSLogger.d("<<< error: $error")
            callback.onError(error)
            return
        }
        val vin = vehicle?.vin ?: ""

        when (device) {
            is CeaSmartAppsDevice -> {
                ceaManager.ackTrip(
                    device,
                    trip.number!!,
                    {
                        PIMSLogger.d("<<< ")
                        callback.onSuccess()
                    },
                    { error ->
                        PIMSLogger.d("<<< error: $error")
                        callback.onError(error)
                    },
                )
                // Issued right after the ack request, without waiting for its outcome, to pull any
                // further stored trips; sendError is false so stored-trip failures are not
                // reported to the trip subscriber.
                getTripCount(vin, device, false)
            }

            is AltranDevice -> {
                altranManager.ackTrip(
                    trip.number!!,
                    {
                        PIMSLogger.d("<<< ")
                        callback.onSuccess()
                    },
                    { error ->
                        PIMSLogger.d("<<< error: $error")
                        callback.onError(error)
                    },
                )
            }
        }
    }

    /**
     * Resolves the protocol map from the vehicle's protocol and looks up the device by the key
     * belonging to that Vehicle. A null vehicle, an unlisted protocol or a vehicle not in the maps
     * all fall back to connectedDevice, so most calls with a null vehicle act on the current
     * device; the result is null only when that is also unset.
     */
    override fun getDevice(vehicle: Vehicle?): Device? {
        val device: Device? = when (vehicle?.protocol) {
            VCProtocol.ALTRAN -> {
                val uin = altranVehicles.getUin(vehicle)
                altranDevices[uin]
            }

            VCProtocol.CEA -> {
                val uin = ceaVehicles.getUin(vehicle)
                ceaDevices[uin]
            }

            else -> null
        }
        return device ?: connectedDevice
    }

    /**
     * The record is stored as JSON text under the VIN itself as the preference key. When nothing
     * is stored yet, a fresh DataControl for the VIN is returned; it is not saved until
     * saveDataControl is called.
     */
    private fun readDataControl(vin: String): DataControl {
        val dataControlString = preferences.getString(vin, null)
        val dataControl = if (dataControlString != null) {
            jsonSerializer.decodeFromString<DataControl>(dataControlString)
        } else {
            DataControl(vin = vin)
        }
        PIMSLogger.v("readDataControl: ")
        PIMSLogger.v("dataControl: $dataControl")
        return dataControl
    }

    /**
     * Keyed by the record's own vin field, so reading and saving use the same key. apply() updates
     * the in-memory preferences at once and writes to disk in the background.
     */
    internal fun saveDataControl(dataControl: DataControl) {
        PIMSLogger.v("saveDataControl: ")
        PIMSLogger.v("dataControl: $dataControl")
        val dataControlString = jsonSerializer.encodeToString(dataControl)
        preferences.edit().putString(dataControl.vin, dataControlString).apply()
    }

    /**
     * Every received trip resets the retry counter to 0 and stamps the current wall-clock time and
     * the trip number, using 0 when the trip has none.
     */
    private fun updateDataControlTrips(vin: String, trip: VCTrip) {
        val dataControl = readDataControl(vin)
        dataControl.retryValue = 0
        dataControl.lastTripDate = System.currentTimeMillis()
        dataControl.lastTripNumber = trip.number ?: 0
        saveDataControl(dataControl)
    }

    /**
     * retryValue counts subscription successes since the last received trip. Below 3 it is raised
     * and saved, and the trip count is polled; at 3 the stuck-trip fix runs instead. Example:
     * stored values 0, 1 and 2 become 1, 2 and 3 with a poll each time; the next call sees 3 and
     * calls fixTripsStuck.
     */
    private fun checkDataControl(vin: String, device: Device) {
        PIMSLogger.v("checkDataControl: ")
        PIMSLogger.v("vin: $vin")
        val dataControl = readDataControl(vin)
        if (dataControl.retryValue < 3) {
            dataControl.retryValue = dataControl.retryValue + 1
            saveDataControl(dataControl)
            getTripCount(vin, device)
        } else {
            // Only the second callback passed to fixTripsStuck changes state: it resets the
            // counter to 0 and saves it. The CEA path also passes the last recorded trip number
            // and polls the trip count after either its second or third callback.
            when (device) {
                is AltranDevice -> altranManager.fixTripsStuck(
                    device,
                    {},
                    {
                        dataControl.retryValue = 0
                        saveDataControl(dataControl)
                    },
                    {},
                )

                is CeaSmartAppsDevice -> {
                    ceaManager.fixTripsStuck(
                        device,
                        dataControl.lastTripNumber,
                        {},
                        {
                            dataControl.retryValue = 0
                            saveDataControl(dataControl)
                            getTripCount(vin, device)
                        },
                        {
                            getTripCount(vin, device)
                        },
                    )
                }
            }
        }
    }

    /**
     * Available only on CEA SmartApps devices that are also SPS or Harman devices; the combined
     * condition rejects everything else with InvalidDeviceError. The signal value must arrive as a
     * JSONArray, which is reserialised to text and decoded; a decode failure or any other value
     * type becomes NoValueReceivedError.
     */
    override fun getAvailableAudioSources(vehicle: Vehicle?, result: (List<VCAudioSource>) -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        ceaManager.getSignal(
            "media.availableAudioSource",
            device,
            { value: Any? ->
                if (value is JSONArray) {
                    try {
                        val auxString = value.toString()
                        val auxList = jsonSerializer.decodeFromString<List<VCAudioSource>>(auxString)
                        result(auxList)
                    } catch (e: Throwable) {
                        PIMSLogger.d(e)
                        error(VCError.NoValueReceivedError("media.availableAudioSource"))
                    }
                } else {
                    error(VCError.NoValueReceivedError("media.availableAudioSource"))
                }
            },
            error,
        )
    }

    /**
     * Harman devices get a one-shot read after success is reported immediately, while other
     * accepted devices subscribe, so updates keep arriving until stopStationListScan. Both paths
     * share onValue, which expects a JSONObject and flattens it into one station list.
     */
    override fun startStationListScan(vehicle: Vehicle?, success: () -> Unit, result: (List<VCStation>) -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        val onValue: (Any?) -> Unit = { value: Any? ->
            if (value is JSONObject) {
                try {
                    result(flatStationList(value))
                } catch (e: Throwable) {
                    PIMSLogger.d(e)
                    error(VCError.NoValueReceivedError("media.stationsList"))
                }
            } else {
                error(VCError.NoValueReceivedError("media.stationsList"))
            }
        }
        when {
            device is CeaHarmanDevice -> {
                success()
                ceaManager.getSignal("media.stationsList", device, onValue, error)
            }

            else -> {
                ceaManager.subscribeSignal("media.stationsList", device, success, onValue, error)
            }
        }
    }

    /**
     * Decodes the three per-band lists and tags each station with its band. The result always
     * lists AM first, then FM, then DAB; example: 1 AM and 2 FM stations with no DAB yield 3
     * stations, the AM one first.
     */
    internal fun flatStationList(data: JSONObject): List<VCStation> {
        val dataString = data.toString()
        val dataObject = jsonSerializer.decodeFromString<StationListResponse>(dataString)
        val amList = dataObject.am.map { station ->
            station.toVCStation(VCBand.AM)
        }
        val fmList = dataObject.fm.map { station ->
            station.toVCStation(VCBand.FM)
        }
        val dabList = dataObject.dab.map { station ->
            station.toVCStation(VCBand.DAB)
        }
        return amList + fmList + dabList
    }

    /**
     * Mirrors startStationListScan: a Harman device has no subscription to cancel, so success is
     * reported at once, and other accepted devices unsubscribe the station list signal.
     */
    override fun stopStationListScan(vehicle: Vehicle?, success: () -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        when {
            device is CeaHarmanDevice -> success()
            else -> ceaManager.unsubscribeSignal("media.stationsList", device, success, error)
        }
    }

    /**
     * One-shot read of the station list; payloads are parsed exactly as in the scan, through
     * flatStationList.
     */
    override fun getStationsList(vehicle: Vehicle?, result: (List<VCStation>) -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        ceaManager.getSignal(
            "media.stationsList",
            device,
            { value: Any? ->
                if (value is JSONObject) {
                    try {
                        result(flatStationList(value))
                    } catch (e: Throwable) {
                        PIMSLogger.d(e)
                        error(VCError.NoValueReceivedError("media.stationsList"))
                    }
                } else {
                    error(VCError.NoValueReceivedError("media.stationsList"))
                }
            },
            error,
        )
    }

    /**
     * Writes 1 to the next signal; the outcome of the write is all that is reported, with no new
     * state read back.
     */
    override fun next(vehicle: Vehicle?, success: () -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        ceaManager.setSignal("media.next", 1, device, success, error)
    }

    /**
     * Forwards only Boolean values; any other value type reaches error, and the subscription stays
     * active.
     */
    override fun subscribeNext(vehicle: Vehicle?, success: () -> Unit, result: (Boolean) -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        ceaManager.subscribeSignal(
            "media.next",
            device,
            success,
            { value: Any? ->
                if (value is Boolean) result(value) else error(VCError.NoValueReceivedError("media.next"))
            },
            error,
        )
    }

    /**
     * Counterpart of next, writing 1 to the previous signal.
     */
    override fun previous(vehicle: Vehicle?, success: () -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        ceaManager.setSignal("media.previous", 1, device, success, error)
    }

    /**
     * Same pattern as subscribeNext for the previous signal: Boolean values go to result, anything
     * else to error.
     */
    override fun subscribePrevious(vehicle: Vehicle?, success: () -> Unit, result: (Boolean) -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        ceaManager.subscribeSignal(
            "media.previous",
            device,
            success,
            { value: Any? ->
                if (value is Boolean) result(value) else error(VCError.NoValueReceivedError("media.previous"))
            },
            error,
        )
    }

    /**
     * Writes the bare frequency as an Int to its own signal, unlike the band overload, which
     * writes an object to the radio info signal.
     */
    override fun setRadioFrequency(vehicle: Vehicle?, frequency: Int, success: () -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        ceaManager.setSignal("CEA.Media.RadioStationFrequency", frequency, device, success, error)
    }

    /**
     * Builds a radio info object with the frequency; the band is added only for SPS devices.
     * Example: frequency 98500 with band "FM" sends {"frequency":98500} to a Harman device and
     * {"frequency":98500,"band":"FM"} to an SPS device.
     */
    override fun setRadioFrequency(vehicle: Vehicle?, frequency: Int, band: String, success: () -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        val auxValue = JSONObject()
        auxValue.put("frequency", frequency)
        if (device is CeaSpsDevice) {
            auxValue.put("band", band)
        }
        ceaManager.setSignal("media.radioInfo", auxValue, device, success, error)
    }

    /**
     * Sends only the sid, with no band, whatever the device kind.
     */
    override fun setRadioSid(vehicle: Vehicle?, sid: Int, success: () -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        val auxValue = JSONObject()
        auxValue.put("sid", sid)
        ceaManager.setSignal("media.radioInfo", auxValue, device, success, error)
    }

    /**
     * Like the plain sid setter, but adds the band for SPS devices only.
     */
    override fun setRadioSid(vehicle: Vehicle?, sid: Int, band: String, success: () -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        val auxValue = JSONObject()
        auxValue.put("sid", sid)
        if (device is CeaSpsDevice) {
            auxValue.put("band", band)
        }
        ceaManager.setSignal("media.radioInfo", auxValue, device, success, error)
    }

    /**
     * Writes 1 to the frequency-up signal.
     */
    override fun frequencyUp(vehicle: Vehicle?, success: () -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        ceaManager.setSignal("media.frequencyUp", 1, device, success, error)
    }

    /**
     * Writes 1 to the frequency-down signal.
     */
    override fun frequencyDown(vehicle: Vehicle?, success: () -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        ceaManager.setSignal("media.frequencyDown", 1, device, success, error)
    }

    /**
     * Presets come from the radio info signal: the object is decoded as GetPresetsResponse and
     * only its preset list is returned.
     */
    override fun getPresets(vehicle: Vehicle?, result: (List<VCPreset>) -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        ceaManager.getSignal(
            "media.radioInfo",
            device,
            { value: Any? ->
                if (value is JSONObject) {
                    try {
                        val auxString = value.toString()
                        val auxList = jsonSerializer.decodeFromString<GetPresetsResponse>(auxString)
                        result(auxList.presetList)
                    } catch (e: Throwable) {
                        PIMSLogger.d(e)
                        error(VCError.NoValueReceivedError("media.radioInfo"))
                    }
                } else {
                    error(VCError.NoValueReceivedError("media.radioInfo"))
                }
            },
            error,
        )
    }

    /**
     * Stores a station by sid into a memory slot; no band is sent.
     */
    override fun savePreset(vehicle: Vehicle?, memory: Int, sid: Int, success: () -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        val auxValue = JSONObject()
        auxValue.put("memoryNumber", memory)
        auxValue.put("sid", sid)
        ceaManager.setSignal("media.memoryStation", auxValue, device, success, error)
    }

    /**
     * Same as the plain savePreset, with the band added for SPS devices only.
     */
    override fun savePreset(vehicle: Vehicle?, memory: Int, sid: Int, band: String, success: () -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        val auxValue = JSONObject()
        auxValue.put("memoryNumber", memory)
        auxValue.put("sid", sid)
        if (device is CeaSpsDevice) {
            auxValue.put("band", band)
        }
        ceaManager.setSignal("media.memoryStation", auxValue, device, success, error)
    }

    /**
     * Stores a station by frequency instead of sid; no band is sent.
     */
    override fun savePresetWithFrequency(vehicle: Vehicle?, memory: Int, frequency: Int, success: () -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        val auxValue = JSONObject()
        auxValue.put("memoryNumber", memory)
        auxValue.put("frequency", frequency)
        ceaManager.setSignal("media.memoryStation", auxValue, device, success, error)
    }

    /**
     * Frequency-based save with the band added for SPS devices only.
     */
    override fun savePresetWithFrequency(vehicle: Vehicle?, memory: Int, frequency: Int, band: String, success: () -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        val auxValue = JSONObject()
        auxValue.put("memoryNumber", memory)
        auxValue.put("frequency", frequency)
        if (device is CeaSpsDevice) {
            auxValue.put("band", band)
        }
        ceaManager.setSignal("media.memoryStation", auxValue, device, success, error)
    }

    /**
     * Clears a memory slot by writing an explicit JSON null for sid. JSONObject.NULL is used
     * because put with a Kotlin null would remove the key instead of sending it.
     */
    override fun removePreset(vehicle: Vehicle?, memory: Int, success: () -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        val auxValue = JSONObject()
        auxValue.put("memoryNumber", memory)
        auxValue.put("sid", JSONObject.NULL)
        ceaManager.setSignal("media.memoryStation", auxValue, device, success, error)
    }

    /**
     * Band-aware clear: explicit null sid, and the band for SPS devices only.
     */
    override fun removePreset(vehicle: Vehicle?, memory: Int, band: String, success: () -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        val auxValue = JSONObject()
        auxValue.put("memoryNumber", memory)
        auxValue.put("sid", JSONObject.NULL)
        if (device is CeaSpsDevice) {
            auxValue.put("band", band)
        }
        ceaManager.setSignal("media.memoryStation", auxValue, device, success, error)
    }

    /**
     * The payload shape depends on the device: SPS devices get an object with memoryNumber, while
     * Harman devices get the bare preset number.
     */
    override fun setPreset(vehicle: Vehicle?, preset: Int, success: () -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        if (device is CeaSpsDevice) {
            val auxValue = JSONObject()
            auxValue.put("memoryNumber", preset)
            ceaManager.setSignal("CEA.Media.PresetStation", auxValue, device, success, error)
        } else {
            ceaManager.setSignal("CEA.Media.PresetStation", preset, device, success, error)
        }
    }

    /**
     * As setPreset, but SPS devices also receive the band; Harman devices still get only the bare
     * number, so the band is not sent to them.
     */
    override fun setPreset(vehicle: Vehicle?, preset: Int, band: String, success: () -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        if (device is CeaSpsDevice) {
            val auxValue = JSONObject()
            auxValue.put("memoryNumber", preset)
            auxValue.put("band", band)
            ceaManager.setSignal("CEA.Media.PresetStation", auxValue, device, success, error)
        } else {
            ceaManager.setSignal("CEA.Media.PresetStation", preset, device, success, error)
        }
    }

    /**
     * onValue serves both pushed updates and the initial read, so both deliver only Int volumes; a
     * value of any other type reports NoValueReceivedError without ending the subscription.
     */
    override fun subscribeVolume(vehicle: Vehicle?, success: () -> Unit, result: (Int) -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        val onValue: (Any?) -> Unit = { value: Any? ->
            if (value is Int) result(value) else error(VCError.NoValueReceivedError("media.volume"))
        }
        ceaManager.subscribeSignal(
            "media.volume",
            device,
            {
                success()
                // Deliver the current value right after subscribing
                ceaManager.getSignal("media.volume", device, onValue, error)
            },
            onValue,
            error,
        )
    }

    /**
     * Same subscribe-then-read pattern as volume, for Boolean mute values.
     */
    override fun subscribeMute(vehicle: Vehicle?, success: () -> Unit, result: (Boolean) -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        val onValue: (Any?) -> Unit = { value: Any? ->
            if (value is Boolean) result(value) else error(VCError.NoValueReceivedError("media.mute"))
        }
        ceaManager.subscribeSignal(
            "media.mute",
            device,
            {
                success()
                ceaManager.getSignal("media.mute", device, onValue, error)
            },
            onValue,
            error,
        )
    }

    /**
     * Same subscribe-then-read pattern, delivering the audio source as an Int identifier.
     */
    override fun subscribeAudioSource(vehicle: Vehicle?, success: () -> Unit, result: (Int) -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        val onValue: (Any?) -> Unit = { value: Any? ->
            if (value is Int) result(value) else error(VCError.NoValueReceivedError("media.audioSource"))
        }
        ceaManager.subscribeSignal(
            "media.audioSource",
            device,
            {
                success()
                ceaManager.getSignal("media.audioSource", device, onValue, error)
            },
            onValue,
            error,
        )
    }

    /**
     * Writes the given identifier to the audio source signal without checking it against the
     * available sources.
     */
    override fun setAudioSource(vehicle: Vehicle?, audioSourceId: Int, success: () -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        ceaManager.setSignal("media.audioSource", audioSourceId, device, success, error)
    }

    /**
     * Unlike most subscriptions here, there is no initial read after subscribing, so result fires
     * only on later Boolean updates.
     */
    override fun subscribeHome(vehicle: Vehicle?, success: () -> Unit, result: (Boolean) -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        ceaManager.subscribeSignal(
            "HMI.home",
            device,
            success,
            { value: Any? ->
                if (value is Boolean) result(value) else error(VCError.NoValueReceivedError("HMI.home"))
            },
            error,
        )
    }

    /**
     * Radio info is decoded as GetPresetsResponse and converted with toVCRadioInfo, for both the
     * initial read and later updates.
     */
    override fun subscribeRadioInfo(vehicle: Vehicle?, success: () -> Unit, result: (VCRadioInfo) -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        val onValue: (Any?) -> Unit = { value: Any? ->
            if (value is JSONObject) {
                try {
                    val auxString = value.toString()
                    val auxList = jsonSerializer.decodeFromString<GetPresetsResponse>(auxString)
                    result(auxList.toVCRadioInfo())
                } catch (e: Throwable) {
                    PIMSLogger.d(e)
                    error(VCError.NoValueReceivedError("media.radioInfo"))
                }
            } else {
                error(VCError.NoValueReceivedError("media.radioInfo"))
            }
        }
        ceaManager.subscribeSignal(
            "media.radioInfo",
            device,
            {
                success()
                ceaManager.getSignal("media.radioInfo", device, onValue, error)
            },
            onValue,
            error,
        )
    }

    /**
     * Radio text objects decode straight into VCRadioMetadata; decode failures and non-object
     * values both report NoValueReceivedError.
     */
    override fun subscribeRadioMetadata(vehicle: Vehicle?, success: () -> Unit, result: (VCRadioMetadata) -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        val onValue: (Any?) -> Unit = { value: Any? ->
            if (value is JSONObject) {
                try {
                    val auxString = value.toString()
                    val auxObject = jsonSerializer.decodeFromString<VCRadioMetadata>(auxString)
                    result(auxObject)
                } catch (e: Throwable) {
                    PIMSLogger.d(e)
                    error(VCError.NoValueReceivedError("CEA.Media.RadioStationText"))
                }
            } else {
                error(VCError.NoValueReceivedError("CEA.Media.RadioStationText"))
            }
        }
        ceaManager.subscribeSignal(
            "CEA.Media.RadioStationText",
            device,
            {
                success()
                ceaManager.getSignal("CEA.Media.RadioStationText", device, onValue, error)
            },
            onValue,
            error,
        )
    }

    /**
     * The initial read and pushed updates both go through notifyRadioAnnouncement with the same
     * signal name.
     */
    override fun subscribeRadioAnnouncements(vehicle: Vehicle?, success: () -> Unit, result: (VCRadioAnnouncement) -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        ceaManager.subscribeSignal(
            "media.announcement",
            device,
            {
                success()
                ceaManager.getSignal(
                    "media.announcement",
                    device,
                    { value: Any? -> notifyRadioAnnouncement(value, result, error, "media.announcement") },
                    error,
                )
            },
            { value: Any? ->
                notifyRadioAnnouncement(value, result, error, "media.announcement")
            },
            error,
        )
    }

    /**
     * Decodes an announcement object into VCRadioAnnouncement; the signal parameter is used only
     * to name the signal in NoValueReceivedError.
     */
    internal fun notifyRadioAnnouncement(value: Any?, result: (VCRadioAnnouncement) -> Unit, error: (VCError) -> Unit, signal: String) {
        if (value is JSONObject) {
            try {
                val auxString = value.toString()
                val autList = jsonSerializer.decodeFromString<VCRadioAnnouncement>(auxString)
                result(autList)
            } catch (e: Throwable) {
                PIMSLogger.d(e)
                error(VCError.NoValueReceivedError(signal))
            }
        } else {
            error(VCError.NoValueReceivedError(signal))
        }
    }

    /**
     * Despite its name this toggles the mute state, since it only delegates to switchMute.
     */
    @Deprecated(message = "Use switchMute to change the mute state", replaceWith = ReplaceWith("switchMute(vehicle, success, error)"))
    override fun setMute(vehicle: Vehicle?, success: () -> Unit, error: (VCError) -> Unit) {
        switchMute(vehicle, success, error)
    }

    /**
     * Writes an object with a feedback field set to EMPTY; the write itself flips the mute state
     * rather than naming a target state.
     */
    override fun switchMute(vehicle: Vehicle?, success: () -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }

        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        // The string template puts the constant into the JSON text, so the payload is
        // {"feedback":0}.
        val auxValue = JSONObject("{\"feedback\":$EMPTY}")

        ceaManager.setSignal("media.mute", auxValue, device, success, error)
    }

    /**
     * Private one-shot read of the mute flag; only Boolean values are accepted. setMute uses it to
     * decide whether a toggle is needed.
     */
    private fun getMute(vehicle: Vehicle?, result: (Boolean) -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }

        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        ceaManager.getSignal(
            "media.mute",
            device,
            { value: Any? ->
                if (value is Boolean) result(value) else error(VCError.NoValueReceivedError("media.mute"))
            },
            error,
        )
    }

    /**
     * Example: the vehicle reports muted=true; status true reports success without writing, while
     * status false triggers one switchMute. A failed read reaches error and nothing is written.
     */
    override fun setMute(vehicle: Vehicle?, status: Boolean, success: () -> Unit, error: (VCError) -> Unit) {
        getMute(
            vehicle,
            { muted ->
                // Mute only toggles, so switch only when the current state differs
                if (muted != status) {
                    switchMute(vehicle, success, error)
                } else {
                    success()
                }
            },
            error,
        )
    }

    /**
     * Reads the current volume first and then sends only the difference.
     */
    override fun setVolume(vehicle: Vehicle?, value: Int, success: () -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        ceaManager.getSignal(
            "media.volume",
            device,
            { current: Any? ->
                // The volume is set as a step relative to the current value
                if (current is Int) {
                    // Example: current 12, target 15 gives an offset of +3; target 8 gives -4.
                    setVolumeOffset(device, value - current, success, error)
                } else {
                    error(VCError.NoValueReceivedError("media.volume"))
                }
            },
            error,
        )
    }

    /**
     * An offset of 0 reports success without contacting the vehicle. Otherwise the step goes out
     * together with the feedback field, as in switchMute.
     */
    internal fun setVolumeOffset(device: CeaSmartAppsDevice, offset: Int, success: () -> Unit, error: (VCError) -> Unit) {
        if (offset == 0) {
            success()
            return
        }
        val value = JSONObject("{\"volumeStep\": $offset, \"feedback\": $EMPTY}")
        ceaManager.setSignal("media.volume", value, device, success, error)
    }

    /**
     * Reads media settings as a JSON object and decodes it into VCMediaSettings; failures become
     * NoValueReceivedError.
     */
    override fun getMediaSettings(vehicle: Vehicle?, result: (VCMediaSettings) -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        ceaManager.getSignal(
            "media.settings",
            device,
            { value: Any? ->
                if (value is JSONObject) {
                    try {
                        val auxString = value.toString()
                        val auxObject = jsonSerializer.decodeFromString<VCMediaSettings>(auxString)
                        result(auxObject)
                    } catch (e: Throwable) {
                        PIMSLogger.d(e)
                        error(VCError.NoValueReceivedError("media.settings"))
                    }
                } else {
                    error(VCError.NoValueReceivedError("media.settings"))
                }
            },
            error,
        )
    }

    /**
     * The settings are encoded with the shared serializer and re-parsed into a JSONObject, because
     * setSignal is given org.json objects everywhere in this class. A failure in either step
     * reports InvalidParameterError, as does an exception thrown directly by the setSignal call,
     * since it sits inside the same try.
     */
    override fun setMediaSettings(vehicle: Vehicle?, mediaSettings: VCMediaSettings, success: () -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || (device !is CeaSpsDevice && device !is CeaHarmanDevice)) {
            error(VCError.InvalidDeviceError)
            return
        }
        try {
            val auxString = jsonSerializer.encodeToString(mediaSettings)
            val auxValue = JSONObject(auxString)
            ceaManager.setSignal("media.settings", auxValue, device, success, error)
        } catch (e: Exception) {
            error(VCError.InvalidParameterError("mediaSettings"))
        }
    }

    /**
     * Only CEA SmartApps devices of the SPS kind are accepted; Harman devices are rejected here,
     * unlike most media calls. Each button type maps to its own signal and is subscribed
     * separately, and any non-null update value reports that button without looking at the value.
     */
    override fun subscribeButtons(vehicle: Vehicle?, buttons: Array<VCButtonType>, success: () -> Unit, result: (VCButtonType) -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || device !is CeaSpsDevice) {
            error(VCError.InvalidDeviceError)
            return
        }
        // hasError only stops buttons the loop has not reached yet when an error callback runs;
        // subscriptions already issued are not cancelled by it.
        var hasError = false
        // Counts successful subscriptions. Example: with 3 buttons, success fires on the third
        // success callback. An empty array subscribes nothing, so neither success nor error is
        // called.
        var subscribedCount = 0
        buttons.forEach { button ->
            if (!hasError) {
                val signal = when (button) {
                    VCButtonType.HOME -> "buttons.home"
                    VCButtonType.AUDIO_SOURCE -> "buttons.audioSource"
                    VCButtonType.NEXT -> "buttons.next"
                    VCButtonType.PREVIOUS -> "buttons.previous"
                }
                ceaManager.subscribeSignal(
                    signal,
                    device,
                    {
                        // Success is reported once every button is subscribed
                        subscribedCount++
                        if (subscribedCount == buttons.size) {
                            success()
                        }
                    },
                    { value: Any? ->
                        if (value != null) result(button) else error(VCError.NoValueReceivedError(signal))
                    },
                    {
                        // One failure unsubscribes every button in the array, including those
                        // whose subscriptions were never made or have not finished, and reports
                        // ButtonError naming the failing button.
                        unSubscribeButtons(device, buttons)
                        error(VCError.ButtonError(button))
                        hasError = true
                    },
                )
            }
        }
    }

    /**
     * Uses the same button-to-signal mapping as subscribeButtons. The results of each unsubscribe
     * are ignored.
     */
    private fun unSubscribeButtons(device: CeaSmartAppsDevice, buttons: Array<VCButtonType>) {
        buttons.forEach { button ->
            val signal = when (button) {
                VCButtonType.HOME -> "buttons.home"
                VCButtonType.AUDIO_SOURCE -> "buttons.audioSource"
                VCButtonType.NEXT -> "buttons.next"
                VCButtonType.PREVIOUS -> "buttons.previous"
            }
            ceaManager.unsubscribeSignal(signal, device, {}, {})
        }
    }

    /**
     * SPS-only read of frequency ranges, decoded into VCFrequencyRanges.
     */
    override fun getFrequencyRanges(vehicle: Vehicle?, result: (VCFrequencyRanges) -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || device !is CeaSpsDevice) {
            error(VCError.InvalidDeviceError)
            return
        }
        ceaManager.getSignal(
            "media.frequencyRanges",
            device,
            { value: Any? ->
                if (value is JSONObject) {
                    try {
                        val auxString = value.toString()
                        val auxObject = jsonSerializer.decodeFromString<VCFrequencyRanges>(auxString)
                        result(auxObject)
                    } catch (e: Throwable) {
                        PIMSLogger.d(e)
                        error(VCError.NoValueReceivedError("media.frequencyRanges"))
                    }
                } else {
                    error(VCError.NoValueReceivedError("media.frequencyRanges"))
                }
            },
            error,
        )
    }

    /**
     * Accepted devices are chosen by the SPS value of deviceIdentification rather than by class.
     * The slideshow image is delivered from the initial read and from each update through
     * processDataSlideShow.
     */
    override fun subscribeDABSlideshow(vehicle: Vehicle?, success: () -> Unit, result: (ByteArray) -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || device.deviceIdentification != CeaDeviceType.SPS) {
            error(VCError.InvalidDeviceError)
            return
        }
        ceaManager.subscribeSignal(
            "media.slideshow",
            device,
            {
                success()
                ceaManager.getSignal(
                    "media.slideshow",
                    device,
                    { value: Any? -> processDataSlideShow(value, result, error) },
                    error,
                )
            },
            { value: Any? ->
                processDataSlideShow(value, result, error)
            },
            error,
        )
    }

    /**
     * Expects a map whose "binary" entry is a ByteArray; any other shape, including a missing
     * entry, reports NoValueReceivedError.
     */
    internal fun processDataSlideShow(value: Any?, result: (ByteArray) -> Unit, error: (VCError) -> Unit) {
        if (value is Map<*, *>) {
            val byteArray = value.get("binary")
            if (byteArray is ByteArray) {
                result(byteArray)
            } else {
                error(VCError.NoValueReceivedError("media.slideshow"))
            }
        } else {
            error(VCError.NoValueReceivedError("media.slideshow"))
        }
    }

    /**
     * Also gated on the SPS deviceIdentification; status codes from the initial read and from
     * updates are translated by processRadioStatus.
     */
    override fun subscribeRadioStatus(vehicle: Vehicle?, success: () -> Unit, result: (VCMediaRadioStatus) -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || device.deviceIdentification != CeaDeviceType.SPS) {
            error(VCError.InvalidDeviceError)
            return
        }
        ceaManager.subscribeSignal(
            "media.radioStatus",
            device,
            {
                success()
                ceaManager.getSignal(
                    "media.radioStatus",
                    device,
                    { value: Any? -> processRadioStatus(value, result, error) },
                    error,
                )
            },
            { value: Any? ->
                processRadioStatus(value, result, error)
            },
            error,
        )
    }

    /**
     * Maps the status codes 0 to 3 onto the four enum values in order; any other Int, for example
     * 4, and any non-Int value report NoValueReceivedError.
     */
    internal fun processRadioStatus(value: Any?, result: (VCMediaRadioStatus) -> Unit, error: (VCError) -> Unit) {
        if (value is Int) {
            when (value) {
                0 -> result(VCMediaRadioStatus.OK)
                1 -> result(VCMediaRadioStatus.STATION_LOST)
                2 -> result(VCMediaRadioStatus.ANTENNA_ISSUE)
                3 -> result(VCMediaRadioStatus.TUNER_ISSUE)
                else -> error(VCError.NoValueReceivedError("media.radioStatus"))
            }
        } else {
            error(VCError.NoValueReceivedError("media.radioStatus"))
        }
    }

    /**
     * SPS-only read of the equalizer object, decoded into VCEqualizer.
     */
    override fun getEqualizer(vehicle: Vehicle?, result: (VCEqualizer) -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || device !is CeaSpsDevice) {
            error(VCError.InvalidDeviceError)
            return
        }
        ceaManager.getSignal(
            "media.equalizer",
            device,
            { value: Any? ->
                if (value is JSONObject) {
                    try {
                        val auxString = value.toString()
                        val auxObject = jsonSerializer.decodeFromString<VCEqualizer>(auxString)
                        result(auxObject)
                    } catch (e: Throwable) {
                        PIMSLogger.d(e)
                        error(VCError.NoValueReceivedError("media.equalizer"))
                    }
                } else {
                    error(VCError.NoValueReceivedError("media.equalizer"))
                }
            },
            error,
        )
    }

    /**
     * Only bands that are set are sent, each converted with toInt. Example: an equalizer with only
     * treble set produces an object with the single key "treble". Exceptions while building the
     * object or during the setSignal call become InvalidParameterError.
     */
    override fun setEqualizer(vehicle: Vehicle?, equalizer: VCEqualizer, success: () -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || device !is CeaSpsDevice) {
            error(VCError.InvalidDeviceError)
            return
        }
        try {
            val auxValue = JSONObject()
            if (equalizer.treble != null) {
                auxValue.put("treble", equalizer.treble.toInt())
            }
            if (equalizer.mid != null) {
                auxValue.put("mid", equalizer.mid.toInt())
            }
            if (equalizer.bass != null) {
                auxValue.put("bass", equalizer.bass.toInt())
            }
            ceaManager.setSignal("media.equalizer", auxValue, device, success, error)
        } catch (e: Exception) {
            error(VCError.InvalidParameterError("equalizer"))
        }
    }

    /**
     * Same subscribe-then-read pattern as volume, decoding each equalizer object into VCEqualizer.
     */
    override fun subscribeEqualizer(vehicle: Vehicle?, success: () -> Unit, result: (VCEqualizer) -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || device !is CeaSpsDevice) {
            error(VCError.InvalidDeviceError)
            return
        }
        val onValue: (Any?) -> Unit = { value: Any? ->
            if (value is JSONObject) {
                try {
                    val auxString = value.toString()
                    val auxObject = jsonSerializer.decodeFromString<VCEqualizer>(auxString)
                    result(auxObject)
                } catch (e: Throwable) {
                    PIMSLogger.d(e)
                    error(VCError.NoValueReceivedError("media.equalizer"))
                }
            } else {
                error(VCError.NoValueReceivedError("media.equalizer"))
            }
        }
        ceaManager.subscribeSignal(
            "media.equalizer",
            device,
            {
                success()
                ceaManager.getSignal("media.equalizer", device, onValue, error)
            },
            onValue,
            error,
        )
    }

    /**
     * SPS-only read of the balance as an Int; other value types report NoValueReceivedError.
     */
    override fun getBalance(vehicle: Vehicle?, result: (Int) -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || device !is CeaSpsDevice) {
            error(VCError.InvalidDeviceError)
            return
        }
        ceaManager.getSignal(
            "media.balance",
            device,
            { value: Any? ->
                if (value is Int) result(value) else error(VCError.NoValueReceivedError("media.balance"))
            },
            error,
        )
    }

    /**
     * Writes the balance value as given to an SPS device.
     */
    override fun setBalance(vehicle: Vehicle?, balance: Int, success: () -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || device !is CeaSpsDevice) {
            error(VCError.InvalidDeviceError)
            return
        }
        ceaManager.setSignal("media.balance", balance, device, success, error)
    }

    /**
     * Subscribe-then-read pattern for balance, delivering Int values only.
     */
    override fun subscribeBalance(vehicle: Vehicle?, success: () -> Unit, result: (Int) -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }
        if (device !is CeaSmartAppsDevice || device !is CeaSpsDevice) {
            error(VCError.InvalidDeviceError)
            return
        }
        val onValue: (Any?) -> Unit = { value: Any? ->
            if (value is Int) result(value) else error(VCError.NoValueReceivedError("media.balance"))
        }
        ceaManager.subscribeSignal(
            "media.balance",
            device,
            {
                success()
                ceaManager.getSignal("media.balance", device, onValue, error)
            },
            onValue,
            error,
        )
    }

    /**
     * Returns false instead of reporting an error when no device resolves or the device is not a
     * CEA SmartApps device; otherwise the manager decides.
     */
    override fun isMultiguidanceAvailable(vehicle: Vehicle?): Boolean {
        val device = getDevice(vehicle) ?: return false
        if (device !is CeaSmartAppsDevice) return false
        return ceaManager.isMultiguidanceAvailable(device)
    }

    /**
     * Multi-destination guidance is only sent when the manager reports it available; otherwise
     * NoMultilaunchGuidance is reported and nothing is written. The whole list is converted into
     * one guidance value and written in a single setSignal call.
     */
    override fun sendDestination(vehicle: Vehicle?, locations: List<VCNavigationLocation>, success: () -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }

        if (device !is CeaSmartAppsDevice) {
            error(VCError.InvalidDeviceError)
            return
        }

        if (ceaManager.isMultiguidanceAvailable(device)) {
            val multilaunchObject = locations.toMultilaunchGuidanceIvi()
            ceaManager.setSignal("navigation.launchGuidance", multilaunchObject, device, success, error)
        } else {
            error(VCError.NoMultilaunchGuidance)
        }
    }

    /**
     * Profile calls accept only SmartApps devices whose deviceIdentification is one of the two
     * listed Harman types; any other device gets InvalidDeviceError.
     */
    override fun setUserLogin(vehicle: Vehicle?, user: String, success: () -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }

        val validDevices = arrayOf(CeaDeviceType.HARMAN_DEVICE_R2, CeaDeviceType.HARMAN_DEVICE_R2_2)
        if (device !is CeaSmartAppsDevice || device.deviceIdentification !in validDevices) {
            error(VCError.InvalidDeviceError)
            return
        }

        ceaManager.setSignal("profile.myBrandUserLogin", user, device, success, error)
    }

    /**
     * Older user code subscription that accepts only String values from the user code signal;
     * subscribeUserCodeInfo subscribes the same signal but expects objects.
     */
    @Suppress("DEPRECATION")
    @Deprecated(message = "Validation code changed to codeInfo object")
    override fun subscribeUserCode(vehicle: Vehicle?, success: () -> Unit, result: (String) -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }

        val validDevices = arrayOf(CeaDeviceType.HARMAN_DEVICE_R2, CeaDeviceType.HARMAN_DEVICE_R2_2)
        if (device !is CeaSmartAppsDevice || device.deviceIdentification !in validDevices) {
            error(VCError.InvalidDeviceError)
            return
        }

        ceaManager.subscribeSignal(
            "profile.myBrandUserCode",
            device,
            success,
            { value: Any? ->
                if (value is String) result(value) else error(VCError.NoValueReceivedError("profile.myBrandUserCode"))
            },
            error,
        )
    }

    /**
     * Same device check and signal as subscribeUserCode, but each value must be a JSON object that
     * decodes into VCUserCode.
     */
    override fun subscribeUserCodeInfo(vehicle: Vehicle?, success: () -> Unit, result: (VCUserCode) -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }

        val validDevices = arrayOf(CeaDeviceType.HARMAN_DEVICE_R2, CeaDeviceType.HARMAN_DEVICE_R2_2)
        if (device !is CeaSmartAppsDevice || device.deviceIdentification !in validDevices) {
            error(VCError.InvalidDeviceError)
            return
        }

        ceaManager.subscribeSignal(
            "profile.myBrandUserCode",
            device,
            success,
            { value: Any? ->
                if (value is JSONObject) {
                    try {
                        val auxString = value.toString()
                        val auxObject = jsonSerializer.decodeFromString<VCUserCode>(auxString)
                        result(auxObject)
                    } catch (e: Throwable) {
                        PIMSLogger.d(e)
                        error(VCError.NoValueReceivedError("profile.myBrandUserCode"))
                    }
                } else {
                    error(VCError.NoValueReceivedError("profile.myBrandUserCode"))
                }
            },
            error,
        )
    }

    /**
     * Writes the error code as given to the user authentication error signal on the two accepted
     * Harman device types.
     */
    override fun setUserAuthenticationErrorCode(vehicle: Vehicle?, code: Int, success: () -> Unit, error: (VCError) -> Unit) {
        val device = getDevice(vehicle)
        if (device == null) {
            error(VCError.NoDeviceError)
            return
        }

        val validDevices = arrayOf(CeaDeviceType.HARMAN_DEVICE_R2, CeaDeviceType.HARMAN_DEVICE_R2_2)
        if (device !is CeaSmartAppsDevice || device.deviceIdentification !in validDevices) {
            error(VCError.InvalidDeviceError)
            return
        }

        ceaManager.setSignal("profile.myBrandUserAuthError", code, device, success, error)
    }

    /**
     * EMPTY is the value written in the feedback field of the mute and volume payloads.
     */
    companion object {
        private const val EMPTY = 0
    }
}
