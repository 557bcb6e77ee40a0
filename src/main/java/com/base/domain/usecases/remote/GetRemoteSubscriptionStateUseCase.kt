/*
 * Works out the passive remote subscription state for the selected car, running on the IO
 * dispatcher. A missing car gives ERROR, and demo eligibility gives DEMO_ELIGIBLE. Otherwise the
 * REMOTELEV contract for the car's vin is looked up. With no contract, or with a cancelled or
 * terminated one, the car's own remote lev eligibility decides the result. Most other statuses map
 * straight to a fixed state. Pending association consults the activation steps use case, and
 * pending activation consults it and then the remote update type use case.
 */
package com.base.domain.usecases.remote

import com.base.domain.entities.PassiveRemoteSubscriptionState
import com.base.domain.entities.UpdateType
import com.base.domain.entities.UserCarMYM
import com.base.domain.entities.UserContractBOMyM
import com.base.domain.repository.CarRepository
import com.base.domain.repository.ContractRepository
import com.base.domain.usecases.GetActivationStepsUseCase
import com.base.utils.Result
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetRemoteSubscriptionStateUseCase(
    private val carRepository: CarRepository,
    private val getActivationStepsUseCase: GetActivationStepsUseCase,
    private val contractRepository: ContractRepository,
    private val getRemoteUpdateTypeUseCase: GetRemoteUpdateTypeUseCase
) {
    /**
     * Each return@withContext ends only the withContext block, and its value becomes the result of
     * invoke.
     */
    suspend operator fun invoke(): PassiveRemoteSubscriptionState =
        withContext(Dispatchers.IO) {
            val car = carRepository.getSelectedCar()
                ?: run {
                    MyMLogger.i("Vehicle vin is not present")
                    return@withContext PassiveRemoteSubscriptionState.ERROR
                }
            val vin = car.vin

            // Demo flow
            if (car.isRemoteDemoEligible()) {
                // Demo eligibility is checked before any contract lookup, so a demo eligible car
                // gets DEMO_ELIGIBLE even if it holds an active contract.
                MyMLogger.i("Vehicle is remote demo eligible for vin - $vin")
                return@withContext PassiveRemoteSubscriptionState.DEMO_ELIGIBLE
            }

            // Fetch REMOTELEV contract
            val contract = contractRepository.getUserContractByType(
                "REMOTELEV", vin
            ) ?: run {
                // A missing contract is not treated as an error here; the result falls back to the
                // car's eligibility, which gives ELIGIBLE_FOR_SUBSCRIPTION or ERROR.
                MyMLogger.i("Contract is not present for vin -$vin")
                // No contract: check if the car is eligible for subscription
                return@withContext isCarEligibleForRemote(car)
            }
            // Logic based on Contract Status
            when (contract.status) {
                // Cancelled or terminated contract
                8,
                104,
                111,
                108 -> {
                    // Statuses 8, 104, 111 and 108 take the same path as having no contract, so
                    // the car's eligibility decides the outcome.
                    MyMLogger.i("Contract is cancelled or terminated having status - ${contract.status} for vin - $vin ")
                    isCarEligibleForRemote(car)
                }

                // Pending Subscription
                103,
                1 -> {
                    MyMLogger.i("Contract status is pending subscription having status - ${contract.status} for vin - $vin")
                    PassiveRemoteSubscriptionState.PENDING_SUBSCRIPTION
                }

                // Pending Association
                102 -> {
                    MyMLogger.i("Contract status is pending association for vin - $vin")
                    getStateForPendingAssociation(vin)
                }

                // Pending Activation
                101 -> {
                    MyMLogger.i("Contract status is pending activation for vin - $vin")

                    // Once association is no longer pending, resolve the activation type
                    val associationState = getStateForPendingAssociation(vin)

                    // Any association state other than PENDING_ASSOCIATION moves on to activation,
                    // including ERROR from a failed step fetch. For example, status 101 with an
                    // empty to-do list and a car without bsrf gives PENDING_ACTIVATION_BTA.
                    if (associationState != PassiveRemoteSubscriptionState.PENDING_ASSOCIATION) {
                        getStateForPendingActivation(vin, contract)
                    } else {
                        MyMLogger.i("Association is still pending for contract having status - ${contract.status} for vin - $vin")

                        associationState
                    }
                }

                // Active -> Activated
                2 -> {
                    MyMLogger.i("Remotelev service is active for vin - $vin")
                    PassiveRemoteSubscriptionState.ACTIVATED
                }

                else -> {
                    // Any status not listed, such as 3, ends in ERROR.
                    MyMLogger.i("No match found for contract having status - ${contract.status} for vin - $vin")
                    PassiveRemoteSubscriptionState.ERROR
                }
            }
        }

    // Is the car eligible for subscription or not?
    private fun isCarEligibleForRemote(car: UserCarMYM): PassiveRemoteSubscriptionState {
        // An ineligible car gets the same ERROR state as a missing car or an unknown status.
        return if (car.isEligibleRemoteLev()) {
            MyMLogger.i("Vehicle is eligible for remote lev - ${car.vin}")
            PassiveRemoteSubscriptionState.ELIGIBLE_FOR_SUBSCRIPTION
        } else {
            MyMLogger.i("Vehicle is not eligible for remote lev - ${car.vin}")
            PassiveRemoteSubscriptionState.ERROR // Not eligible to proceed
        }
    }

    // Association state, based on the remaining activation steps
    private suspend fun getStateForPendingAssociation(vin: String): PassiveRemoteSubscriptionState {
        // The activation steps use case is called without the vin; the vin appears here only in
        // log messages.
        return when (val result =
            getActivationStepsUseCase()) {
            is Result.Success -> {
                MyMLogger.i("Activation steps successfully fetched for vin - $vin")
                val steps = result.value
                // Any remaining to-do step keeps association pending, and an empty list means
                // association is complete.
                if (steps.toDoSteps.isNotEmpty()) {
                    PassiveRemoteSubscriptionState.PENDING_ASSOCIATION
                } else {
                    PassiveRemoteSubscriptionState.ASSOCIATION_STEPS_COMPLETE
                }
            }

            else -> {
                // Every Result that is not a Success maps to ERROR.
                MyMLogger.i("Failed to fetch activation steps for vin - $vin")
                PassiveRemoteSubscriptionState.ERROR
            }
        }
    }

    // Activation state, based on the update type of the contract
    private fun getStateForPendingActivation(
        vin: String, contract: UserContractBOMyM
    ): PassiveRemoteSubscriptionState {
        // The update type use case reads the selected car again, separately from the car fetched
        // in invoke.
        return when (getRemoteUpdateTypeUseCase(contract)) {
            UpdateType.BTA -> {
                MyMLogger.i("Contract status is pending activation with bta for vin - $vin")
                PassiveRemoteSubscriptionState.PENDING_ACTIVATION_BTA
            }

            UpdateType.BSRF_ONLY -> {
                MyMLogger.i("Contract status is pending activation with bsrf only for vin - $vin")
                PassiveRemoteSubscriptionState.PENDING_ACTIVATION_BSRF_ONLY
            }

            UpdateType.BSRF_WITH_OTA -> {
                MyMLogger.i("Contract status is pending activation with bsrf with ota for vin - $vin")
                PassiveRemoteSubscriptionState.PENDING_ACTIVATION_BSRF_WITH_OTA
            }

            else -> {
                // NONE, which is returned when no car is selected, falls back to plain
                // PENDING_ACTIVATION, as does any other update type.
                MyMLogger.i("Contract status is pending activation with none for vin - $vin")
                PassiveRemoteSubscriptionState.PENDING_ACTIVATION
            }
        }
    }
}
