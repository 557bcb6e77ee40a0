package com.peldeto.mym.start

import android.content.Context
import android.location.LocationManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The fused location service of Google Play services, as the run plays it (the app asks the Play services app, which
 * a device has and this host has not, for the phone's position; without it every request fails with SERVICE_INVALID):
 * it answers from the platform's location manager, as the service does from the phone's sources: the last known
 * position (none unless the run gives the platform one), and a request for updates is taken, updates coming only
 * as the platform gets fixes (none here).
 */
@Implements(LocationServices::class)
class PlayServicesLocation {

    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
            Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader,
                arrayOf(FusedLocationProviderClient::class.java)) { client, method, args ->
                when (method.name) {
                    "getLastLocation" -> Tasks.forResult((context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                        .getLastKnownLocation(LocationManager.GPS_PROVIDER))
                    "requestLocationUpdates", "removeLocationUpdates" -> Tasks.forResult<Void>(null)
                    "equals" -> client === args[0]
                    "hashCode" -> System.identityHashCode(client)
                    "toString" -> "PlayServicesLocation"
                    else -> throw UnsupportedOperationException("the run's location service has no ${method.name}")
                }
            } as FusedLocationProviderClient
    }
}
