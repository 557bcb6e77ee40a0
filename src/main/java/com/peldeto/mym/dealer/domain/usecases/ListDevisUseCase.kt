/*
 * Supplies quotation data for display. It gives the default price unit from the unit service
 * repository and the quotations for the current user and selected car. It also totals the package
 * prices of one quotation locally, without any repository call.
 */
package com.peldeto.mym.dealer.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.domain.repository.UnitServiceRepository
import com.base.domain.repository.UserRepository
import com.peldeto.bouser.mym.bo.DealerAppointmentBO
import com.peldeto.mym.dealer.domain.repository.DealerAppointmentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListDevisUseCase(
    private val unitServiceRepository: UnitServiceRepository,
    private val dealerAppointmentRepository: DealerAppointmentRepository,
    private val userRepository: UserRepository,
    private val carRepository: CarRepository
) {

    fun defaultPriceUnit() : String? = unitServiceRepository.defaultPriceUnit()

    /**
     * Email and VIN are read fresh on each call on the Default dispatcher, so switching the
     * selected car changes the result.
     */
    suspend fun getUserDealerQuotations(): List<DealerAppointmentBO> = withContext(Dispatchers.Default){
        val email = userRepository.getUserEmail()
        val vin = carRepository.getSelectedCarVin()
        dealerAppointmentRepository.getUserDealerQuotations(email, vin)
    }

    /**
     * Null operations, null package lists and null packages are skipped. For example, packages
     * priced 10 and 25 plus a null one total 35, and a quotation with no operations gives 0.
     */
    fun getTotalPackagePrice(dealerAppointment: DealerAppointmentBO):Int {
        var totalPrice = 0
        for(operation in dealerAppointment.operations) {
            operation?.packages?.let {
                for(pack in it) {
                    if(pack != null) {
                        totalPrice += pack.price
                    }
                }
            }
        }

        return totalPrice
    }

}
