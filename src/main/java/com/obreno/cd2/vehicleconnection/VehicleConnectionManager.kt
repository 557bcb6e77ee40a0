/*
 * Exposes the vehicle connection API as a process-wide singleton that builds one implementation on
 * first use and forwards every call to it. The init block wires a car component and a CarEasyApps
 * client into a CeaManager, pairs it with an AltranManager and a private preferences file, and
 * hands all three to VehicleConnectionImpl, which is kept in vcInstance. Each public method logs
 * an entry line, usually with its arguments, and then calls the same-named method on vcInstance
 * with the same arguments; the two synchronous queries also log the value they return. Results
 * come back through callback interfaces in the first group and through success, result and error
 * functions in the media, equalizer, multiguidance and user groups.
 */
package com.obreno.cd2.vehicleconnection

import android.content.Context
import android.content.Intent
import com.obreno.cd2.careasyapps.CarEasyApps
import com.obreno.cd2.careasyapps.devices.Device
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
import com.obreno.cd2.vehicleconnection.model.VCAudioSource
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
import com.obreno.cd2.vehicleconnection.model.VCRadioAnnouncement
import com.obreno.cd2.vehicleconnection.model.VCRadioInfo
import com.obreno.cd2.vehicleconnection.model.VCRadioMetadata
import com.obreno.cd2.vehicleconnection.model.VCStation
import com.obreno.cd2.vehicleconnection.model.VCTrip
import com.obreno.cd2.vehicleconnection.model.VCUserCode
import com.obreno.cd2.vehicleconnection.model.Vehicle
import com.obreno.cd2.vehicleconnection.protocols.altran.AltranManager
import com.obreno.cd2.vehicleconnection.protocols.cea.CeaManager
import com.obreno.cd2.vehicleconnection.provider.ContextProvider
import com.obreno.cd2.vehicleconnection.utils.VCCarComponent
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import org.json.JSONException

/**
 * Kotlin initialises this object on first access, so the init block does not run until some
 * non-const member is touched. From then on every caller in the process shares the same
 * vcInstance.
 */
public object VehicleConnectionManager : IVehicleConnection {

    /**
     * Public compile-time constant; reading it does not trigger the init block, because const
     * values are inlined at the place where they are used.
     */
    public const val VERSION = "3.8.1"
    /**
     * Name of the SharedPreferences file opened in init; renaming it makes the implementation open
     * a different file, leaving anything stored under this name unread.
     */
    private const val PREFERENCES_FILENAME = "VCconfig"

    /**
     * Assigned once in init and never reassigned, since it is a val. Every override below
     * delegates to it, so all state lives in the implementation and none in this object.
     */
    private val vcInstance : IVehicleConnection

    init {
        // The context is read once, during object initialisation, and passed to the objects built
        // below. ContextProvider must therefore already hold a usable context before the first
        // access to this object, and a later change there is not seen here.
        val context = ContextProvider.context

        // The car component is handed only to CeaManager; VehicleConnectionImpl never receives it
        // directly.
        val vsVC = VCCarComponent(context)
        // CarEasyApps client created from the app's package name and the context; like the
        // component above, it reaches the implementation only through CeaManager.
        val ceaApi = CarEasyApps(context.packageName, context)
        // AltranManager takes no context or shared objects here, so it is built independently of
        // the CarEasyApps wiring.
        val altranManager = AltranManager()
        // ceaApi and vsVC must both exist before this line, because CeaManager receives the
        // context, the client and the component together.
        val ceaManager = CeaManager(context, ceaApi, vsVC)
        // MODE_PRIVATE limits the preferences file to this app, so other apps cannot read the
        // stored configuration.
        val preferences = context.getSharedPreferences(PREFERENCES_FILENAME, Context.MODE_PRIVATE)
        // Both protocol managers and the preferences go into one VehicleConnectionImpl. How a call
        // is routed between the two managers is decided there, not in this object.
        vcInstance = VehicleConnectionImpl(altranManager, ceaManager, preferences)
    }

