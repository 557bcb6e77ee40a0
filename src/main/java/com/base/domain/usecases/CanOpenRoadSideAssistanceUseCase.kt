/*
 * Decides whether a deep link points at one of the signed-in user's cars. It compares the text
 * after the link's last '=' with each car's tracking id from shared preferences. The check runs on
 * the Default dispatcher and returns true if any car matches.
 */
package com.base.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.domain.repository.UserRepository
import com.peldeto.mym.utilities.SharedPreferencesHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CanOpenRoadSideAssistanceUseCase(
    private val carRepository: CarRepository,
    private val userRepository: UserRepository,
    private val sharedPreferencesHelper: SharedPreferencesHelper
) {

    suspend operator fun invoke(deepLink: String): Boolean = withContext(Dispatchers.Default) {

        // Cars are looked up by the user's email; an empty list leaves the result false.
        val listUserCars = carRepository.listUserCars(userRepository.getUserEmail())
        // Keeps the '=', hence the '=' prefix below: "a?x=AB12" gives "=AB12". With no '=',
        // the whole link is kept, which never matches.
        val vinCodeDL = deepLink.substring(deepLink.lastIndexOf("=").coerceAtLeast(0))
        var isSameVIN = false
        listUserCars.forEach {
            // The comparison ignores case, so "=ab12" matches an id of "AB12". The loop does not
            // stop at a match; any match sets the flag.
            if (vinCodeDL.equals(
                    "=${
                        sharedPreferencesHelper.getIdForKeepTrack(it.vin)
                    }", true
                )
            ) {
                isSameVIN = true
            }
        }
        return@withContext isSameVIN
    }

}
