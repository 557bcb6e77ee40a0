/*
 * Answers connected-service questions about the currently selected car and builds the secure-code
 * web link. Most checks read the selected car and fall back to false when none is chosen.
 * getBtaContract fetches the user's "bta" contract for that car's VIN on the IO dispatcher.
 * getUrlCodeSecure joins two configured URL parts and appends URL-encoded user fields, while the
 * remaining methods forward preferences or combine flags passed in by the caller.
 */
package com.base.domain.usecases

import com.base.domain.entities.TripBOMyM
import com.base.domain.repository.BTACodeSecureUtilsRepository
import com.base.domain.repository.CarRepository
import com.base.domain.repository.MymUserCarBOEligibilityRepository
import com.base.domain.repository.ParametersRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URLEncoder

class VehicleDataUseCase(
    private val carRepository: CarRepository,
    private val btaCodeSecureUtilsRepository: BTACodeSecureUtilsRepository,
    private val userRepository: UserRepository,
    private val parametersRepository: ParametersRepository,
    private val mymUserCarBOEligibilityRepository: MymUserCarBOEligibilityRepository,
    private val sharedPreferenceRepository: SharedPreferenceRepository
) {
    fun isBTACompatible(): Boolean {
        return carRepository.getSelectedCar()?.isBTACompatible() ?: false
    }

    fun isCodeSecureOk() = btaCodeSecureUtilsRepository.isCodeSecureOK()

    suspend fun getBtaContract() = withContext(Dispatchers.IO) {
        userRepository.getUserContract(carRepository.getSelectedCarVin(), "bta")
    }

    fun getUrlCodeSecure(): String {
        var url =
            parametersRepository.urlMiddleware() + parametersRepository.getUrlCodeSecure()
        // The vin, email, lastname and firstname parameters are appended whenever user data
        // exists, even if a value is null. Phone, city and postal code are added only when
        // non-empty, and civility only when non-null. Without user data, the joined base URL is
        // returned as is.
        userRepository.getUserData()?.let {
            url += "&vin=${encodeParam(carRepository.getSelectedCarVin())}" +
                    "&email=${encodeParam(it.email)}" +
                    "&lastname=${encodeParam(it.lastName)}" +
                    "&firstname=${encodeParam(it.firstName)}"
            if (!it.mobile.isNullOrEmpty())
                url += "&phone=${encodeParam(it.mobile)}"
            if (!it.city.isNullOrEmpty())
                url += "&city=${encodeParam(it.city)}"
            if (!it.zipCode.isNullOrEmpty())
                url += "&postalcode=${encodeParam(it.zipCode)}"
            if (it.title != null)
                url += "&civility=${encodeParam(it.title)}"
        }
        return url
    }

    /**
     * toString runs first, so a null value is encoded as the text "null". URLEncoder turns spaces
     * into '+', so "Le Mans" becomes "Le+Mans".
     */
    private fun encodeParam(value: Any?): String = URLEncoder.encode(value.toString(), "UTF-8")

    fun isSmartAppsV1Compatible(): Boolean {
        return carRepository.getSelectedCar()?.isSmartAppsV1Compatible() ?: false
    }

    fun isCEAEligible(): Boolean {
        return carRepository.getSelectedCar()?.let { car ->
            mymUserCarBOEligibilityRepository.isCEAEligible(car)
        } ?: false
    }

    fun isSamsEnabled() = sharedPreferenceRepository.isSamsEnabled()
    fun customerHelpTel() = sharedPreferenceRepository.customerHelpTel()
    fun customerHelpEmail() = sharedPreferenceRepository.customerHelpEmail()
    /**
     * Only the presence of the trip is checked; its content is ignored.
     */
    fun hasTrips(oldestTrip: TripBOMyM?): Boolean {
        return oldestTrip != null
    }

    fun isConnectPackActivitate(isbtaCompatible: Boolean, isCodeSecureOk: Boolean): Boolean {
        return isbtaCompatible && isCodeSecureOk
    }

}
