/*
 * Returns the selected car's contracts that are currently usable, running on the IO dispatcher.
 * invoke reads the selected car and its VIN, loads every contract for that VIN and keeps each one
 * that filterServiceWithContract accepts. The filter uses getContractType to turn the raw contract
 * type into a contract key and getEligibilityType to turn it into an eligibility key. A kept
 * contract needs a contract found by key and VIN and an eligible car; remote contracts also need
 * the user's service to be active.
 */
package com.base.domain.usecases

import com.base.domain.entities.UserCarMYM
import com.base.domain.entities.UserContractBOMyM
import com.base.domain.repository.ContractRepository
import com.base.domain.repository.MymUserCarBOEligibilityRepository
import com.base.domain.repository.UserRepository
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetMyServicesListUseCase(
    private val contractRepository: ContractRepository,
    private val userRepository: UserRepository,
    private val mymUserCarBOEligibilityRepository: MymUserCarBOEligibilityRepository,
    private val getSelectedCarUseCase: GetSelectedCarUseCase,
) {
    /**
     * Returns a mutable list that stays empty when no car is selected, the car has no VIN, or the
     * repository returns null or no contracts.
     */
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        val servicesWithContract = mutableListOf<UserContractBOMyM>()
        getSelectedCarUseCase.invoke()?.let { car ->
            car.vin?.let { vin ->
                val contractsList = contractRepository.getAllUserContracts(vin).orEmpty()
                // The filter suspends and runs once per contract, in list order, so each contract
                // costs its own repository calls.
                servicesWithContract.addAll(contractsList.filter {
                    filterServiceWithContract(it, vin, car)
                })
            }
        }
        servicesWithContract
    }

    /**
     * Keeps a service only if it has a contract and the selected car is eligible for it
     */
    private suspend fun filterServiceWithContract(
        myServiceContracts: UserContractBOMyM,
        vin: String,
        selectedCar: UserCarMYM,
    ): Boolean {
        // A null or unknown type maps to null here, so the contract falls through to the rejection
        // below.
        getContractType(myServiceContracts)?.let { typeContract ->
            if (typeContract == "REMOTELEV") {
                // Every remote variant, such as "remotelev_phev", maps to "REMOTELEV", so this one
                // service check covers all of them.
                if (!userRepository.isServiceActive("REMOTELEV")) return false
            }
            val contractUuid = contractRepository.getUserContractByType(typeContract, vin)
            // The eligibility key can differ from the contract key ("navco" gives "NAC"). Both
            // mappings accept the same inputs, so the empty fallback is not reached. Eligibility
            // is checked before the null test on the contract.
            return mymUserCarBOEligibilityRepository.hasEligibility(
                selectedCar,
                getEligibilityType(myServiceContracts) ?: ""
            ) && contractUuid != null
        }
        // Reached only when the type has no mapping.
        return false
    }

    /**
     *  Get contract type from BackOffice response
     *  */
    private fun getContractType(myServiceContracts: UserContractBOMyM) =
        when (myServiceContracts.type?.lowercase(Locale.ROOT)) {
            "remotelev", "remotelev_phev", "remotelev_bev", "remotelev_" -> "REMOTELEV"
            "zar" -> "ZAR"
            "dscp" -> "dscp"
            "tmts" -> "TMTS"
            "dimbo" -> "DIMBO"
            "navco" -> "NAVCO"
            "raccess" -> "RACCESS"
            "connectedalarm" -> "CONNECTEDALARM"
            "ev_routing_app" -> "EV_ROUTING_APP"
            "navcozar" -> "NAVCOZAR"
            else -> null
        }

    /**
     *  Get eligibility type from BackOffice response
     *  */
    private fun getEligibilityType(myServiceContracts: UserContractBOMyM) =
        when (myServiceContracts.type?.lowercase(Locale.ROOT)) {
            "remotelev", "remotelev_phev", "remotelev_bev", "remotelev_" -> "remotelev"
            "zar" -> "zar"
            "dscp" -> "dscp"
            "tmts" -> "tmts"
            "dimbo" -> "dimbo"
            "navco" -> "NAC"
            "raccess" -> "raccess"
            "connectedalarm" -> "connectedalarm"
            "ev_routing_app" -> "ev_routing_app"
            "navcozar" -> "navcozar"
            else -> null
        }
}