    /**
     * Unlike the lambda-based methods further down, the caller's callback object reaches the
     * implementation as is, so the reference later given to removeCallback is the same one that
     * was added.
     */
    override fun addCallback(callback: VehicleConnectionCallback) {
        PIMSLogger.d(">>> ")
        vcInstance.addCallback(callback)
    }

    override fun removeCallback(callback: VehicleConnectionCallback) {
        PIMSLogger.d(">>> ")
        vcInstance.removeCallback(callback)
    }

    /**
     * vins may be null and is forwarded as null. brand and environment are passed along untouched,
     * so any check on the combination takes place in the implementation.
     */
    override fun discover(vins: Array<String>?, brand: VCBrand, environment: VCEnvironment, callback: VCDiscoverCallback) {
        PIMSLogger.d(">>> vins: $vins, brand: $brand, environment: $environment")
        vcInstance.discover(vins, brand, environment, callback)
    }

    /**
     * A null vehicle is forwarded as is; this object checks no vehicle argument, here or in any
     * method below.
     */
    override fun disconnect(vehicle: Vehicle?, callback: VCDisconnectCallback) {
        PIMSLogger.d(">>> vehicle: $vehicle")
        vcInstance.disconnect(vehicle, callback)
    }

    /**
     * The three flags are forwarded in the order received. They are all Boolean, so swapping them
     * at a call site compiles and silently changes which setting each value controls.
     */
    override fun configureSmartApps(vehicle: Vehicle?, activate: Boolean, positionRecording: Boolean, clearTrips: Boolean, callback: VCConfigureSmartAppsCallback) {
        PIMSLogger.d(">>> vehicle: $vehicle, activate: $activate, positionRecording: $positionRecording, clearTrips: $clearTrips")
        vcInstance.configureSmartApps(vehicle, activate, positionRecording, clearTrips, callback)
    }

    /**
     * The ReplaceWith hint drops preserve and expects a VCSendNewDestinationCallback. Until
     * callers move over, this overload still works by calling the implementation's matching
     * preserve variant.
     */
    @Deprecated(message = "Deprecated, will be removed in future versions", replaceWith = ReplaceWith("sendDestinationFromIntent(vehicle,intent,callback)"))
    override fun sendDestinationFromIntent(vehicle: Vehicle?, intent: Intent, preserve: Boolean, callback: VCSendDestinationCallback) {
        PIMSLogger.d(">>> vehicle: $vehicle, intent: $intent, preserve: $preserve")
        vcInstance.sendDestinationFromIntent(vehicle, intent, preserve, callback)
    }

    /**
     * It differs from the deprecated overload above only in the missing preserve flag and the
     * callback type. The callback type also decides which implementation overload Kotlin picks.
     */
    override fun sendDestinationFromIntent(vehicle: Vehicle?, intent: Intent, callback: VCSendNewDestinationCallback) {
        PIMSLogger.d(">>> vehicle: $vehicle, intent: $intent")
        vcInstance.sendDestinationFromIntent(vehicle, intent, callback)
    }

    /**
     * Same deprecation pattern as the intent variant: the replacement drops preserve and uses
     * VCSendNewDestinationCallback.
     */
    @Deprecated(message = "Deprecated, will be removed in future versions", replaceWith = ReplaceWith("sendDestinationFromText(vehicle,text,callback)"))
    override fun sendDestinationFromText(vehicle: Vehicle?, text: String, preserve: Boolean, callback: VCSendDestinationCallback) {
        PIMSLogger.d(">>> vehicle: $vehicle, text: $text, preserve: $preserve")
        vcInstance.sendDestinationFromText(vehicle, text, preserve, callback)
    }

    override fun sendDestinationFromText(vehicle: Vehicle?, text: String, callback: VCSendNewDestinationCallback) {
        PIMSLogger.d(">>> vehicle: $vehicle, text: $text")
        vcInstance.sendDestinationFromText(vehicle, text, callback)
    }

