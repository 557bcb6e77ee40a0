/*
 * Turns coordinates into geocode data in two repository steps: the coordinates give an address,
 * and that address's countryName is then geocoded through getGeoCodeDataFromGoogleMapApi. Both
 * steps run on the IO dispatcher, and a missing address or a failed result returns null instead of
 * throwing.
 */
package com.base.domain.usecases.sendtonav

import com.base.domain.repository.MapRepository
import com.base.utils.Result
import com.peldeto.bouser.mym.maps.GeoCodeResponse
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetLocationGeoCodeDataUseCase(val mapRepository: MapRepository) {

    suspend operator fun invoke(latitude: Double, longitude: Double): GeoCodeResponse? {
        return withContext(Dispatchers.IO) {
            MyMLogger.i("Country to be fetched for $latitude & $longitude")
            val addressList = mapRepository.getCountryFromCoordinates(latitude, longitude)
            // If the coordinates give no address, the lookup ends here and the second request is
            // never made.
            if (addressList == null) {
                return@withContext null
            }
            MyMLogger.i("Data recieved for $latitude & $longitude: ${addressList}")
            val countryName = addressList.countryName
            MyMLogger.i("Country: $countryName")
            return@withContext when (val responseG =
                mapRepository.getGeoCodeDataFromGoogleMapApi(countryName)) {
                is Result.Success -> {
                    val geoCodeResponse = responseG.value
                    MyMLogger.i("Gecode data recieved for countryName: $geoCodeResponse")
                    geoCodeResponse
                }

                is Result.Failure -> {
                    // A failure is logged only when it carries an error code, and in either case
                    // the caller gets null.
                    if (responseG.errorCode != null) {
                        val error = responseG.message
                        val code = responseG.errorCode?.toInt()
                        MyMLogger.e("Unable to fetch geo code data of $countryName: $code - $error")
                    }
                    return@withContext null
                }

                else -> null
            }

        }
    }
}
