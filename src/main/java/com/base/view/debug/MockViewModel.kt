/*
 * Seeds the local store with mock data for the selected car: contracts, protocol eligibility, and
 * connected services with a fixed yearly offer plus a promoted-service entry. Each action runs on
 * the IO dispatcher and, after any input check, reads the selected car, doing nothing further when
 * none is selected. addContract and addConnectedService show the loader, wait one second, and hide
 * it on both paths. addConnectedService ends by calling addEligibility, which starts its own
 * coroutine. state is posted true only after a contract is stored.
 */
package com.base.view.debug

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.entities.ServicesConnectedMYM
import com.base.domain.repository.ContractRepository
import com.base.domain.usecases.AddConnectedServiceUseCase
import com.base.domain.usecases.AddPromotedServiceUseCase
import com.base.domain.usecases.GetSelectedCarUseCase
import com.base.domain.usecases.UpdateCarInDBUseCase
import com.base.view.activities.BaseActivityViewModel
import com.peldeto.bouser.mym.bo.PromotedService
import com.peldeto.bouser.mym.bo.UserContractMergeBO
import com.peldeto.bouser.mym.bo.connectedService.OfferConnectedServiceBO
import com.peldeto.bouser.mym.bo.connectedService.PriceConnectedServiceBO
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

class MockViewModel(
    private val contractRepository: ContractRepository,
    private val getSelectedCarUseCase: GetSelectedCarUseCase,
    private val updateCarInDBUseCase: UpdateCarInDBUseCase,
    private val addConnectedServiceUseCase: AddConnectedServiceUseCase,
    private val addPromotedServiceUseCase: AddPromotedServiceUseCase,
) : BaseActivityViewModel() {

    private val _state = MutableLiveData<Boolean>()

    val state: LiveData<Boolean> get() = _state

    /**
     * Pairs of display label and value; each value matches what getEligibilityType returns for
     * that service, e.g. NAVCO gives NAC.
     */
    val listContract : List<Pair<String, String>> = listOf(
        "REMOTELEV" to "remotelev",
        "TMTS" to "tmts",
        "DIMBO" to "dimbo",
        "RACCESS" to "raccess",
        "dscp" to "dscp",
        "CONNECTEDALARM" to "connectedalarm",
        "NAVCOZAR" to "navcozar",
        "ZAR" to "zar",
        "NAVCO" to "NAC",
    )

    /**
     * Pairs of display label and numeric status code.
     */
    val listContractStatus : List<Pair<String, Int>> = listOf(
        "canceled" to 104,
        "pending cancell" to 105,
        "expired" to 106,
        "expired in" to 107,
        "terminated" to 108,
        "pending termin" to 109,
        "failed payment" to 110,
        "deactivated" to 111,
        "pending deactiv" to 112,
        "pending subscri" to 103,
        "pending activation" to 101,
        "pending identification" to 102,
        "pending creation" to 103,
        "active" to 2,
    )

    /**
     * Mutates the caller's contract in place: vin and userEmail come from the selected car, and
     * the dates run from now to five months ahead.
     */
    fun addContract(contract: UserContractMergeBO) {
        showLoader()
        launch(Dispatchers.IO) {
            delay(1000)
            val car = getSelectedCarUseCase.invoke()
            if (car != null) {
                contract.apply {
                    vin = car.vin
                    userEmail = car.userEmail
                    contractStartDate = Date()
                    contractEndDate = getEndDate()
                }
                contractRepository.insertOrUpdate(listOf(contract))
                // postValue is used because this runs off the main thread; only the success path
                // emits, so observers never receive false from here.
                _state.postValue(true)
                hideLoader()
            } else {
                hideLoader()
            }
        }

    }

    fun addEligibility(eligibility: String?) {
        if (eligibility.isNullOrEmpty()) {
            return
        }
        launch(Dispatchers.IO) {
            val car = getSelectedCarUseCase.invoke()
            if (car != null) {
                var eligibilityList = car.protocolsEligibility
                // Appends only when absent, so repeated calls add no duplicates; a null list
                // counts as empty, e.g. null plus dscp gives [dscp]. The car is copied and written
                // back even when nothing changed.
                if (car.protocolsEligibility == null || eligibility !in car.protocolsEligibility!!) {
                    eligibilityList = (car.protocolsEligibility ?: emptyList()) + listOf(eligibility)
                }
                val carMym = car.copy(
                    protocolsEligibility = eligibilityList
                )
                updateCarInDBUseCase.invoke(carMym)
            }
        }
    }

    /**
     * Calendar.add keeps the time of day and clamps the day to the target month, e.g. 31 March
     * gives 31 August, while 30 September gives 28 or 29 February.
     */
    private fun getEndDate() : Date{
        val c: Calendar = Calendar.getInstance()
        c.add(Calendar.MONTH, 5);
        return c.time
    }

    fun addConnectedService(connectedService: ServicesConnectedMYM) {
        showLoader()
        launch(Dispatchers.IO) {
            delay(1000)
            val car = getSelectedCarUseCase.invoke()
            if (car == null) {
                hideLoader()
                return@launch
            }
            // The service is linked to the car by its VIN.
            connectedService.carID = car.vin
            val offer = OfferConnectedServiceBO(
                pricingModel = "periodical",
                vin = car.vin,
                serviceId = connectedService.serviceID,
                price = PriceConnectedServiceBO(
                    periodType = "Yearly",
                    price = 99.99,
                    currency = "USD"
                )
            )
            connectedService.offer = offer
            connectedService.category = "connected_services"
            addConnectedServiceUseCase.invoke(connectedService)
            // Title serves as both text fields and falls back to an empty string, as does the
            // service ID.
            addPromotedService(
                PromotedService(
                    2,
                    connectedService.title ?: "",
                    connectedService.title ?: "",
                    "discover",
                    connectedService.serviceID ?: ""
                )
            )
            // IDs outside getEligibilityType's table give null, which addEligibility ignores.
            // Because addEligibility launches its own coroutine, the loader can hide before the
            // eligibility write finishes.
            addEligibility(connectedService.serviceID
                ?.let { getEligibilityType(it) })
            hideLoader()
        }
    }

    private fun addPromotedService(promotedService: PromotedService) {
        addPromotedServiceUseCase.invoke(promotedService)
    }

    /**
     * Matching is case-insensitive, so REMOTELEV_BEV and remotelev_phev both give remotelev; navco
     * is the one case whose result differs from its key.
     */
    private fun getEligibilityType(serviceName : String) :String? {
        val title = serviceName.lowercase()
        return when (title) {
            "remotelev_bev", "remotelev_phev", "remotelev_", "remotelev" -> {
                "remotelev"
            }
            "dscp" -> {
                "dscp"
            }

            "zar" -> {
                "zar"
            }

            "tmts" -> {
                "tmts"
            }

            "dimbo" -> {
                "dimbo"
            }

            "navco" -> {
                "NAC"
            }

            "raccess" -> {
                "raccess"
            }

            "connectedalarm" -> {
                "connectedalarm"
            }

            "navcozar" -> {
                "navcozar"
            }

            else -> {
                null
            }
        }
    }
}
