package com.peldeto.mym.start

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The device's geocoding service, as the run plays it (a shadow of the platform Geocoder, which a device backs with
 * Play services): it knows the places the run gives it ([places]) and finds them by name or by position.
 */
@Implements(Geocoder::class)
class Geocoding {

    companion object {
        val places: MutableList<Address> = CopyOnWriteArrayList()

        fun place(name: String, latitude: Double, longitude: Double, countryCode: String) = Address(java.util.Locale.ROOT).apply {
            featureName = name
            this.latitude = latitude
            this.longitude = longitude
            this.countryCode = countryCode
            setAddressLine(0, "$name, $countryCode")
        }.also { places += it }

        private fun named(name: String, max: Int) = places.filter { it.featureName.equals(name.trim(), ignoreCase = true) }.take(max)

        private fun near(latitude: Double, longitude: Double, max: Int) =
            places.sortedBy { (it.latitude - latitude) * (it.latitude - latitude) + (it.longitude - longitude) * (it.longitude - longitude) }.take(max)
    }

    @Implementation
    protected fun getFromLocationName(locationName: String, maxResults: Int): List<Address> = named(locationName, maxResults)

    @Implementation
    protected fun getFromLocationName(locationName: String, maxResults: Int, listener: Geocoder.GeocodeListener) =
        listener.onGeocode(named(locationName, maxResults))

    @Implementation
    protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = near(latitude, longitude, maxResults)

    @Implementation
    protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int, listener: Geocoder.GeocodeListener) =
        listener.onGeocode(near(latitude, longitude, maxResults))
}