    /**
     * Shares the VCSendNewDestinationCallback type with the non-deprecated intent and text
     * variants, so a caller can handle all three results the same way.
     */
    override fun sendDestinationFromLocation(vehicle: Vehicle?, location: VCNavigationLocation, callback: VCSendNewDestinationCallback) {
        PIMSLogger.d(">>> vehicle: $vehicle, location: $location")
        vcInstance.sendDestinationFromLocation(vehicle, location, callback)
    }

    /**
     * Needs no vehicle; the intent is handed on exactly as received.
     */
    override fun getCoordinatesFromIntent(intent: Intent, callback: VCGetCoordinatesCallback) {
        PIMSLogger.d(">>> intent: $intent")
        vcInstance.getCoordinatesFromIntent(intent, callback)
    }

    /**
     * Needs no vehicle either; the text is forwarded unchanged, and empty text reaches the
     * implementation too.
     */
    override fun getCoordinatesFromText(text: String, callback: VCGetCoordinatesCallback) {
        PIMSLogger.d(">>> text: $text")
        vcInstance.getCoordinatesFromText(text, callback)
    }

    /**
     * Takes only a callback, with neither vehicle nor input, and forwards it.
     */
    override fun getSuggestedDestination(callback: VCGetSuggestedDestinationCallback) {
        PIMSLogger.d(">>> ")
        vcInstance.getSuggestedDestination(callback)
    }

    override fun getPrivacy(vehicle: Vehicle?, callback: VCGetPrivacyCallback) {
        PIMSLogger.d(">>> vehicle: $vehicle")
        vcInstance.getPrivacy(vehicle, callback)
    }

    /**
     * The callback is forwarded with the vehicle. Any later delivery of trips goes through that
     * callback, and nothing is kept in this object.
     */
    override fun subscribeTrips(vehicle: Vehicle?, callback: VCSubscribeTripsCallback) {
        PIMSLogger.d(">>> vehicle: $vehicle")
        vcInstance.subscribeTrips(vehicle, callback)
    }

    /**
     * The trip object is forwarded by reference, together with the same kind of nullable vehicle
     * as subscribeTrips.
     */
    override fun ackTrip(vehicle: Vehicle?, trip: VCTrip, callback: VCAckTripCallback) {
        PIMSLogger.d(">>> vehicle: $vehicle, trip: $trip")
        vcInstance.ackTrip(vehicle, trip, callback)
    }

    override fun getCarData(vehicle: Vehicle?, callback: VCGetCarDataCallback) {
        PIMSLogger.d(">>> vehicle: $vehicle")
        vcInstance.getCarData(vehicle, callback)
    }

    /**
     * This is one of two synchronous calls in this object. The device is returned directly and may
     * be null, and it is logged on a <<< line before it is returned.
     */
    override fun getDevice(vehicle: Vehicle?): Device? {
        PIMSLogger.d(">>> vehicle: $vehicle")
        val device = vcInstance.getDevice(vehicle)
        PIMSLogger.d("<<< $device")
        return device
    }

    // region Media
    override fun getAvailableAudioSources(vehicle: Vehicle?, result: (List<VCAudioSource>) -> Unit, error: (VCError) -> Unit) {
        // Each lambda-based method builds fresh lambdas that call the caller's functions. The
        // implementation therefore receives wrapper objects rather than the caller's own function
        // references, so an identity check further down cannot match a reference the caller holds.
        PIMSLogger.d(">>> vehicle: $vehicle")
        // result and error are each wrapped in a new lambda that only passes its argument on;
        // apart from identity, the effect is the same as passing them directly.
        vcInstance.getAvailableAudioSources(
            vehicle,
            { result(it) },
            { error(it) })   
    }

