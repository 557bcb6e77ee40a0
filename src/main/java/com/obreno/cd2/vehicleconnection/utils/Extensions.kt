package com.obreno.cd2.vehicleconnection.utils

import com.obreno.cd2.careasyapps.devices.Device
import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationLocation
import com.obreno.cd2.vehicleconnection.callbacks.VehicleConnectionCallback
import com.obreno.cd2.vehicleconnection.model.VCNavigationLocation
import com.obreno.cd2.vehicleconnection.model.Vehicle
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet

/**
 * [TAG] generates a [String] containing the tag of the class implementing this property
 * Handles anonymous Objects
 */
val Any.TAG: String
    get() {
        val c = javaClass
        // Anonymous classes have no simple name of their own, so the enclosing class names the
        // tag.
        return if (c.isAnonymousClass)
            c.enclosingClass.simpleName
        else
            c.simpleName
    }

/**
 * Checks whether a still-alive reference in this set points to [callback].
 */
internal fun CopyOnWriteArraySet<WeakReference<VehicleConnectionCallback>>.existsCallback(callback: VehicleConnectionCallback): Boolean {
    // References whose target has been collected are skipped. A match is decided by equals, not
    // identity.
    forEach {
        if (it.get() != null && it.get() == callback) return true
    }
    return false
}

// Looks for the UIN linked to the given Vehicle
internal fun Map<String, Vehicle>.getUin(value: Vehicle): String? =
    filterValues { value == it }.keys.firstOrNull()

// Looks for the UIN linked to the given Device
internal fun Map<String, Device>.getUin(value: Device): String? =
    filterValues { value == it }.keys.firstOrNull()

fun CeaNavigationLocation.toVCLocation(): VCNavigationLocation {
    return VCNavigationLocation(latitude, longitude, address)
}

fun VCNavigationLocation.toCeaNavigationLocation(): CeaNavigationLocation {
    return CeaNavigationLocation(
        longitude,
        latitude,
        address
    )
}

@Throws(JSONException::class)
fun List<VCNavigationLocation>.toMultilaunchGuidanceIvi(): JSONObject {
    // Only coordinates go into each waypoint. Address is dropped.
    val locations = this.map { location ->
        JSONObject()
            .put("locationType", "coordinates")
            .put("latitude", location.latitude)
            .put("longitude", location.longitude)
    }
    // Every request carries the same fixed navRequestId, whatever the waypoints.
    return JSONObject()
        .put("action", "startGuidance")
        .put("navRequestId", 42)
        .put("waypoints", JSONArray(locations))
}
