package com.peldeto.mym.start

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The fused location service of Google Play services, as the run plays it (the app asks the Play services app, which
 * a device has and this host has not, for the phone's position; without it every request fails with SERVICE_INVALID):
 * it answers from the platform's location manager, as the service does from the phone's sources: the last known
 * position (none unless the run gives the platform one), and a request for updates is taken, updates coming only
 * as the platform gets fixes (none here). Its settings check answers from the platform's location settings: met
 * while location is on (with the GPS and network providers as they are), unavailable otherwise.
 */
@Implements(LocationServices::class)
class PlayServicesLocation {

    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = client(FusedLocationProviderClient::class.java) { method ->
            when (method) {
                "getLastLocation" -> Tasks.forResult(locations(context).getLastKnownLocation(LocationManager.GPS_PROVIDER))
                "requestLocationUpdates", "removeLocationUpdates" -> Tasks.forResult<Void>(null)
                else -> throw UnsupportedOperationException("the run's location service has no $method")
            }
        }

        @JvmStatic
        @Implementation
        fun getSettingsClient(activity: Activity): SettingsClient = getSettingsClient(activity as Context)

        @JvmStatic
        @Implementation
        fun getSettingsClient(context: Context): SettingsClient = client(SettingsClient::class.java) { method ->
            val platform = locations(context)
            val gps = platform.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val network = platform.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            when {
                method != "checkLocationSettings" -> throw UnsupportedOperationException("the run's location settings have no $method")
                platform.isLocationEnabled -> Tasks.forResult(LocationSettingsResponse(LocationSettingsResult(Status.RESULT_SUCCESS,
                    LocationSettingsStates(gps, network, false, true, true, false))))
                else -> Tasks.forException(ApiException(Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)))
            }
        }

        private fun locations(context: Context) = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        /** A client of the service: [answer] answers its calls (by the method's name). */
        private fun <T> client(type: Class<T>, answer: (String) -> Any?): T = type.cast(
            Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { client, method, args ->
                when (method.name) {
                    "equals" -> client === args[0]
                    "hashCode" -> System.identityHashCode(client)
                    "toString" -> "PlayServicesLocation"
                    else -> answer(method.name)
                }
            })
    }
}
