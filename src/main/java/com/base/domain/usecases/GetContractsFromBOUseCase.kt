/*
 * Fetches the selected car's contracts through the contract repository, flattens every contract
 * group into one list of UserContractMergeBO tagged with a type, stores that list locally for the
 * VIN and returns it. invoke checks the selected car and calls the repository on the IO
 * dispatcher. For a non-null response it then runs extractContracts and then saveContractsOnLocal.
 * extractContracts reads the user email and the selected car again from their repositories. A
 * repository failure keeps its code and message only when a code is present.
 */
package com.base.domain.usecases

import com.base.data.datasources.boModels.ContractV2
import com.base.domain.repository.CarRepository
import com.base.domain.repository.ContractRepository
import com.base.domain.repository.UserRepository
import com.base.utils.Result
import com.peldeto.bouser.mym.bo.UserContractMergeBO
import com.peldeto.logger.MyMLogger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetContractsFromBOUseCase(
    private val carRepository: CarRepository,
    private val contractRepository: ContractRepository,
    private val userRepository: UserRepository
) {

    /**
     * refreshSAMSCache is forwarded unchanged to getUserContracts.
     */
    suspend operator fun invoke(
        refreshSAMSCache: Int = 1,
        selectedVin: String = ""
    ): Result<List<UserContractMergeBO>> {

        // Everything below, including the local delete and insert, runs on the IO dispatcher, so
        // callers may invoke this from the main thread.
        return withContext(kotlinx.coroutines.Dispatchers.IO) {
            val selectedCar = carRepository.getSelectedCar()

            // The order matters: the safe call makes the first check false for a null car, so null
            // falls through to the second branch, and the third branch can then read vin without a
            // null check.
            when {
                selectedCar?.isOrder == true -> Result.Failure(207, "")
                selectedCar == null -> Result.Unknown()
                selectedCar.vin.isNullOrEmpty() ->  Result.Unknown()
                else -> {
                    val result = contractRepository.getUserContracts(selectedCar.vin, refreshSAMSCache)
                    when (result) {
                        is Result.Success -> {
                            // A null payload counts as "no contracts": it returns an empty success
                            // and leaves the local store untouched.
                            val contractV2 = result.value as ContractV2?
                            if (contractV2 == null) Result.Success(listOf())
                            else {
                                // The local store is rewritten only after a successful, non-null
                                // response, so a failed fetch keeps the previously saved
                                // contracts.
                                val contracts = extractContracts(contractV2, selectedCar.vin)
                                saveContractsOnLocal(contracts, selectedCar.vin)
                                Result.Success(contracts)
                            }
                        }
                        is Result.Failure -> {
                            when {
                                // A failure with a null errorCode collapses to Unknown, and its
                                // message is dropped.
                                result.errorCode != null -> Result.Failure(result.errorCode, result.message)
                                else -> Result.Unknown()
                            }
                        }
                        else -> Result.Unknown()
                    }
                }
            }
        }

    }

    /**
     * Walks each contract group of the response in a fixed order and appends the converted entries
     * to one list, so callers see groups in this order. Null groups, empty groups and null entries
     * add nothing. The user email is read once and stamped on every contract.
     */
    private fun extractContracts(samsCarContractsResponse: ContractV2, vin: String): MutableList<UserContractMergeBO> {

        val contractList = mutableListOf<UserContractMergeBO>()
        val email = userRepository.getUserEmail()

        val btasList = samsCarContractsResponse.bta
        if (!btasList.isNullOrEmpty()) {
            for (bta in btasList) {
                bta?.let {
                    // Unlike the other groups, bta entries with a null or empty code are dropped
                    // before conversion.
                    if (!it.code.isNullOrEmpty()) {
                        it.toUserContractMergeBO(vin, email)?.let { contract ->
                            contract.type = "bta"
                            contractList += contract
                        }
                    }
                }
            }
        }

        val servicesList = samsCarContractsResponse.services
        if (!servicesList.isNullOrEmpty()) {
            for (services in servicesList) {
                services?.toUserContractMergeBO(vin, email)?.let { contract ->
                    contract.type = "services"
                    contractList += contract
                }
            }
        }

        val nacList = samsCarContractsResponse.nac;
        if (!nacList.isNullOrEmpty()) {
            MyMLogger.v("Has NAC Contract")
            for (nac in nacList) {
                nac?.toUserContractMergeBO(vin, email)?.let { contract ->

                    if(nac.type == "DIMBO"){
                        nac.toUserContractMergeBO(vin,email )?.let{ contracts->
                            contracts.type = nac.type
                            contractList.add(contracts)
                        }
                    } else {
                        contract.type = nac.type
                        contractList.add(contract)
                    }
                }
            }
        }

        val clubContracts = samsCarContractsResponse.club;
        if (!clubContracts.isNullOrEmpty()) {
            for (club in clubContracts) {
                club?.toUserContractMergeBO(vin, email)?.let { contract ->
                    contract.type = "club"
                    contractList.add(contract)
                }
            }
        }

        val mobilityPassContracts = samsCarContractsResponse.flexiLease;
        if (!mobilityPassContracts.isNullOrEmpty()) {
            for (mobilityPass in mobilityPassContracts) {
                mobilityPass?.toUserContractMergeBO(vin, email)?.let { contract ->
                    contract.type = "MOBILITY_PASS_V1"
                    contractList.add(contract)
                }
            }
        }

        val remoteLevContracts = samsCarContractsResponse.remoteLev;
        if (!remoteLevContracts.isNullOrEmpty()) {
            for (remoteLev in remoteLevContracts) {
                remoteLev?.let {
                    // Contracts with status 0 are skipped
                    if (it.status != null) {
                        if (it.status == 0) {
                            return@let
                        }
                    }
                    it.toUserContractMergeBO(vin, email)?.let { contract ->
                        contract.type = "REMOTELEV"
                        contractList.add(contract)

                    }
                }
            }
        }

        val raccessContracts = samsCarContractsResponse.raccess;
        if (!raccessContracts.isNullOrEmpty()) {
            for (raccess in raccessContracts) {
                raccess?.let {
                    // The same status rule as remoteLev applies: only a status of exactly 0 is
                    // skipped.
                    if (it.status != null) {
                        if (it.status == 0) {
                            return@let
                        }
                    }
                    it.toUserContractMergeBO(vin, email)?.let { contract ->
                        contract.type = "RACCESS"
                        contractList.add(contract)
                    }
                }
            }
        }

        // The selected car is fetched again here rather than passed in from invoke.
        val carInfo = carRepository.getSelectedCar()

        // Demo contracts for cars eligible to the remote demo, with status 2
        if (carInfo != null && carInfo.isRemoteDemoEligible()) {
            MyMLogger.d("Add Remote Lev Demo Contract")
            // The demo contracts are appended after the real REMOTELEV and RACCESS entries, so the
            // list can hold both a real and a demo contract of the same type. The fixed
            // associationID strings mark the demo ones.
            val remoteLevDemoContract = UserContractMergeBO()
            remoteLevDemoContract.apply {
                userEmail = email
                title = "e-Commandes à distance"
                this.vin = vin
                status = 2
                associationID = "associationIdDemoRlev"
                type = "REMOTELEV"
            }
            contractList.add(remoteLevDemoContract)

            val raccessDemoContract = UserContractMergeBO().apply {
                userEmail = email
                this.vin = vin
                title = "COMMANDES A DISTANCE"
                status = 2
                associationID = "associationIdDemorAccess"
                type = "RACCESS"
            }
            contractList.add(raccessDemoContract)
        }

        val tmtsContracts = samsCarContractsResponse.tmts;
        if (!tmtsContracts.isNullOrEmpty()) {
            for (tmts in tmtsContracts) {
                tmts?.toUserContractMergeBO(vin, email)?.let { contract ->
                    contract.type = "TMTS"
                    contractList.add(contract)
                }
            }
        }
        val dscpContracts = samsCarContractsResponse.dscp;
        if (!dscpContracts.isNullOrEmpty()) {
            for (dscp in dscpContracts) {
                dscp?.toUserContractMergeBO(vin, email)?.let { contract ->
                    contract.type = "dscp"
                    contractList.add(contract)
                }
            }
        }

        val connectedAlarmContracts = samsCarContractsResponse.connectedAlarm;
        if (!connectedAlarmContracts.isNullOrEmpty()) {
            for (alarm in connectedAlarmContracts) {
                // The status rule is the same as above. Here the conversion is followed by a plain
                // let with no null check, which relies on toUserContractMergeBO returning a
                // non-null object for this group.
                alarm?.let { contract ->
                    if (contract.status != null) {
                        if (contract.status == 0) {
                            return@let
                        }
                    }
                    contract.toUserContractMergeBO(vin, email).let {
                        it.type = "CONNECTEDALARM"
                        contractList.add(it)
                    }
                }
            }
        }


        val evRoutineAppContracts = samsCarContractsResponse.evRoutingApp
        if (!evRoutineAppContracts.isNullOrEmpty()) {
            for (evRoutingPP in evRoutineAppContracts) {
                // As with connected alarms, a status of 0 is skipped and the converted contract is
                // used without a null check.
                evRoutingPP?.let { contract ->
                    if (contract.status != null) {
                        if (contract.status == 0) {
                            return@let
                        }
                    }
                    contract.toUserContractMergeBO(vin, email).let {
                        it.type = "EV_ROUTING_APP"
                        contractList.add(it)
                    }
                }
            }
        }


        // The list holds real contracts in group order, with the demo pair placed between the
        // RACCESS and TMTS groups.
        return contractList
    }


    /**
     * Delete runs before insert so contracts missing from the new response do not linger. An empty
     * list therefore leaves nothing stored for the VIN.
     */
    private suspend fun saveContractsOnLocal(contracts: MutableList<UserContractMergeBO>, vin: String) {
        contractRepository.deleteByUserAndVIN(vin)
        contractRepository.insertOrUpdate(contracts)
    }

}