    /**
     * Three functions go through in the order success, result, error, each wrapped in the same way
     * as above.
     */
    override fun startStationListScan(vehicle: Vehicle?, success: () -> Unit, result: (List<VCStation>) -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.d(">>> vehicle: $vehicle")
        vcInstance.startStationListScan(
            vehicle,
            { success() },
            { result(it) },
            { error(it) })   
    }

    /**
     * Takes only success and error, with no result function, unlike the start call above.
     */
    override fun stopStationListScan(vehicle: Vehicle?, success: () -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.d(">>> vehicle: $vehicle")
        vcInstance.stopStationListScan(
            vehicle,
            { success() },
            { error(it) })   
    }

    /**
     * The list arrives through result rather than as a return value; this object adds no caching
     * between calls.
     */
    override fun getStationsList(vehicle: Vehicle?, result: (List<VCStation>) -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.d(">>> vehicle: $vehicle")
        vcInstance.getStationsList(
            vehicle,
            { result(it) },
            { error(it) })   
    }

    /**
     * The plain call passes success and error; subscribeNext below adds a Boolean result function
     * that is forwarded the same way.
     */
    override fun next(vehicle: Vehicle?, success: () -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.d(">>> vehicle: $vehicle")
        vcInstance.next(
            vehicle,
            { success() },
            { error(it) })
    }

    override fun subscribeNext(vehicle: Vehicle?, success: () -> Unit, result: (Boolean) -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.d(">>> vehicle: $vehicle")
        vcInstance.subscribeNext(
            vehicle,
            { success() },
            { result(it) },
            { error(it) })   
    }

    /**
     * Mirrors next; subscribePrevious below adds a Boolean result in the same way as
     * subscribeNext.
     */
    override fun previous(vehicle: Vehicle?, success: () -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.d(">>> vehicle: $vehicle")
        vcInstance.previous(
            vehicle,
            { success() },
            { error(it) })
    }

    override fun subscribePrevious(vehicle: Vehicle?, success: () -> Unit, result: (Boolean) -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.d(">>> vehicle: $vehicle")
        vcInstance.subscribePrevious(
            vehicle,
            { success() },
            { result(it) },
            { error(it) })   
    }

    /**
     * No band is given here. The overload below adds a band String and is the one of the pair that
     * is declared to throw JSONException.
     */
    override fun setRadioFrequency(vehicle: Vehicle?, frequency: Int, success: () -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.d(">>> vehicle: $vehicle, frequency: $frequency")
        vcInstance.setRadioFrequency(
            vehicle,
            frequency,
            { success() },
            { error(it) })   
    }

    @Throws(JSONException::class)
    override fun setRadioFrequency(vehicle: Vehicle?, frequency: Int, band: String, success: () -> Unit, error: (VCError) -> Unit) {
        // frequency and band are logged but not checked here; any range check takes place in the
        // implementation.
        PIMSLogger.d(">>> vehicle: $vehicle, frequency: $frequency, band : $band")
        vcInstance.setRadioFrequency(
            vehicle,
            frequency,
            band,
            { success() },
            { error(it) })
    }

    @Throws(JSONException::class)
    override fun setRadioSid(vehicle: Vehicle?, sid: Int, success: () -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.d(">>> vehicle: $vehicle, sid: $sid")
        vcInstance.setRadioSid(
            vehicle,
            sid,
            { success() },
            { error(it) })
    }

    override fun setRadioSid(vehicle: Vehicle?, sid: Int, band: String, success: () -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.d(">>> vehicle: $vehicle, sid: $sid, band: $band")
        vcInstance.setRadioSid(
            vehicle,
            sid,
            band,
            { success() },
            { error(it) })
    }

    /**
     * No step value is passed, so the size of a step is not decided in this object.
     */
    override fun frequencyUp(vehicle: Vehicle?, success: () -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.d(">>> vehicle: $vehicle")
        vcInstance.frequencyUp(
            vehicle,
            { success() },
            { error(it) })   
    }

