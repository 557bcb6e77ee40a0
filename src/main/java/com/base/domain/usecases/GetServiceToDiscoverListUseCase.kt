/*
 * Builds the list of connected services for the selected car that the user could still subscribe
 * to. It reads every service known for the car's VIN and maps each service ID to a contract type
 * and an eligibility key. A service is kept only when the car has that eligibility and the user's
 * contract of that type is absent or not in a blocking status. The result is empty when no car or
 * no VIN is selected.
 */
package com.base.domain.usecases

import com.base.domain.entities.UserCarMYM
import com.base.domain.entities.UserContractBOMyM
import com.base.domain.repository.ContractRepository
import com.base.domain.repository.SettingsRepository
import com.peldeto.bouser.mym.bo.connectedService.ServicesConnectedBO

class GetServiceToDiscoverListUseCase(
  private val settingsRepository: SettingsRepository,
  private val getSelectedCarUseCase: GetSelectedCarUseCase,
  private val contractRepository: ContractRepository
) {


  suspend operator fun invoke(): List<ServicesConnectedBO> {
    val selectedCar = getSelectedCarUseCase() ?: return emptyList()
    val vin = selectedCar.vin ?: return emptyList()
    val servicesConnectedBOList = settingsRepository.getAllServicesByVin(vin)
    // The filter suspends for each service, so the contract repository is called once per service
    // that has a known contract type.
    return servicesConnectedBOList.filter { servicesConnectedBO ->
      filterServiceWithoutContract(servicesConnectedBO, vin, selectedCar)
    }
  }

  private suspend fun filterServiceWithoutContract(
    connectedService: ServicesConnectedBO, vin: String, selectedCar: UserCarMYM
  ): Boolean {
    // Services with a null or unmapped ID are dropped before any contract lookup is made.
    val contractType = getContractType(connectedService) ?: return false
    val contract = contractRepository.getUserContractByType(contractType, vin)
    return selectedCar.hasEligibility(getEligibilityType(connectedService).orEmpty()) && contract.canSubscribe()
  }

  private fun UserContractBOMyM?.canSubscribe(): Boolean {
    return this?.let {
      // A missing contract counts as subscribable, while an existing one blocks only when its
      // status is one of these listed codes.
      it.status !in listOf(2, 101, 102, 103)
    } ?: true
  }

  private fun getContractType(service: ServicesConnectedBO): String? {
    // Matching ignores case, so "ZAR" and "zar" both give "ZAR". The eligibility table below takes
    // the same IDs and must be kept in step with this one when a service is added.
    return when (service.serviceID?.lowercase()) {
      "remotelev_bev" -> "REMOTELEV"
      "remotelev_phev" -> "REMOTELEV"
      "remotelev_" -> "REMOTELEV"
      "remotelev" -> "REMOTELEV"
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
  }

  private fun getEligibilityType(service: ServicesConnectedBO): String? {
    return when (service.serviceID?.lowercase()) {
      "remotelev_bev" -> "remotelev"
      "remotelev_phev" -> "remotelev"
      "remotelev_" -> "remotelev"
      "remotelev" -> "remotelev"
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
}
