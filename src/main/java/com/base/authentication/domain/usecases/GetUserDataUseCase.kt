/*
 * Loads a user's account data from the back office and mirrors it into local storage. invoke
 * requests the data by email and turns a failed or empty response into a Failure. Otherwise it
 * stores the user and logs in with the profile email. It then passes the vehicles, selected
 * vehicle, preferred dealer, loyalty data and warnings to the injected use cases and repositories,
 * in that order. saveUserVehicles is the private helper that converts each network vehicle and
 * adds it to the database.
 */
package com.base.authentication.domain.usecases

import com.base.data.datasources.boModels.UserInfoV2
import com.base.data.datasources.boModels.VehiclesItem
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.toMym
import com.base.domain.repository.LoyaltyRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.AddCarInDBUseCase
import com.base.domain.usecases.CarUseCase
import com.base.domain.usecases.CheckDSCarWarningUseCase
import com.base.domain.usecases.DealerUseCase
import com.base.framework.network.AbstractErrorEvent
import com.peldeto.logger.LogCategory
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import java.util.Date

class GetUserDataUseCase (
    private val carUseCase: CarUseCase,
    private val dealerUseCase: DealerUseCase,
    private val userRepository: UserRepository,
    private val checkDSCarWarningUseCase: CheckDSCarWarningUseCase,
    private val loyaltyRepository: LoyaltyRepository,
    private val addCarInDBUseCase: AddCarInDBUseCase
) {

    /**
     * Returns Success(true) both after a full sync and when the profile has no email. A Failure
     * carries the back-office error code and label, or ERROR_UNEXPECTED when the success value is
     * null. The Boolean refreshSamsCache is sent to the repository as 1 or 0.
     */
    suspend operator fun invoke(refreshSamsCache: Boolean = true, dateCGUValidated: Date? = null, email : String = ""): ResultEvent<Boolean> {

        MyMLogger.v("Parameters: refreshSamsCache=$refreshSamsCache, dateCGUValidated=$dateCGUValidated")
        // An empty email, the default, falls back to the address stored by the repository; a
        // non-empty argument is used as given.
        val userEmail = email.ifEmpty { userRepository.getUserEmail() }
        when (val response: ResultEvent<UserInfoV2> = userRepository.getUserDataFromBO(
            vin = null,
            email = userEmail,
            refreshSamsCache = if(refreshSamsCache) 1 else 0,
            dateCGUValidated = dateCGUValidated,
            oid = null
        )){
            is ResultEvent.Failure -> {
                MyMLogger.e("GetUserDataFromBo Failed: code=${response.errorCode}, message=${response.errorLabel}")
                return ResultEvent.Failure(errorCode = response.errorCode, errorLabel = response.errorLabel)
            }
            is ResultEvent.Success -> {
                val userV2 = response.value
                if(userV2 == null){
                    MyMLogger.e("GetUserDataFromBo Failed: ERROR_UNEXPECTED")
                    return ResultEvent.Failure(errorCode = AbstractErrorEvent.ERROR_UNEXPECTED)
                }

                MyMLogger.i(
                    LogComponentName.OLY,
                    LogCategory.API,
                    "Only You Member Info : Only You Member ${
                        userV2.loyalty?.isOnlyYouMember
                    } Loyalty Number : ${userV2.loyalty?.olyLoyaltyNumber}"
                )

                // Conversion may yield null; the local user record is then left untouched, but the
                // sync still goes on.
                val myMUser = userV2.toMym()
                if (myMUser != null) {
                    userRepository.insertOrUpdateUser(myMUser)
                }

                // This local email shadows the parameter, so login and every store below are keyed
                // on the profile email, not on the address used for the request. Without a profile
                // email, the method reports success after only saving the user.
                val email = userV2.profile?.email ?: return ResultEvent.Success(true)
                userRepository.login(email)

                // Vehicles are saved first, so the removal of disassociated vehicles and the
                // selected-vehicle save work against the freshly synced set.
                val boVehicles = userV2.vehicles
                // sync user current vehicles from Network to LocalDatabase
                saveUserVehicles(vehicles = boVehicles, userEmail = email)

                // delete from LocalDatabase vehicles that has been disassociated from user account
                carUseCase.syncVehiclesNotPresentAnymore(userEmail = email, vehicles = boVehicles)

                // get user selected vehicle from network request
                val selectedVehicle = userV2.selectedVehicle

                // set saved car from user selected vehicle
                carUseCase.saveUserSelectedVehicle(userEmail = email, vehicle = selectedVehicle)

                // save user preferred dealer from network data
                dealerUseCase.savePreferredDealerAPV(userEmail = email, dealerMYM = userV2.dealers?.apv?.toMym())

                // sync user loyalty data from Network to LocalDatabase
                userV2.loyalty?.let { loyaltyRepository.insertLoyaltyData(it) }

                // check for DS warning
                checkDSCarWarningUseCase.invoke(warnings = response.boWarnings)
            }
        }
        // Reached only when the Success branch ran to its end.
        return ResultEvent.Success(true)
    }

    // save car to local database from a list of vehicles from the network
    private suspend fun saveUserVehicles(vehicles: List<VehiclesItem?>?, userEmail: String?) {
        // A null list or a null email means there is nothing to save. Null items, and items whose
        // conversion yields null, are skipped one by one.
        if (vehicles == null || userEmail == null) return

        vehicles.forEach { vehicle ->
            if (vehicle != null) {
                val car = vehicle.toMym(userEmail)
                if (car != null) {
                    addCarInDBUseCase.invoke(car)
                }
            }
        }
    }

}