    override fun frequencyDown(vehicle: Vehicle?, success: () -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.d(">>> vehicle: $vehicle")
        vcInstance.frequencyDown(
            vehicle,
            { success() },
            { error(it) })   
    }

    /**
     * Presets come back as a list through result; an empty list is passed on unchanged.
     */
    override fun getPresets(vehicle: Vehicle?, result: (List<VCPreset>) -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.d(">>> vehicle: $vehicle")
        vcInstance.getPresets(
            vehicle,
            { result(it) },
            { error(it) })   
    }

    @Throws(JSONException::class)
    override fun savePreset(vehicle: Vehicle?, memory: Int, sid: Int, success: () -> Unit, error: (VCError) -> Unit) {
        // memory and sid are forwarded in that order. Both are Int, so swapping them at a call
        // site compiles and reaches the implementation unnoticed.
        PIMSLogger.d(">>> vehicle: $vehicle, memory: $memory, sid: $sid")
        vcInstance.savePreset(
            vehicle,
            memory,
            sid,
            { success() },
            { error(it) })
    }

    override fun savePreset(vehicle: Vehicle?, memory: Int, sid: Int, band: String, success: () -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.d(">>> vehicle: $vehicle, memory: $memory, sid: $sid, band: $band")
        vcInstance.savePreset(
            vehicle,
            memory,
            sid,
            band,
            { success() },
            { error(it) })
    }

    @Throws(JSONException::class)
    override fun savePresetWithFrequency(vehicle: Vehicle?, memory: Int, frequency: Int, success: () -> Unit, error: (VCError) -> Unit) {
        // Same shape as savePreset, with frequency in place of sid. memory and frequency are both
        // Int, so the same caution about argument order applies.
        PIMSLogger.d(">>> vehicle: $vehicle, memory: $memory, freq: $frequency")
        vcInstance.savePresetWithFrequency(
            vehicle,
            memory,
            frequency,
            { success() },
            { error(it) })
    }

    override fun savePresetWithFrequency(vehicle: Vehicle?, memory: Int, frequency: Int, band: String, success: () -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.d(">>> vehicle: $vehicle, memory: $memory, freq: $frequency, band: $band")
        vcInstance.savePresetWithFrequency(
            vehicle,
            memory,
            frequency,
            band,
            { success() },
            { error(it) })
    }

    @Throws(JSONException::class)
    override fun removePreset(vehicle: Vehicle?, memory: Int, success: () -> Unit, error: (VCError) -> Unit) {
        // The log labels the value as preset, but what is forwarded is the memory argument itself.
        PIMSLogger.d(">>> vehicle: $vehicle, preset: $memory")
        vcInstance.removePreset(
            vehicle,
            memory,
            { success() },
            { error(it) })
    }

    override fun removePreset(vehicle: Vehicle?, memory: Int, band: String, success: () -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.d(">>> vehicle: $vehicle, preset: $memory, band: $band")
        vcInstance.removePreset(
            vehicle,
            memory,
            band,
            { success() },
            { error(it) })
    }

    @Throws(JSONException::class)
    override fun setPreset(vehicle: Vehicle?, preset: Int, success: () -> Unit, error: (VCError) -> Unit) {
        // The parameter here is called preset, while savePreset and removePreset call their slot
        // parameter memory.
        PIMSLogger.d(">>> vehicle: $vehicle, preset: $preset")
        vcInstance.setPreset(
            vehicle,
            preset,
            { success() },
            { error(it) })
    }

    override fun setPreset(vehicle: Vehicle?, preset: Int, band: String, success: () -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.d(">>> vehicle: $vehicle, preset: $preset, band: $band")
        vcInstance.setPreset(
            vehicle,
            preset,
            band,
            { success() },
            { error(it) })
    }

    /**
     * result takes an Int per call; success and error are wrapped in the same way as in every
     * other subscribe method.
     */
    override fun subscribeVolume(vehicle: Vehicle?, success: () -> Unit, result: (Int) -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.d(">>> vehicle: $vehicle")
        vcInstance.subscribeVolume(
            vehicle,
            { success() },
            { result(it) },
            { error(it) })   
    }

