/*
 * Fetches the user's back-office data for a vin or an oid and writes it locally: settings, user
 * record, vehicles, preferred dealer and selected vehicle. The invoke method runs on the Default
 * dispatcher. It returns a Failure when both identifiers are missing, when the request fails or
 * has no value, or when the vin is already among the synced vehicles. Otherwise it returns the
 * saved selected vehicle and the synced list, along with the back-office warnings.
 */
package com.base.domain.usecases

import com.base.data.datasources.boModels.VehiclesItem
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.UserDataResult
import com.base.domain.entities.getRefreshSamsCache
import com.base.domain.entities.toMym
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.repository.UserRepository
import com.base.framework.network.AbstractErrorEvent
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetUserDataForVinUseCase(
    private val carUseCase: CarUseCase,
    private val dealerUseCase: DealerUseCase,
    private val userRepository: UserRepository,
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val addCarInDBUseCase: AddCarInDBUseCase,
) {

    suspend operator fun invoke(
        vin: String?,
        refreshSamsCache: Boolean = true,
        oid: String?,
    ): ResultEvent<UserDataResult> =
        withContext(Dispatchers.Default) {
            MyMLogger.v(
                "Parameters: vin=$vin, refreshSamsCache=$refreshSamsCache"
            )

            // At least one identifier must be non-empty. For example, vin null and oid "" fail
            // with ERROR_UNEXPECTED before any repository call.
            if (vin.isNullOrEmpty() && oid.isNullOrEmpty()) {
                MyMLogger.e("Vin null and Oid null")
                return@withContext ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED)
            }

            // The refreshSamsCache flag, which defaults to true, is turned into the cache value
            // sent with the request. The request uses the email read locally.
            val samsCache = getRefreshSamsCache(refreshSamsCache)
            val userEmail = userRepository.getUserEmail()
            val userDataFromBoResult =
                userRepository.getUserDataFromBO(
                    vin,
                    userEmail,
                    samsCache,
                    oid = oid,
                )

            when (userDataFromBoResult) {
                is ResultEvent.Failure -> {
                    MyMLogger.e(
                        "GetUserDataFromBo Failed: code=${userDataFromBoResult.errorCode}, message=${userDataFromBoResult.errorLabel}",
                    )
                    // A failed request is re-wrapped with the same code and label. Nothing is
                    // written locally on this path.
                    return@withContext ResultEvent.Failure(
                        userDataFromBoResult.errorCode,
                        userDataFromBoResult.errorLabel,
                    )
                }

                is ResultEvent.Success -> {
                    // A Success whose value is null is treated as an unexpected error, also before
                    // any local write.
                    val userDataFromBo =
                        userDataFromBoResult.value
                            ?: run {
                                MyMLogger.e(
                                    "GetUserDataFromBo Failed: ERROR_UNEXPECTED"
                                )
                                return@withContext ResultEvent.Failure(
                                    AbstractErrorEvent.ERROR_UNEXPECTED
                                )
                            }

                    // Settings are stored only when the response carries them; otherwise this step
                    // makes no call.
                    userDataFromBo.settingsUpdate?.let {
                        sharedPreferenceRepository.putSettingsUpdate(it)
                    }

                    // The user's own data (profile, active services) are kept as the sign-in keeps
                    // them, so a service subscribed since then counts once the car is refreshed.
                    userDataFromBo.toMym()?.let { userRepository.insertOrUpdateUser(it) }

                    val vehicles = userDataFromBo.vehicles
                    // From here on, vehicles and the dealer are stored under the email in the
                    // response profile, not the email used for the request.
                    val userEmailFromBo = userDataFromBo.profile?.email

                    // Runs before the sync below.
                    saveUserVehicles(vehicles = vehicles, userEmail = userEmailFromBo)

                    val dealers = userDataFromBo.dealers
                    val apv = dealers?.apv
                    // When the response has no APV dealer, the stored preferred dealer is deleted.
                    if (apv == null) {
                        dealerUseCase.deleteUserPreferredDealer()
                    } else {
                        dealerUseCase.savePreferredDealerAPV(
                            userEmail = userEmailFromBo,
                            dealerMYM = apv.toMym(),
                        )
                    }

                    val userVehicles =
                        carUseCase.syncVehiclesNotPresentAnymore(
                            userEmail = userEmailFromBo,
                            vehicles = vehicles,
                        )

                    // A matching vin ends the call with Failure code 18036, but only after all the
                    // writes above have happened. When vin is null, only a vehicle whose vin is
                    // also null matches.
                    val contains = userVehicles.any { it.vin == vin }
                    if (contains) {
                        return@withContext ResultEvent.Failure(
                            18036
                        )
                    }

                    val selectedVehicle = userDataFromBo.selectedVehicle

                    // The selected vehicle from the response, which may be null, is saved, and the
                    // result becomes currentVehicle.
                    val userSelectedVehicleForVin =
                        carUseCase.saveUserSelectedVehicleForVin(
                            userEmail = userEmailFromBo,
                            vehicle = selectedVehicle,
                        )

                    val userDataResult =
                        UserDataResult(
                            currentVehicle = userSelectedVehicleForVin,
                            userVehicles = userVehicles,
                        )
                    return@withContext ResultEvent.Success(
                        userDataResult,
                        userDataFromBoResult.boWarnings,
                    )
                }
            }
        }

    /**
     * Saves nothing when the list or the email is null. Null items, and items whose toMym returns
     * null, are skipped; each remaining item is added one at a time.
     */
    private suspend fun saveUserVehicles(vehicles: List<VehiclesItem?>?, userEmail: String?) {
        vehicles?.let { vehicles ->
            userEmail?.let { email ->
                vehicles.forEach { vehicle ->
                    vehicle?.toMym(email)?.let { addCarInDBUseCase.invoke(it) }
                }
            }
        }
    }
}
