/*
 * Builds maps URLs and fires ACTION_VIEW intents for driving or walking directions, turns
 * coordinates into addresses and country names through the platform Geocoder, forward-geocodes
 * through MapAPIInterface into a Result, and helps with GoogleMap bounds, camera and markers. Most
 * geocoding paths first check ConnectivityUtils.isConnectedWifiOrMobileFast, and they return empty
 * strings, empty lists or null when it fails. Geocoder exceptions are caught and logged. No state
 * is kept beyond the two constructor values, so the methods can be called in any order.
 * initGoogleMapV2Light reuses isValidCoordinates to decide whether the camera moves.
 */
package com.base.utils

import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log

import com.base.domain.entities.AddressGeocoder
import com.base.framework.network.AbstractErrorEvent
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.peldeto.bouser.mym.maps.GeoCodeResponse
import com.peldeto.bouser.mym.maps.MapAPIInterface
import com.peldeto.carprotocol.bta.service.LocationBO
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.base.utils.ConnectivityUtils
import com.peldeto.mym.utilities.ResourceUtil

import java.util.Locale

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The context starts activities, builds every Geocoder and reads resources, while the API
 * interface serves only getGeoCodeDataFromGoogleMapApi.
 */
class MapUtils(private val context: Context,
               private val mapAPIInterface: MapAPIInterface) {
    // Opens google maps app with driving directions to the given location
    fun launchGoogleMapsForNavigation(latitude: Double, longitude: Double) {
        // Only a destination and dirflg=d are given, and the Doubles are written with Kotlin's
        // default toString, e.g. daddr=48.85,2.35.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?dirflg=d&daddr=$latitude,$longitude"))
        // NEW_TASK is needed because the context may not be an Activity, and starting an activity
        // from a non-Activity context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    // dirflg=w for walking
    fun launchGoogleMapsForNavigationWalking(fromLatitude: Double?,
                                             fromLongitude: Double?,
                                             toLatitude: Double?,
                                             toLongitude: Double?) {
        // A null argument is appended as the text null, e.g. saddr=null,null. The query also
        // begins with & directly after ?.
        val uri = StringBuilder("http://maps.google.com/maps?")
                .append("&saddr=").append(fromLatitude).append(",").append(fromLongitude)
                .append("&daddr=").append(toLatitude).append(",").append(toLongitude)
                .append("&dirflg=w").toString()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    // dirflg=w for walking
    fun launchGoogleMapsForNavigationWalking(startLocation: LocationBO?, endLocation: LocationBO?) {
        val uri = StringBuilder("http://maps.google.com/maps?")

        // Unlike the Double overload, a null location leaves out its parameter entirely. A
        // non-empty address is URL-encoded and put in parentheses after the coordinates, e.g.
        // saddr=1.0,2.0(Main%20St).
        if (startLocation != null) {
            uri.append("&saddr=").append(startLocation.latitude).append(",").append(startLocation.longitude)
            val address = startLocation.address
            if (!address.isNullOrEmpty()) {
                uri.append("(" + Uri.encode(address) + ")")
            }
        }
        if (endLocation != null) {
            uri.append("&daddr=").append(endLocation.latitude).append(",").append(endLocation.longitude)
            val address = endLocation.address
            if (!address.isNullOrEmpty()) {
                uri.append("(" + Uri.encode(address) + ")")
            }
        }
        uri.append("&dirflg=w")

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun findAddressFromLocation(latitude: Double, longitude: Double): AddressGeocoder {
        // Without a fast connection no Geocoder is built, and the empty AddressGeocoder at the end
        // is returned.
        if (ConnectivityUtils.isConnectedWifiOrMobileFast(context)) {
            val geocoder = Geocoder(context, Locale.getDefault())

            var addresses: List<Address>? = null
            try {
                // Only one result is requested. If the call throws, the exception is logged and
                // addresses stays null, which leads to the empty fallback.
                addresses = geocoder.getFromLocation(latitude, longitude, 1)
            } catch (e: Exception) {
                MyMLogger.e(e, e.message)
            }

            if (!addresses.isNullOrEmpty()) {
                val address = addresses[0]
                val addressList: MutableList<String?> = ArrayList()

                // When the Address has no lines, maxAddressLineIndex is -1. Neither branch then
                // runs, so the string comes back empty but the country code is still returned.
                if (address.maxAddressLineIndex > 0) {
                    // The range is inclusive, so a maxAddressLineIndex of 2 reads three lines.
                    for (i in 0..address.maxAddressLineIndex) {
                        addressList.add(address.getAddressLine(i))
                    }
                } else if (address.maxAddressLineIndex == 0) {
                    // a single line: split it into its comma separated parts
                    try {
                        // For example, "1 Main St, Springfield, USA" splits into three parts,
                        // which the join below turns into "1 Main St Springfield USA".
                        addressList.addAll(TextUtils.split(address.getAddressLine(0), ", "))
                    } catch (e: Exception) {
                        MyMLogger.e(e, e.message)
                    }
                }

                // Lines and split parts are both joined with single spaces, so commas are removed
                // only in the single-line case.
                val addressStr = TextUtils.join(" ", addressList)
                return AddressGeocoder(addressStr, address.countryCode)
            }
        }
        return AddressGeocoder("", "")
    }

    /**
     * A null location gives an empty list, and any other location gives exactly two strings: the
     * date with its year, then the time.
     */
    fun getCarLocationDateList(location: LocationBO?): List<String> =
            location?.let {
                // A null date formats time 0 instead of failing, and both strings follow the
                // context's locale and time settings.
                listOf(DateUtils.formatDateTime(context, location.date?.time ?: 0, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR),
                        DateUtils.formatDateTime(context, location.date?.time ?: 0, DateUtils.FORMAT_SHOW_TIME))
            } ?: emptyList()

    fun getCountryAddressList(maxResults: Int): List<Address> {
        val addressList = ArrayList<Address>()
        if (ConnectivityUtils.isConnectedWifiOrMobileFast(context)) {
            try {
                // A Locale with only the configuration's country code yields that country's
                // display name, e.g. France, which is then forward-geocoded as a place name.
                val country = Locale("", context.resources.configuration.locale.country).displayCountry
                // A null result counts as no addresses. Any exception is logged and leaves the
                // list empty.
                addressList.addAll(Geocoder(context).getFromLocationName(country, maxResults) ?: listOf())
            } catch (e: Exception) {
                Log.e("MapUtils", e.message, e)
            }
        }
        return addressList
    }

    /**
     * Wraps the Geocoder in a suspending call. Each shown branch resumes the continuation once,
     * with either the first Address or null.
     */
    suspend fun getCountryFromCoordinates(latitude: Double, longitude: Double):
            Address? = suspendCancellableCoroutine { continuation ->

        if (ConnectivityUtils.isConnectedWifiOrMobileFast(context)) {
            try {
                // SDK_INT above 32 means API 33 or later, where the listener overload delivers
                // results through a callback. Older versions use the blocking overload on the
                // calling thread.
                if (Build.VERSION.SDK_INT > 32) {
                    val geoCoder = Geocoder(context)
                    geoCoder.getFromLocation(latitude, longitude, 1, object : Geocoder.GeocodeListener {
                        override fun onGeocode(list: MutableList<Address>) {
                            if (list.isNotEmpty()) {
                                continuation.resume(list[0])
                            } else {
                                continuation.resume(null)
                            }
                        }

                        // A Geocoder error resumes with null rather than an exception, so callers
                        // see an error and an empty result the same way.
                        override fun onError(errorMessage: String?) {
                            continuation.resume(null)
                        }
                    })
                } else {
                    val list = Geocoder(context).getFromLocation(latitude, longitude, 1)
                    if (!list.isNullOrEmpty()) {
                        continuation.resume(list[0])
                    } else {
                        continuation.resume(null)
                    }
                }
            } catch (e: Exception) {
                Log.e("MapUtils", e.message, e)
                // An exception from either path also ends the suspension with null.
                continuation.resume(null)
            }

        } else {
            MyMLogger.i("Internet not available")
            continuation.resume(null)
        }
    }

    /**
     * When the device is offline, this returns Failure with ERROR_NO_NETWORK and an empty message.
     * Otherwise it calls the API with the key from R.string.place_api_key.
     */
    suspend fun getGeoCodeDataFromGoogleMapApi(address: String): Result<GeoCodeResponse> {
        if (!ConnectivityUtils.isConnectedWifiOrMobileFast(context)) {
            // Internet not available
            return Result.Failure(AbstractErrorEvent.ERROR_NO_NETWORK, "")
        }

        val response = mapAPIInterface.fetchGeoCodeDetails(context.getString(R.string.place_api_key), address)
        return if (response.isSuccessful) {
            // A successful response with a null body is still reported as ERROR_UNEXPECTED.
            response.body()?.let { Result.Success(it) } ?: Result.Failure(AbstractErrorEvent.ERROR_UNEXPECTED, "")
        } else {
            // The error body text is preferred, then the status message, then an empty string.
            val errorStr = response.errorBody()?.string() ?: response.message() ?: ""
            Result.Failure(AbstractErrorEvent.ERROR_UNEXPECTED, errorStr)
        }
    }

    fun adjustBoundsForMaxZoomLevel(bounds: LatLngBounds): LatLngBounds {
        var northEastLatLng = bounds.northeast
        var southWestLatLng = bounds.southwest
        // Despite its name, width measures the latitude span, and height measures the longitude
        // span.
        val widthOfCurrentMapView: Double = Math.abs(southWestLatLng.latitude - northEastLatLng.latitude)
        val heightOfCurrentMapView: Double = Math.abs(southWestLatLng.longitude - northEastLatLng.longitude)

        // Only the first matching branch runs, so when both spans are below 0.0007, only the
        // latitude span is widened.
        return when {
            // Either branch widens a span under 0.0007 to exactly 0.0014. For example, a latitude
            // span of 0.0002 moves each side out by 0.0006. Wider bounds stay unchanged.
            widthOfCurrentMapView < 0.0007 -> {
                // adjust width
                southWestLatLng = LatLng(southWestLatLng.latitude - (0.0007 - widthOfCurrentMapView / 2),
                        southWestLatLng.longitude)
                northEastLatLng = LatLng(northEastLatLng.latitude + (0.0007 - widthOfCurrentMapView / 2),
                        northEastLatLng.longitude)
                LatLngBounds(southWestLatLng, northEastLatLng)
            }
            // This branch is reached only when the latitude span is at least 0.0007.
            heightOfCurrentMapView < 0.0007 -> {
                // adjust height
                southWestLatLng = LatLng(southWestLatLng.latitude,
                        southWestLatLng.longitude - (0.0007 - heightOfCurrentMapView / 2))
                northEastLatLng = LatLng(northEastLatLng.latitude,
                        northEastLatLng.longitude + (0.0007 - heightOfCurrentMapView / 2))
                LatLngBounds(southWestLatLng, northEastLatLng)
            }
            else -> bounds
        }
    }

    // Returns address from a geocode (latitude and longitude)
    fun getAddressFromGeocode(latitude: Float, longitude: Float): String? {
        //Declare a new Geocoder Instance, and tell it to read the default locale
        var address: String? = null
        // Unlike the other Geocoder paths, there is no connectivity check, so the Geocoder is
        // queried directly.
        val geocoder = Geocoder(context, Locale.getDefault())

        var addressList: List<Address>?
        try {
            addressList = geocoder.getFromLocation(
                    latitude.toDouble(), longitude.toDouble(),
                    // specifies how many addresses to return
                    1)

            // Do I have a result?
            if (addressList != null && !addressList.isEmpty()) {
                // Only the first address line is returned and any other lines are ignored. No
                // result or an empty line gives null.
                if (addressList[0].maxAddressLineIndex >= 0) {
                    // Take the first address line
                    address = addressList[0].getAddressLine(0)
                    if (address.isNotEmpty()) {
                        return address
                    }
                }
            }
        } catch (e: Exception) {
            // Geocoder exceptions end up here, and the method then returns null.
            MyMLogger.e(e, e.message)
        }

        return null
    }

    // This returns a distance in meters between 2 geocodes.
    fun distanceBetweenLocationsInMeters(location1: Location, location2: Location): Float =
            location1.distanceTo(location2)

    // Coordinates are valid when within range and not both 0 or both -1
    fun isValidCoordinates(latitude: Float, longitude: Float): Boolean {
        // check if both 0 or both -1
        val nullCoordinates: Boolean = (latitude.toRawBits() == 0) && (longitude.toRawBits() == 0)
        // Raw bits are compared, so 0.0f and -0.0f differ: the pair (-0.0, -0.0) is not treated as
        // the zero pair. NaN fails the range checks below.
        val invalidCoordinates: Boolean = (latitude.toRawBits() == (-1.0F).toRawBits())
                && (longitude.toRawBits() == (-1.0F).toRawBits())
        // check if out of bounds
        val latBounds = latitude <= 90.0F && latitude >= -90.0F
        val lonBounds = longitude <= 180.0F && longitude >= -180.0F
        // For example, (0, 5) is valid because only the pair where both are zero is rejected,
        // while (91, 0) fails the latitude range.
        return (latBounds && lonBounds) && (!nullCoordinates && !invalidCoordinates)
    }

    // Common code to force minimal initialization of google map v2.
    fun initGoogleMapV2Light(map: GoogleMap,
                             latitude: Float,
                             longitude: Float,
                             markerResID: Int,
                             zoomLevel: Float): Marker? {

        // Invalid coordinates skip the camera move, but a marker is still added at those
        // coordinates.
        if (isValidCoordinates(latitude, longitude)) {
            // Move the map to the specified latitude and longitude with
            // the given zoom level.
            map.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                            LatLng(latitude.toDouble(), longitude.toDouble()), // coordinates
                            zoomLevel
                    )
            )
        }

        // The icon is the bitmap ResourceUtil returns for markerResID, with an empty title.
        // addMarker's result is returned unchanged, hence Marker?.
        return map.addMarker(
                MarkerOptions().position(
                        LatLng(latitude.toDouble(), longitude.toDouble())
                ).icon(
                        BitmapDescriptorFactory.fromBitmap(
                                ResourceUtil.getBitmap(
                                        context,
                                        markerResID
                                )
                        )
                ).title("")
        )
    }
}