    override fun subscribeMute(vehicle: Vehicle?, success: () -> Unit, result: (Boolean) -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.d(">>> vehicle: $vehicle")
        vcInstance.subscribeMute(
            vehicle,
            { success() },
            { result(it) },
            { error(it) })   
    }

    /**
     * Reports the audio source as an Int through result, while getAvailableAudioSources delivers
     * VCAudioSource objects.
     */
    override fun subscribeAudioSource(vehicle: Vehicle?, success: () -> Unit, result: (Int) -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.d(">>> vehicle: $vehicle")
        vcInstance.subscribeAudioSource(
            vehicle,
            { success() },
            { result(it) },
            { error(it) })   
    }

    override fun setAudioSource(vehicle: Vehicle?, audioSourceId: Int, success: () -> Unit, error: (VCError) -> Unit) {
        // audioSourceId is forwarded unchanged as an Int, matching the type that
        // subscribeAudioSource reports.
        PIMSLogger.d(">>> vehicle: $vehicle, audioSourceId: $audioSourceId")
        vcInstance.setAudioSource(
            vehicle,
            audioSourceId,
            { success() },
            { error(it) })
    }

    /**
     * Same three-function subscribe pattern, with a Boolean result.
     */
    override fun subscribeHome(vehicle: Vehicle?, success: () -> Unit, result: (Boolean) -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.d(">>> vehicle: $vehicle")
        vcInstance.subscribeHome(
            vehicle,
            { success() },
            { result(it) },
            { error(it) })
    }

    /**
     * result receives VCRadioInfo objects; subscribeRadioMetadata and subscribeRadioAnnouncements
     * below follow the same pattern with their own types.
     */
    override fun subscribeRadioInfo(vehicle: Vehicle?, success: () -> Unit, result: (VCRadioInfo) -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.d(">>> vehicle: $vehicle")
        vcInstance.subscribeRadioInfo(
            vehicle,
            { success() },
            { result(it) },
            { error(it) })   
    }

    override fun subscribeRadioMetadata(vehicle: Vehicle?, success: () -> Unit, result: (VCRadioMetadata) -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.d(">>> vehicle: $vehicle")
        vcInstance.subscribeRadioMetadata(
            vehicle,
            { success() },
            { result(it) },
            { error(it) })   
    }

    override fun subscribeRadioAnnouncements(vehicle: Vehicle?, success: () -> Unit, result: (VCRadioAnnouncement) -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.d(">>> vehicle: $vehicle")
        vcInstance.subscribeRadioAnnouncements(
            vehicle,
            { success() },
            { result(it) },
            { error(it) })   
    }

    /**
     * ReplaceWith points to switchMute with the same arguments; meanwhile this overload still
     * forwards to the implementation's setMute without a status.
     */
    @Deprecated(message = "Use switchMute to change the mute state", replaceWith = ReplaceWith("switchMute(vehicle, success, error)"))
    override fun setMute(vehicle: Vehicle?, success: () -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.d(">>> vehicle: $vehicle")
        vcInstance.setMute(
            vehicle,
            { success() },
            { error(it) })
    }

    /**
     * Takes no status value, and it is the replacement named by the deprecated setMute above.
     */
    override fun switchMute(vehicle: Vehicle?, success: () -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.d(">>> vehicle: $vehicle")
        vcInstance.switchMute(
            vehicle,
            { success() },
            { error(it) })
    }

    override fun setMute(vehicle: Vehicle?, status: Boolean, success: () -> Unit, error: (VCError) -> Unit) {
        // This overload with an explicit status is not deprecated; it logs at verbose level,
        // unlike the deprecated one above, and forwards status unchanged.
        PIMSLogger.v(">>> vehicle: $vehicle, status: $status")
        vcInstance.setMute(vehicle,status,
                           { success() },
                           { error(it) })
    }


