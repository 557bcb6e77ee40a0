package com.obreno.cd2.vehicleconnection.protocols.cea

import android.content.Intent

import com.obreno.cd2.careasyapps.CeaBrand
import com.obreno.cd2.careasyapps.CeaEnvironment
import com.obreno.cd2.careasyapps.devices.Altran.AltranDevice
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice
import com.obreno.cd2.vehicleconnection.callbacks.internal.CeaCallback
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.VCNavigationLocation
import com.obreno.cd2.vehicleconnection.model.VCNavigationStatus
import com.obreno.cd2.vehicleconnection.model.VCPrivacy
import com.obreno.cd2.vehicleconnection.model.VCSendNavigationStatus
import com.obreno.cd2.vehicleconnection.model.VCTrip

import kotlin.ReplaceWith

/**
 * Outcomes come back through the passed lambdas rather than return values; only
 * isMultiguidanceAvailable returns directly.
 */
interface ICeaManager {

    fun setCallback(callback: CeaCallback)

    /**
     * Unlike discover, this takes no brand or environment.
     */
    fun restartDiscover(
        success: (() -> Unit),
        failure: (VCError) -> Unit
    )

    /**
     * There are separate disconnect methods for CeaSmartAppsDevice and AltranDevice; callers pick
     * one by device type.
     */
    fun disconnectCea(
        device: CeaSmartAppsDevice,
        success: () -> Unit,
        failure: (VCError) -> Unit
    )

    fun disconnectAltran(
        device: AltranDevice,
        success: () -> Unit,
        failure: (VCError) -> Unit
    )

    fun stopDiscover(success: () -> Unit, failure: (VCError) -> Unit)

    fun discover(
        brand: CeaBrand,
        environment: CeaEnvironment,
        success: () -> Unit,
        failure: (VCError) -> Unit
    )

    /**
     * result gets Any? because the value type depends on the signal, so callers cast per signal.
     */
    fun subscribeSignal(
        signal: String,
        device: CeaSmartAppsDevice,
        success: () -> Unit,
        result: (Any?) -> Unit,
        error: (VCError) -> Unit
    )

    fun subscribeTrips(
        device: CeaSmartAppsDevice,
        success: () -> Unit,
        result: (VCTrip) -> Unit,
        failure: (VCError) -> Unit
    )

    fun unsubscribeSignal(
        signal: String,
        device: CeaSmartAppsDevice,
        success: () -> Unit,
        error: (VCError) -> Unit
    )

    /**
     * result carries the value, which may be null, and there is no separate success callback.
     */
    fun getSignal(
        signal: String,
        device: CeaSmartAppsDevice,
        result: (Any?) -> Unit,
        error: (VCError) -> Unit
    )

    fun setSignal(
        signal: String,
        data: Any,
        device: CeaSmartAppsDevice,
        success: () -> Unit,
        error: (VCError) -> Unit
    )

    /**
     * success carries a Boolean, so a call that completes can still report false.
     */
    fun ackTrip(device: CeaSmartAppsDevice, tripNumber: Int, success: (Boolean) -> Unit, failure: (VCError) -> Unit)

    /**
     * onFinish defaults to a no-op and may be left out; onFailure gets no error detail.
     */
    fun fixTripsStuck(device: CeaSmartAppsDevice, lastTripNumber: Int, onUpdate: () -> Unit, onFinish: () -> Unit = {}, onFailure: () -> Unit)

    fun getStoredTrip(device: CeaSmartAppsDevice, result: (VCTrip) -> Unit, failure: (VCError) -> Unit)

    /**
     * Computes suggested destination to send to car on policy of app
     * */
    fun getSuggestedDestination(
        result: (VCNavigationLocation?) -> Unit
    )

    /**
     * Sends navigation destination
     * @param device [CeaSmartAppsDevice]
     * @param location [VCNavigationLocation]
     * @param success [Function1]
     * @param failure [Function1]
     * */
    fun sendDestination(
        device: CeaSmartAppsDevice,
        location: VCNavigationLocation,
        success: (VCSendNavigationStatus) -> Unit,
        failure: (VCError) -> Unit
    )

