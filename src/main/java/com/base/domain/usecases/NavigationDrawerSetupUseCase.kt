/*
 * Builds the navigation drawer data on the IO dispatcher. It always fills the loyalty model, and
 * fills the BTA contract only when the app-hub preference is true. A CompletableFuture wrapper
 * lets callers outside coroutines get the same result.
 */
package com.base.domain.usecases

import com.base.domain.entities.NavigationDrawerSetupData
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.loyalty.GetLoyaltyDataUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext
import java.util.concurrent.CompletableFuture

class NavigationDrawerSetupUseCase(
    private val getLoyaltyDataUseCase: GetLoyaltyDataUseCase,
    private val getCarBtaContractMappingUseCase: GetCarBtaContractMappingUseCase,
    private val sharedPreferenceRepository: SharedPreferenceRepository
) {

    /**
     * The loyalty and contract calls run one after the other, and an exception from either
     * propagates out of withContext.
     */
    suspend operator fun invoke(): NavigationDrawerSetupData = withContext(Dispatchers.IO) {
        val navigationDrawerSetupData = NavigationDrawerSetupData()

        //Loyalty model
        navigationDrawerSetupData.loyaltyModel = getLoyaltyDataUseCase()
        // Bta contract model
        if (sharedPreferenceRepository.getAppHubEnable() == true){
            // A null app-hub flag is treated like false, so btaContract stays as
            // NavigationDrawerSetupData() initialises it.
            navigationDrawerSetupData.btaContract = getCarBtaContractMappingUseCase(forSelectedCar = false)
        }
        return@withContext navigationDrawerSetupData
    }

    // Future-based entry point for non-coroutine callers
    fun invokeSuspend(): CompletableFuture<NavigationDrawerSetupData> =
        CoroutineScope(Dispatchers.IO).future { invoke() }

}