    override fun setVolume(vehicle: Vehicle?, value: Int, success: () -> Unit, error: (VCError) -> Unit) {
        // value is forwarded as given with no range check in this object.
        PIMSLogger.d(">>> vehicle: $vehicle, value: $value")
        vcInstance.setVolume(
            vehicle,
            value,
            { success() },
            { error(it) })   
    }

    override fun getMediaSettings(vehicle: Vehicle?, result: (VCMediaSettings) -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.d(">>> vehicle: $vehicle")
        vcInstance.getMediaSettings(
            vehicle,
            { result(it) },
            { error(it) })   
    }

    override fun setMediaSettings(vehicle: Vehicle?, mediaSettings: VCMediaSettings, success: () -> Unit, error: (VCError) -> Unit) {
        // The settings object is passed by reference and logged through its toString; this object
        // makes no copy.
        PIMSLogger.d(">>> vehicle: $vehicle, mediaSettings: $mediaSettings")
        vcInstance.setMediaSettings(
            vehicle,
            mediaSettings,
            { success() },
            { error(it) })   
    }

    override fun subscribeButtons(vehicle: Vehicle?, buttons: Array<VCButtonType>, success: () -> Unit, result: (VCButtonType) -> Unit, error: (VCError) -> Unit) {
        // The button array is forwarded as is; result takes a single VCButtonType per call.
        PIMSLogger.d(">>> vehicle: $vehicle, buttons: $buttons")
        vcInstance.subscribeButtons(
            vehicle,
            buttons,
            { success() },
            { result(it) },
            { error(it) })   
    }

    override fun getFrequencyRanges(vehicle: Vehicle?, result: (VCFrequencyRanges) -> Unit, error: (VCError) -> Unit) {
        // Logs at verbose level, unlike most media calls.
        PIMSLogger.v(">>> vehicle: $vehicle")
        vcInstance.getFrequencyRanges(
            vehicle,
            { result(it) },
            { error(it) })   
    }

    override fun subscribeDABSlideshow(vehicle: Vehicle?, success: () -> Unit, result: (ByteArray) -> Unit, error: (VCError) -> Unit) {
        // The ByteArray given to result is the one the implementation supplies; the wrapper makes
        // no copy.
        PIMSLogger.d(">>> vehicle: $vehicle")
        vcInstance.subscribeDABSlideshow(
            vehicle,
            { success() },
            { result(it) },
            { error(it) })   
    }

    override fun subscribeRadioStatus(vehicle: Vehicle?, success: () -> Unit, result: (VCMediaRadioStatus) -> Unit, error: (VCError) -> Unit) {
        // Last media subscription; it follows the same success, result, error order as the others.
        PIMSLogger.d(">>> vehicle: $vehicle")
        vcInstance.subscribeRadioStatus(
            vehicle,
            { success() },
            { result(it) },
            { error(it) })     
    }
    // endregion Media

    // region Equalizer Balance
    override fun getEqualizer(vehicle: Vehicle?, result: (VCEqualizer) -> Unit, error: (VCError) -> Unit) {
        // The whole equalizer and balance group logs at verbose level rather than debug.
        PIMSLogger.v(">>> vehicle: $vehicle")
        vcInstance.getEqualizer(
            vehicle,
            { result(it) },
            { error(it) })
    }

    override fun setEqualizer(vehicle: Vehicle?, equalizer: VCEqualizer, success: () -> Unit, error: (VCError) -> Unit) {
        // The VCEqualizer object is forwarded by reference; this object makes no copy.
        PIMSLogger.v(">>> vehicle: $vehicle, equalizer: $equalizer")
        vcInstance.setEqualizer(
            vehicle,
            equalizer,
            { success() },
            { error(it) })
    }

