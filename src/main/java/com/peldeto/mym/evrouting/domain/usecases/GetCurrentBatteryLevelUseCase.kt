/*
 * Decides, for the selected car, whether a current battery level can be returned or which failure
 * code applies instead. It reads the VIN, looks up a REMOTELEV contract with RACCESS as a
 * fallback, and then branches on that contract. An active contract reads the charging level from
 * the remote vehicle info, and another contract status leads to the banner check. Without a
 * contract, or with an excluded status, the code checks service activation and eligibility. All of
 * this runs on the Default dispatcher.
 */
package com.peldeto.mym.evrouting.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.CarRepository
import com.base.domain.repository.ContractRepository
import com.base.domain.repository.MymUserCarBOEligibilityRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.GetBannerDataForMediumServicesUseCase
import com.base.features.remote.usecases.IGetRemoteVehicleInfoObservableUseCase
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCurrentBatteryLevelUseCase constructor(
    private val mymUserCarBOEligibilityRepository: MymUserCarBOEligibilityRepository,
    private val userRepository: UserRepository,
    private val carRepository: CarRepository,
    private val getRemoteVehicleInfoObservableUseCase: IGetRemoteVehicleInfoObservableUseCase,
    private val getBannerDataForMediumServicesUseCase: GetBannerDataForMediumServicesUseCase,
    private val contractRepository: ContractRepository
) {

    suspend operator fun invoke(): ResultEvent<Int> {
        return withContext(Dispatchers.Default) {
            val vin = carRepository.getSelectedCarVin()
            if (vin.isEmpty()) {
                MyMLogger.i("Vehicle vin is not present")
                return@withContext ResultEvent.Failure(33892)
            }

            // The RACCESS contract is looked up only when no REMOTELEV contract exists for this
            // VIN.
            val rMediaContract = contractRepository.getUserContractByType("REMOTELEV", vin)
                ?: contractRepository.getUserContractByType("RACCESS", vin)

            // Contracts with status 8, 104, 111 or 108 go to the eligibility check below
            if (rMediaContract != null &&
                rMediaContract.status != 8 && rMediaContract.status != 104 && rMediaContract.status != 111 && rMediaContract.status != 108
            ) {
                // Only status 2 reads the battery level. Any other status outside the excluded set
                // goes to the banner check and never reaches the eligibility check below.
                if (rMediaContract.status == 2) {
                    MyMLogger.i("Remotelev service is active for vin - $vin")
                    // Reads the current value once. A null at any step of the chain below gives
                    // failure 33892.
                    val remoteVehicleInfo = getRemoteVehicleInfoObservableUseCase().value
                    val batteryLevel = remoteVehicleInfo?.electricEnergyInformation?.chargingLevel?.toInt()
                    return@withContext if (batteryLevel == null) {
                        MyMLogger.i("Not able to retrieve battery level")
                        ResultEvent.Failure(33892)
                    } else {
                        MyMLogger.i("Received battery level - $batteryLevel")
                        ResultEvent.Success(batteryLevel)
                    }
                }

                // Handle activation pending contracts and show label to go HP
                val bannerDataForMediumServices = getBannerDataForMediumServicesUseCase()

                // A contract that is neither status 2 nor excluded always ends here with 34614 or
                // 33892.
                return@withContext if (bannerDataForMediumServices.isBannerVisible) {
                    MyMLogger.i("Activation pending. Take back to HP.")
                    ResultEvent.Failure(34614)
                } else {
                    MyMLogger.i("Some issue in showing banner related label")
                    ResultEvent.Failure(33892)
                }
            }


            // Reached when no contract exists or its status is 8, 104, 111 or 108. Both the
            // REMOTELEV service flag and the remotelev eligibility for the selected car must hold,
            // otherwise the result is 33892.
            if (!userRepository.isServiceActive("REMOTELEV") || !mymUserCarBOEligibilityRepository.hasEligibility(
                    carRepository.getSelectedCar(),
                    "remotelev"
                )
            ) {
                MyMLogger.i("Unable to display rlev eligibility flow")
                return@withContext ResultEvent.Failure(33892)
            }

            MyMLogger.i("Remotelev service is not active but vin is eligible - $vin")

            // An eligible but inactive service returns 21092, which differs from the generic 33892
            // used on the other failure paths.
            return@withContext ResultEvent.Failure(21092)
        }
    }
}
