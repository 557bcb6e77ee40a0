/*
 * Prepares modules for the selected car, in a fixed sequential order. It sends car info to
 * Salesforce, may reload the BTA user contract, and then refreshes the trips provider.
 */
package com.base.domain.usecases

import com.base.domain.repository.BOUserServiceRepository
import com.base.domain.repository.BTACodeSecureUtilsRepository
import com.base.domain.repository.CarRepository
import com.base.domain.repository.TripsProviderRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class InitializeModulesForCarUseCase @Inject constructor(
    private val carRepository: CarRepository,
    private val tripsProviderRepository: TripsProviderRepository,
    private val boUserServiceRepository: BOUserServiceRepository,
    private val sendCarInfoSalesForceUseCase: SendCarInfoSalesForceUseCase,
    private val btaCodeSecureUtilsRepository: BTACodeSecureUtilsRepository,
) {
    /**
     * Runs on the Default dispatcher. The result is whatever refreshProvider returns, or null when
     * no car is selected; in that case none of the later steps run.
     */
    suspend operator fun invoke(): Boolean? = withContext(Dispatchers.Default){
        val mym = carRepository.getSelectedCar() ?: return@withContext null
        sendCarInfoSalesForceUseCase()
        // Both conditions must hold: the car is BTA compatible and the secure code is neither
        // needed nor invalid.
        if (mym.isBTACompatible() && !btaCodeSecureUtilsRepository.isCodeSecureNeededOrInvalid()) {
            boUserServiceRepository.reloadUserContractBTA(null)
        }
        tripsProviderRepository.refreshProvider()
    }
}