    override fun subscribeEqualizer(vehicle: Vehicle?, success: () -> Unit, result: (VCEqualizer) -> Unit,
            error: (VCError) -> Unit) {
        PIMSLogger.v(">>> vehicle: $vehicle")

        // Same three-function subscribe pattern as the media group, here delivering VCEqualizer
        // values.
        vcInstance.subscribeEqualizer(
            vehicle,
            { success() },
            { result(it) },
            { error(it) })
    }

    override fun getBalance(vehicle: Vehicle?, result: (Int) -> Unit, error: (VCError) -> Unit) {
        // Balance comes back as an Int through result, and setBalance takes the same type.
        PIMSLogger.v(">>> vehicle: $vehicle")
        vcInstance.getBalance(
            vehicle, 
            { result(it) },
            { error(it) })
    }

    override fun setBalance(vehicle: Vehicle?, balance: Int, success: () -> Unit, error: (VCError) -> Unit) {
        // balance is forwarded unchanged, with no range check here.
        PIMSLogger.v(">>> vehicle: $vehicle, balance: $balance")
        vcInstance.setBalance(
            vehicle, 
            balance,
            { success() },
            { error(it) })
    }

    override fun subscribeBalance(vehicle: Vehicle?, success: () -> Unit, result: (Int) -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.v(">>> vehicle: $vehicle")
        vcInstance.subscribeBalance(
            vehicle,
            { success() },
            { result(it) },
            { error(it) })
    }
    // endregion Equalizer Balance

    // region Multiguidance
    override fun isMultiguidanceAvailable(vehicle: Vehicle?): Boolean {
        PIMSLogger.d(">>> vehicle: $vehicle")

        // also logs the returned Boolean and then hands back the same value, so the logging cannot
        // change the result.
        return vcInstance.isMultiguidanceAvailable(vehicle).also {
            PIMSLogger.d("<<< $it")
        }
    }

    @Throws(JSONException::class)
    override fun sendDestination(vehicle: Vehicle?, locations: List<VCNavigationLocation>, success: () -> Unit,
                                 error: (VCError) -> Unit) {
        PIMSLogger.d(">>> vehicle: $vehicle, locations: $locations")

        vcInstance.sendDestination(vehicle, 
                                   locations, 
                                   { success() },
                                   { error(it) })
    }
    // endregion Multiguidance

    // region User management
    override fun setUserLogin(vehicle: Vehicle?, user: String, success: () -> Unit, error: (VCError) -> Unit) {
        // user is forwarded unchanged after being logged.
        PIMSLogger.d(">>> vehicle: $vehicle, user: $user")

        vcInstance.setUserLogin(vehicle, 
                                user, 
                                { success() },
                                { error(it) })
    }

    /**
     * result receives a plain String; subscribeUserCodeInfo below delivers VCUserCode instead, and
     * each forwards to its own implementation method.
     */
    @Deprecated("Validation code changed to codeInfo object")
    override fun subscribeUserCode(vehicle: Vehicle?, success: () -> Unit, result: (String) -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.d(">>> vehicle: $vehicle")
        vcInstance.subscribeUserCode(vehicle,
                { success() },
                { result(it) },
                { error(it) })
    }

    override fun subscribeUserCodeInfo(vehicle: Vehicle?, success: () -> Unit, result: (VCUserCode) -> Unit, error: (VCError) -> Unit) {
        // Replacement for the deprecated subscribeUserCode, using the same success, result, error
        // order.
        PIMSLogger.d(">>> vehicle: $vehicle")
        vcInstance.subscribeUserCodeInfo(vehicle,
                { success() },
                { result(it) },
                { error(it) })
    }

    override fun setUserAuthenticationErrorCode(vehicle: Vehicle?, code: Int, success: () -> Unit, error: (VCError) -> Unit) {
        // code is an Int forwarded unchanged; this object does not interpret it.
        PIMSLogger.d(">>> vehicle: $vehicle, code: $code")

        vcInstance.setUserAuthenticationErrorCode(vehicle,
                code,
                { success() },
                { error(it) })
    }
    // endregion User management
}
