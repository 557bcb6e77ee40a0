/*
 * Declares the operations a vehicle connection offers: discovering vehicles by optional VIN list,
 * brand and environment, disconnecting, and then trips, car buttons, audio, radio, navigation
 * destinations, user login, car data and privacy for a chosen Vehicle. Results come back
 * asynchronously in one of two styles. One style is a dedicated callback object per operation. The
 * other is a set of lambdas, where success takes no argument, result carries the typed value and
 * error carries a VCError. Most methods take a nullable Vehicle, and what a null vehicle selects
 * is left to the implementation.
 */
package com.obreno.cd2.vehicleconnection

import android.content.Intent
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
import org.json.JSONException

/**
 * Default values declared here, such as vehicle = null, are inherited by every implementation, and
 * Kotlin does not let an overriding method redeclare them. Because the defaulted vehicle comes
 * before required parameters, Kotlin callers can leave it out only by passing the remaining
 * arguments by name.
 */
interface IVehicleConnection {
    /**
     * vins may be null, while brand and environment are always required; the outcome reaches the
     * caller only through VCDiscoverCallback.
     */
    fun discover(vins: Array<String>?, brand: VCBrand, environment: VCEnvironment, callback: VCDiscoverCallback)
    fun disconnect(vehicle: Vehicle?, callback: VCDisconnectCallback)
    /**
     * The three flags travel together in one call, so a caller that wants to change just one of
     * them still has to supply values for the other two.
     */
    fun configureSmartApps(vehicle: Vehicle?, activate: Boolean, positionRecording: Boolean, clearTrips: Boolean, callback: VCConfigureSmartAppsCallback)
    fun subscribeTrips(vehicle: Vehicle?, callback: VCSubscribeTripsCallback)
    /**
     * The buttons array chooses which VCButtonType values to watch, and result receives a
     * VCButtonType. As in the other subscribe methods, success takes no argument, so a value
     * reaches the caller only through result.
     */
    fun subscribeButtons(vehicle: Vehicle? = null, buttons: Array<VCButtonType>, success: () -> Unit, result: (button: VCButtonType) -> Unit, error: (VCError) -> Unit)
    fun subscribeRadioAnnouncements(vehicle: Vehicle? = null, success: () -> Unit, result: (announcement: VCRadioAnnouncement) -> Unit, error: (VCError) -> Unit)
    fun subscribeDABSlideshow(vehicle: Vehicle? = null, success: () -> Unit, result: (data: ByteArray) -> Unit, error: (VCError) -> Unit)
    fun subscribeMute(vehicle: Vehicle? = null, success: () -> Unit, result: (mute: Boolean) -> Unit, error: (VCError) -> Unit)
    /**
     * The Boolean in result is labelled success, the same as the first lambda. Parameter names in
     * function types are only labels, so the two do not clash; the same holds for
     * subscribePrevious and subscribeHome.
     */
    fun subscribeNext(vehicle: Vehicle? = null, success: () -> Unit, result: (success: Boolean) -> Unit, error: (VCError) -> Unit)
    fun subscribePrevious(vehicle: Vehicle? = null, success: () -> Unit, result: (success: Boolean) -> Unit, error: (VCError) -> Unit)
    fun subscribeHome(vehicle: Vehicle? = null, success: () -> Unit, result: (success: Boolean) -> Unit, error: (VCError) -> Unit)
    fun subscribeVolume(vehicle: Vehicle? = null, success: () -> Unit, result: (value: Int) -> Unit, error: (VCError) -> Unit)
    fun subscribeEqualizer(vehicle: Vehicle? = null, success: () -> Unit, result: (equalizer: VCEqualizer) -> Unit, error: (VCError) -> Unit)
    fun subscribeRadioStatus(vehicle: Vehicle? = null, success: () -> Unit, result: (status: VCMediaRadioStatus) -> Unit, error: (VCError) -> Unit)
    /**
     * The source arrives as a bare Int, the same form setAudioSource takes.
     * getAvailableAudioSources instead returns full VCAudioSource objects.
     */
    fun subscribeAudioSource(vehicle: Vehicle? = null, success: () -> Unit, result: (audioSourceId: Int) -> Unit, error: (VCError) -> Unit)
    fun subscribeRadioMetadata(vehicle: Vehicle? = null, success: () -> Unit, result: (metadata: VCRadioMetadata) -> Unit, error: (VCError) -> Unit)
    fun subscribeRadioInfo(vehicle: Vehicle? = null, success: () -> Unit, result: (info: VCRadioInfo) -> Unit, error: (VCError) -> Unit)
    fun subscribeBalance(vehicle: Vehicle? = null, success: () -> Unit, result: (balance: Int) -> Unit, error: (VCError) -> Unit)
    @Deprecated(message = "Validation code changed to codeInfo object")
    fun subscribeUserCode(vehicle: Vehicle? = null, success: () -> Unit, result: (code: String) -> Unit, error: (VCError) -> Unit)
    /**
     * This replaces the deprecated String variant above: the same subscription, but result
     * receives a structured VCUserCode.
     */
    fun subscribeUserCodeInfo(vehicle: Vehicle? = null, success: () -> Unit, result: (codeInfo: VCUserCode) -> Unit, error: (VCError) -> Unit)
    fun setVolume(vehicle: Vehicle? = null, value: Int, success: () -> Unit, error: (VCError) -> Unit)
    fun setEqualizer(vehicle: Vehicle? = null, equalizer: VCEqualizer, success: () -> Unit, error: (VCError) -> Unit)
    @Deprecated(message = "Use switchMute to change the mute state", replaceWith = ReplaceWith("switchMute(vehicle, success, error)"))
    fun setMute(vehicle: Vehicle? = null, success: () -> Unit, error: (VCError) -> Unit)
    fun switchMute(vehicle: Vehicle? = null, success: () -> Unit, error: (VCError) -> Unit)
    /**
     * This overload takes the target state as status, whereas switchMute and the deprecated
     * setMute take none. Overload resolution picks this one only when a Boolean is passed.
     */
    fun setMute(vehicle: Vehicle? = null, status: Boolean, success: () -> Unit, error: (VCError) -> Unit)
    fun next(vehicle: Vehicle? = null, success: () -> Unit, error: (VCError) -> Unit)
    fun previous(vehicle: Vehicle? = null, success: () -> Unit, error: (VCError) -> Unit)
    fun setAudioSource(vehicle: Vehicle? = null, audioSourceId: Int, success: () -> Unit, error: (VCError) -> Unit)
    fun setBalance(vehicle: Vehicle? = null, balance: Int, success: () -> Unit, error: (VCError) -> Unit)
    /**
     * This one is synchronous and returns a nullable Device, so callers must handle a null result.
     */
    fun getDevice(vehicle: Vehicle?): Device?
    @Throws(JSONException::class)
    fun removePreset(vehicle: Vehicle? = null, memory: Int, success: () -> Unit, error: (VCError) -> Unit)
    fun removePreset(vehicle: Vehicle? = null, memory: Int, band: String, success: () -> Unit, error: (VCError) -> Unit)
    /**
     * This registers a VehicleConnectionCallback that is not tied to any single request, unlike
     * the per-operation callbacks elsewhere; removeCallback is its counterpart.
     */
    fun addCallback(callback: VehicleConnectionCallback)
    fun removeCallback(callback: VehicleConnectionCallback)
    @Throws(JSONException::class)
    fun savePreset(vehicle: Vehicle? = null, memory: Int, sid: Int, success: () -> Unit, error: (VCError) -> Unit)
    fun savePreset(vehicle: Vehicle? = null, memory: Int, sid: Int, band: String, success: () -> Unit, error: (VCError) -> Unit)
    fun ackTrip(vehicle: Vehicle?, trip: VCTrip, callback: VCAckTripCallback)
    /**
     * The setter and the getter below exchange the same VCMediaSettings type, so a value read here
     * can be adjusted and written back.
     */
    fun setMediaSettings(vehicle: Vehicle? = null, mediaSettings: VCMediaSettings, success: () -> Unit, error: (VCError) -> Unit)
    fun getMediaSettings(vehicle: Vehicle? = null, result: (mediaSettings: VCMediaSettings) -> Unit, error: (VCError) -> Unit)
    fun getEqualizer(vehicle: Vehicle? = null, result: (equalizer: VCEqualizer) -> Unit, error: (VCError) -> Unit)
    fun getFrequencyRanges(vehicle: Vehicle? = null, result: (frequencyRanges: VCFrequencyRanges) -> Unit, error: (VCError) -> Unit)
    fun getAvailableAudioSources(vehicle: Vehicle? = null, result: (audioSourcesList: List<VCAudioSource>) -> Unit, error: (VCError) -> Unit)
    fun getBalance(vehicle: Vehicle? = null, result: (balance: Int) -> Unit, error: (VCError) -> Unit)
    @Throws(JSONException::class)
    fun savePresetWithFrequency(vehicle: Vehicle? = null, memory: Int, frequency: Int, success: () -> Unit, error: (VCError) -> Unit)
    fun savePresetWithFrequency(vehicle: Vehicle? = null, memory: Int, frequency: Int, band: String, success: () -> Unit, error: (VCError) -> Unit)
    fun setPreset(vehicle: Vehicle? = null, preset: Int, band: String, success: () -> Unit, error: (VCError) -> Unit)
    @Throws(JSONException::class)
    fun setPreset(vehicle: Vehicle? = null, preset: Int, success: () -> Unit, error: (VCError) -> Unit)
    /**
     * For setRadioFrequency the overload declaring JSONException is the one taking band, the
     * reverse of the preset and sid pairs. Java callers must therefore check which overload they
     * call.
     */
    @Throws(JSONException::class)
    fun setRadioFrequency(vehicle: Vehicle? = null, frequency: Int, band: String, success: () -> Unit, error: (VCError) -> Unit)
    fun setRadioFrequency(vehicle: Vehicle? = null, frequency: Int, success: () -> Unit, error: (VCError) -> Unit)
    fun setRadioSid(vehicle: Vehicle? = null, sid: Int, band: String, success: () -> Unit, error: (VCError) -> Unit)
    @Throws(JSONException::class)
    fun setRadioSid(vehicle: Vehicle? = null, sid: Int, success: () -> Unit, error: (VCError) -> Unit)
    fun getPresets(vehicle: Vehicle? = null, result: (presets: List<VCPreset>) -> Unit, error: (VCError) -> Unit)
    fun frequencyUp(vehicle: Vehicle? = null, success: () -> Unit, error: (VCError) -> Unit)
    fun frequencyDown(vehicle: Vehicle? = null, success: () -> Unit, error: (VCError) -> Unit)
    /**
     * The scan delivers List<VCStation>, the same type getStationsList returns.
     * stopStationListScan has only success and error, so it hands back no stations.
     */
    fun startStationListScan(vehicle: Vehicle? = null, success: () -> Unit, result: (stationsList: List<VCStation>) -> Unit, error: (VCError) -> Unit)
    fun stopStationListScan(vehicle: Vehicle? = null, success: () -> Unit, error: (VCError) -> Unit)
    fun getStationsList(vehicle: Vehicle?, result: (stationsList: List<VCStation>) -> Unit, error: (VCError) -> Unit)
    /**
     * Moving to the replacement drops the preserve flag and changes the callback type from
     * VCSendDestinationCallback to VCSendNewDestinationCallback, so callers must change their
     * callback implementation too. The same applies to sendDestinationFromIntent.
     */
    @Deprecated(message = "Deprecated, will be removed in future versions", replaceWith = ReplaceWith("sendDestinationFromText(vehicle,text,callback)"))
    fun sendDestinationFromText(vehicle: Vehicle?, text: String, preserve: Boolean, callback: VCSendDestinationCallback)
    fun sendDestinationFromText(vehicle: Vehicle?, text: String,callback: VCSendNewDestinationCallback)
    @Deprecated(message = "Deprecated, will be removed in future versions", replaceWith = ReplaceWith("sendDestinationFromIntent(vehicle,intent,callback)"))
    fun sendDestinationFromIntent(vehicle: Vehicle?, intent: Intent, preserve: Boolean, callback: VCSendDestinationCallback)
    fun sendDestinationFromIntent(vehicle: Vehicle?, intent: Intent, callback: VCSendNewDestinationCallback)
    /**
     * This takes a single VCNavigationLocation and reports through a callback object.
     * sendDestination below takes a list with lambdas and declares JSONException.
     */
    fun sendDestinationFromLocation(vehicle: Vehicle?, location: VCNavigationLocation, callback: VCSendNewDestinationCallback)
    @Throws(JSONException::class)
    fun sendDestination(vehicle: Vehicle? = null, locations: List<VCNavigationLocation>, success: () -> Unit, error: (VCError) -> Unit)
    /**
     * Neither coordinate lookup takes a Vehicle, so both can be called without selecting a
     * vehicle; the same holds for getSuggestedDestination.
     */
    fun getCoordinatesFromIntent(intent: Intent, callback: VCGetCoordinatesCallback)
    fun getCoordinatesFromText(text: String, callback: VCGetCoordinatesCallback)
    /**
     * This is answered synchronously as a Boolean, unlike the callback-based destination methods
     * around it.
     */
    fun isMultiguidanceAvailable(vehicle: Vehicle?): Boolean
    fun setUserAuthenticationErrorCode(vehicle: Vehicle? = null, code: Int, success: () -> Unit, error: (VCError) -> Unit)
    fun setUserLogin(vehicle: Vehicle? = null, user: String, success: () -> Unit, error: (VCError) -> Unit)
    fun getSuggestedDestination(callback: VCGetSuggestedDestinationCallback)
    fun getCarData(vehicle: Vehicle?, callback: VCGetCarDataCallback)
    fun getPrivacy(vehicle: Vehicle?, callback: VCGetPrivacyCallback)
}
