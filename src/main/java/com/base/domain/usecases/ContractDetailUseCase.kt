/*
 * Maps a numeric connected-service id to the data behind a contract detail screen.
 * getServiceByIDAndVIN turns the id into a string key and looks the service up in
 * SettingsRepository using the selected car's VIN. getContractForService turns the same id into a
 * ConnectedServiceType and asks ContractRepository. The two tables agree on ids 1 to 7, 9 and 10,
 * but id 8 exists only in the contract table.
 */
package com.base.domain.usecases

import com.base.domain.entities.ConnectedServiceType
import com.base.domain.entities.UserContractBOMyM
import com.base.domain.repository.CarRepository
import com.base.domain.repository.ContractRepository
import com.base.domain.repository.SettingsRepository
import com.peldeto.bouser.mym.bo.connectedService.ServicesConnectedBO

class ContractDetailUseCase( private val carRepository: CarRepository,
                                                 private val settingsRepository: SettingsRepository,
                                                 private val contractRepository: ContractRepository) {


    // serviceType is a numeric connected service id; unknown ids give null
    suspend fun getServiceByIDAndVIN(serviceType: Int?): ServicesConnectedBO? {
        // The VIN is read before the id is checked, so it is fetched even for ids that end in
        // null.
        val vin = carRepository.getSelectedCarVin()
        return when (serviceType) {
            1 -> {
                settingsRepository.getServiceByIDAndVIN("navco", vin)
            }

            2 -> {
                settingsRepository.getServiceByIDAndVIN("zar", vin)
            }

            3 -> {
                settingsRepository.getServiceByIDAndVIN("tmts", vin)
            }

            4 -> {
                settingsRepository.getServiceByIDAndVIN("navcozar", vin)
            }

            6 -> {
                settingsRepository.getServiceByIDAndVIN("dimbo", vin)
            }

            7 -> {
                settingsRepository.getServiceByIDAndVIN("raccess", vin)
            }

            5 -> {
                // This is the only lookup that passes the extra false argument, and its key ends
                // in an underscore, unlike the others.
                settingsRepository.getServiceByIDAndVIN("remotelev_", vin, false)
            }

            9 -> {
                settingsRepository.getServiceByIDAndVIN("connectedalarm", vin)
            }

            10 -> {
                settingsRepository.getServiceByIDAndVIN("ev_routing_app", vin)
            }
            else -> {
                // A null id also lands here, because null matches none of the numeric branches.
                null
            }
        }
    }

    /**
     * Uses the same id scheme as getServiceByIDAndVIN. A null or unmatched id gives null without
     * touching ContractRepository.
     */
    suspend fun getContractForService(serviceType: Int?): UserContractBOMyM? {
        return when (serviceType) {
            1 -> {
                contractRepository.getContractForService(ConnectedServiceType.NavCo)
            }

            2 -> {
                contractRepository.getContractForService(ConnectedServiceType.Zar)
            }

            3 -> {
                contractRepository.getContractForService(ConnectedServiceType.tmts)
            }

            4 -> {
                contractRepository.getContractForService(ConnectedServiceType.NavCoZar)
            }

            6 -> {
                contractRepository.getContractForService(ConnectedServiceType.Dimbo)
            }

            5 -> {
                contractRepository.getContractForService(
                    ConnectedServiceType.RLev
                )
            }

            10 -> {
                contractRepository.getContractForService(
                    ConnectedServiceType.EVRoutingApp
                )
            }

            9 -> {
                contractRepository.getContractForService(
                    ConnectedServiceType.ConnectedAlarm
                )
            }

            // Id 8 has no service lookup. For 8, getServiceByIDAndVIN gives null, while this
            // branch returns whatever contract ContractRepository holds for Dscp.
            8 -> {
                contractRepository.getContractForService(
                    ConnectedServiceType.Dscp
                )
            }

            7 -> {
                contractRepository.getContractForService(
                    ConnectedServiceType.Raccess
                )
            }

            else -> {
                null
            }
        }
    }

}
