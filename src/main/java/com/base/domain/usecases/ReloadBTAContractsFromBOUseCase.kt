/*
 * Refreshes the stored BTA contract for the selected car from the backend on the default
 * dispatcher. A successful reload overwrites the saved contract and yields Success(true). A
 * failure is logged, may remove the stored bta contract, and is returned with its code and label.
 */
package com.base.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.domain.entities.ResultEvent.Failure
import com.base.domain.entities.ResultEvent.Success
import com.base.domain.repository.CarRepository
import com.base.domain.repository.ContractRepository
import com.base.domain.repository.UserRepository
import com.base.framework.network.AbstractErrorEvent
import com.base.utils.isErrorBTACodeSecure
import com.base.utils.isErrorNoContract
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reload user's BTA contract from BO for the selected car
 *
 */
class ReloadBTAContractsFromBOUseCase(
    private val userRepository: UserRepository,
    private val carRepository: CarRepository,
    private val contractRepository: ContractRepository
) {
    suspend operator fun invoke(codeSecure: String?): ResultEvent<Boolean> = withContext(Dispatchers.Default) {
        // Having no selected car, or a car that is not BTA-compatible, returns ERROR_UNEXPECTED
        // without calling the user repository.
        val car = carRepository.getSelectedCar() ?: return@withContext Failure(AbstractErrorEvent.ERROR_UNEXPECTED)
        if (!car.isBTACompatible()) return@withContext Failure(AbstractErrorEvent.ERROR_UNEXPECTED)

        when (val result = userRepository.reloadUserContractBTA(userRepository.getUserEmail(), car.vin, codeSecure)) {
            is Success -> {
                // Save user contract (overwrite OLD)
                contractRepository.insertOrUpdateContract(result.value)
                Success(true)
            }
            is Failure -> {
                MyMLogger.e("Error in fetching bta contract from BO : ${result.errorCode} - ${result.errorLabel}")
                // Remove the actual bta contract of the DB
                val errorCode: Int = (result.errorCode ?: -1)
                // A null error code becomes -1 before these checks. Only no-contract or
                // secure-code errors delete the stored contract, and other failures keep it.
                if(errorCode.isErrorNoContract() || errorCode.isErrorBTACodeSecure()){
                    contractRepository.deleteContractByType(userRepository.getUserEmail(), car.vin, "bta")
                }
                // The original nullable error code is returned, not the -1 substitute.
                Failure(result.errorCode, result.errorLabel)
            }
        }
    }
}