    /**
     * The suggested replacement drops preserve, and its success reports VCSendNavigationStatus
     * rather than VCNavigationStatus, so existing callers must change their success lambda too.
     */
    @Deprecated(
        message = "Deprecated, will be removed in future versions",
        replaceWith = ReplaceWith("sendDestinationFromIntent(device,intent,success,failure)")
    )
    fun sendDestinationFromIntent(
        device: CeaSmartAppsDevice,
        intent: Intent,
        preserve: Boolean,
        success: (VCNavigationLocation, VCNavigationStatus) -> Unit,
        failure: (VCError) -> Unit
    )

    /**
     * Sends a navigation destination from intent structure
     * @param device [CeaSmartAppsDevice]
     * @param intent [Intent]
     * @param success [Function2]
     * @param failure [Function1]
     * */
    fun sendDestinationFromIntent(
        device: CeaSmartAppsDevice,
        intent: Intent,
        success: (VCNavigationLocation, VCSendNavigationStatus) -> Unit,
        failure: (VCError) -> Unit
    )

    /**
     * As with sendDestinationFromIntent, the replacement drops preserve and reports
     * VCSendNavigationStatus in place of VCNavigationStatus.
     */
    @Deprecated(
        message = "Deprecated, will be removed in future versions",
        replaceWith = ReplaceWith("sendDestinationFromText(device,text,success,failure)")
    )
    fun sendDestinationFromText(
        device: CeaSmartAppsDevice,
        text: String,
        preserve: Boolean,
        success: (VCNavigationLocation, VCNavigationStatus) -> Unit,
        failure: (VCError) -> Unit
    )

    /**
     * Sends a navigation destination from text
     * @param device [CeaSmartAppsDevice]
     * @param text [String]
     * @param success [Function2]
     * @param failure [Function1]
     * */
    fun sendDestinationFromText(
        device: CeaSmartAppsDevice,
        text: String,
        success: (VCNavigationLocation, VCSendNavigationStatus) -> Unit,
        failure: (VCError) -> Unit
    )

    /**
     * Gets car data from CEA
     * @param success [Function1]
     * @param failure [Function1]
     * */
    fun getCarData(
        device: CeaSmartAppsDevice,
        success: (Map<String, String>) -> Unit,
        failure: (VCError) -> Unit
    )

    /**
     * All three flags go in a single call, and success returns no data.
     */
    fun configureSmartapps(
        device: CeaSmartAppsDevice,
        activate: Boolean,
        positionRecording: Boolean,
        clearTrips: Boolean,
        success: () -> Unit,
        failure: (VCError) -> Unit
    )

    /**
     * Parses data from intent structure a suggested location
     * @param intent [Intent]
     * @param success [Function1]
     * @param failure [Function1]
     * */
    fun getCoordinatesFromIntent(
        intent: Intent,
        success: (VCNavigationLocation) -> Unit,
        failure: (VCError) -> Unit
    )

    /**
     * Parses from text a suggested location
     * @param text [String]
     * @param success [Function1]
     * @param failure [Function1]
     * */
    fun getCoordinatesFromText(
        text: String,
        success: (VCNavigationLocation) -> Unit,
        failure: (VCError) -> Unit
    )

    /**
     * Gets car privacy data from CEA
     * @param success [Function1]
     * @param failure [Function1]
     * */
    fun getPrivacy(
        device: CeaSmartAppsDevice,
        success: (VCPrivacy) -> Unit,
        failure: (VCError) -> Unit
    )

    /**
     * Gets a property if the navigation through Multiguidance is available
     * @param device [CeaSmartAppsDevice]
     * @return [Boolean]
     * */
    fun isMultiguidanceAvailable(
        device: CeaSmartAppsDevice
    ): Boolean
}
