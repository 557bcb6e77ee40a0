package com.obreno.pims.uvs

import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.pims.uvs.api.models.CarAssociationResponse
import com.obreno.pims.uvs.api.models.CardStatusResponse
import com.obreno.pims.uvs.api.models.ConfigurationResponse
import com.obreno.pims.uvs.api.models.PairingStatusResponse
import com.obreno.pims.uvs.interactors.InteractorResult
import com.obreno.pims.uvs.interactors.base.CarKeyInteractor
import com.obreno.pims.uvs.interactors.base.DeviceActivationInteractor
import com.obreno.pims.uvs.interactors.base.MediumKilometerInteractor
import com.obreno.pims.uvs.interactors.base.OwnerPairingStatusInteractor
import com.obreno.pims.uvs.interactors.base.ScanningCardInteractor
import com.obreno.pims.uvs.interactors.base.ServiceConfigurationInteractor
import com.obreno.pims.uvs.interactors.base.TrustPhoneInteractor
import com.obreno.pims.uvs.models.CheckResult
import com.obreno.pims.uvs.models.Steps
import com.obreno.pims.uvs.repository.CacheRepository
import com.obreno.pims.uvs.utils.Step

/**
 * Using the service configuration, vehicle pairing status and user management status the aim is to create a steps list.
 * Interactors are used for each step to query the information and return the status.
 * Each step has a name and a status.
 */
open class CheckStepsManager constructor(
    private val cacheRepository: CacheRepository,
    private val sessionManager: IUserSessionManager,
    private val communicationManager: ICommunicationManager,
    private val confInteractor: ServiceConfigurationInteractor
) {
    /**
     * Using the configuration of the checks and the result of the checks
     * @param carAssociationId: string the associationId of the car
     * @param vin: string the vin of the car
     * @param isCarKeysRequired: boolean if the car key step is required
     * @param services: array of services code
     */
    suspend fun createSteps(
        carAssociationId: String = "",
        vin: String = "",
        isCarKeysRequired: Boolean = true,
        isMediumKilometerRequired: Boolean = true,
        services: List<String>,
        transactionId: String
    ): InteractorResult<Steps> {
        PIMSLogger.v("vin: $vin, carAssociationId: $carAssociationId")
        /**
         * check the config services and build list of the steps
         * call the services to know the status
         * set transactionID
         */
        val checkConfig = confInteractor.execute(services.joinToString(", "), transactionId)
        // A configuration failure returns at once, so no check is run and nothing is cached.
        val config: ConfigurationResponse = when(checkConfig) {
            is InteractorResult.Failure -> return InteractorResult.Failure(checkConfig.error)
            is InteractorResult.Success -> checkConfig.result
        }
        // The position of each flag fixes which check it enables: 0 trusted phone, 1 device
        // activation, 2 car key, 3 scanning card, 4 owner pairing, 5 medium kilometer. Comparing
        // the configuration booleans with == true turns a null into false. Both the scanning card
        // and owner pairing slots depend on the same case-insensitive match, so a scanningCard of
        // "high" enables both and any other value enables neither.
        val isStepRequired = arrayOf(
            config.phone_number_required == true,
            config.strong_auth_required == true,
            isCarKeysRequired,
            config.scanningCard.equals(CARD_TYPE_HIGH, true),
            config.scanningCard.equals(CARD_TYPE_HIGH, true),
            isMediumKilometerRequired
        )

        // The builder starts with the vin, association id and service codes. Each check that is
        // not required never reaches a with call, so its entry stays whatever the builder defaults
        // to.
        val stepBuilder: Steps.Builder = Steps.Builder(vin, carAssociationId).withServicesCode(services)
        isStepRequired.forEachIndexed { index, status ->
            if (status) {
                // This index-to-helper mapping must match both the flag order above and the
                // builder mapping below. If one is reordered and the others are not, a check's
                // result lands in the wrong step.
                when(val step = when(index) {
                    0 -> getTrustStep()
                    1 -> getActivationStep()
                    2 -> getCarKeyStep(vin, carAssociationId, transactionId)
                    3 -> getScanningCardStep(carAssociationId, transactionId)
                    4 -> getOwnerPairingStep(vin)
                    else -> getMediumKilometerStep(carAssociationId, transactionId)
                }) {
                    is CheckResult.Failure -> return InteractorResult.Failure(step.error)
                    is CheckResult.Success -> {
                        // Each successful result goes into the builder slot for the same index
                        // that chose the helper.
                        when(index) {
                            0 -> stepBuilder.withTrustNumber(step.result)
                            1 -> stepBuilder.withStrongAuth(step.result)
                            2 -> stepBuilder.withCarKey(step.result)
                            3 -> stepBuilder.withScanningCard(step.result)
                            4 -> stepBuilder.withOwnerPairing(step.result)
                            else -> stepBuilder.withMediumKilometer(step.result)
                        }
                    }
                }
            }
        }
        /**
            Create the steps structure with the different value
         */
        val steps = stepBuilder.build()

        /**
         * save the steps and return it into the success block
         */
        cacheRepository.save(steps)
        // The cache receives the built steps, while the caller gets the value returned by
        // setStepOrder on them.
        return InteractorResult.Success(steps.setStepOrder())
    }

    /**
     * Check the steps that the user needs to perform
     * @param steps: Steps
     * @param forceReset: Boolean
     */
    suspend fun checkSteps(steps: Steps, forceReset: Boolean, transactionId: String): InteractorResult<Steps> {
        // Get the list of unchecked steps
        // make a copy to avoid modifying the original structure
        PIMSLogger.v("steps: $steps, forceReset: $forceReset, transactionId: $transactionId")
        // Each change below replaces stepsCopy with a new instance made by the data class copy, so
        // the caller's steps object is not changed by this method.
        var stepsCopy = steps
        if (forceReset) {
            stepsCopy = stepsCopy.copy(
                trustedPhoneNumber = StepsFactory.createStep(Step.Name.TRUSTED_PHONE, false),
                deviceActivation = StepsFactory.createStep(Step.Name.DEVICE_ACTIVATION, false),
                mediumCarKey = StepsFactory.createStep(Step.Name.MEDIUM_CAR_KEY, false),
                scanningCard = StepsFactory.createStep(Step.Name.SCANNING_CARD, false),
                ownerPairing = StepsFactory.createStep(Step.Name.OWNER_PAIRING, false),
                mediumKilometer = StepsFactory.createStep(Step.Name.MEDIUM_KILOMETER, false)
            )
        }

        /**
         * use forEachIndexed to get the awaited step
         */
        run checkLoop@{
            arrayOf(
                stepsCopy.trustedPhoneNumber?.status == Step.Status.TODO,
                stepsCopy.deviceActivation?.status == Step.Status.TODO,
                stepsCopy.mediumCarKey?.status == Step.Status.TODO,
                stepsCopy.scanningCard?.status == Step.Status.TODO,
                stepsCopy.ownerPairing?.status == Step.Status.TODO,
                stepsCopy.mediumKilometer?.status == Step.Status.TODO
            ).forEachIndexed { index, status ->
                if (status) {
                    // This uses the same index-to-helper mapping as createSteps, but takes the vin
                    // and association id from the steps being checked.
                    when(val step = when(index) {
                        0 -> getTrustStep()
                        1 -> getActivationStep()
                        2 -> getCarKeyStep(stepsCopy.vin, stepsCopy.carAssociationId, transactionId)
                        3 -> getScanningCardStep(stepsCopy.carAssociationId, transactionId)
                        4 -> getOwnerPairingStep(stepsCopy.vin)
                        else -> getMediumKilometerStep(stepsCopy.carAssociationId, transactionId)
                    }) {
                        is CheckResult.Failure -> return InteractorResult.Failure(step.error)
                        is CheckResult.Success -> {
                            // The returned step replaces only the entry at its own index, and the
                            // other five are carried over by copy.
                            when(index) {
                                0 -> stepsCopy = stepsCopy.copy(trustedPhoneNumber = step.result)
                                1 -> stepsCopy = stepsCopy.copy(deviceActivation = step.result)
                                2 -> stepsCopy = stepsCopy.copy(mediumCarKey = step.result)
                                3 -> stepsCopy = stepsCopy.copy(scanningCard = step.result)
                                4 -> stepsCopy = stepsCopy.copy(ownerPairing = step.result)
                                else -> stepsCopy = stepsCopy.copy(mediumKilometer = step.result)
                            }
                            // stop at the first step still to do, unless a reset is forced
                            if (step.result.status == Step.Status.TODO && !forceReset) return@checkLoop
                        }
                    }
                }
            }
        }

        // save steps
        cacheRepository.save(stepsCopy)
        return InteractorResult.Success(stepsCopy)
    }

    /**
     * Creates a new activation interactor on each call and maps its success or failure one-to-one
     * into a CheckResult.
     */
    private suspend fun getActivationStep(): CheckResult<Step> {
        // DeviceActivation step
        val activationResponse = DeviceActivationInteractor(sessionManager).execute()
        return when(activationResponse) {
            is InteractorResult.Failure -> CheckResult.Failure(activationResponse.error)
            is InteractorResult.Success -> CheckResult.Success(activationResponse.result)
        }
    }

    /**
     * Works the same way as the activation helper, but for the trusted phone check.
     */
    private suspend fun getTrustStep(): CheckResult<Step> {
        // TrustedPhone step
        val trustPhoneResponse = TrustPhoneInteractor(sessionManager).execute()
        return when(trustPhoneResponse) {
            is InteractorResult.Failure -> CheckResult.Failure(trustPhoneResponse.error)
            is InteractorResult.Success -> CheckResult.Success(trustPhoneResponse.result)
        }
    }

    /**
     * The car key lookup is chosen by the association id: any non-blank id queries by id, and an
     * empty or all-space id such as "" or "  " falls back to querying by vin.
     */
    private suspend fun getCarKeyStep(vin: String, carAssociationId: String, transactionId: String): CheckResult<Step> {
        // CarKey step
        val checkPairingResponse = when (carAssociationId.isNotBlank()) {
            true -> CarKeyInteractor(communicationManager).execute(carAssociationId, transactionId)
            else -> CarKeyInteractor(communicationManager).executeWithVin(vin, transactionId)
        }
        // Maps the interactor result straight into a CheckResult, keeping the error on failure.
        return when (checkPairingResponse) {
            is InteractorResult.Failure -> CheckResult.Failure(checkPairingResponse.error)
            is InteractorResult.Success -> CheckResult.Success(checkPairingResponse.result)
        }
    }

    /**
     * Unlike the helpers above, this interactor returns a NetworkResponse, so success and failure
     * are read from that type instead of from InteractorResult.
     */
    private suspend fun getScanningCardStep(carAssociationId: String, transactionId: String): CheckResult<Step> {
        // ScanningCard step
        return when (val response = ScanningCardInteractor(communicationManager).execute(carAssociationId, transactionId)) {
            is NetworkResponse.Success -> {
                // The success payload is cast to CardStatusResponse before reading its status.
                val hlaCard = response.response as CardStatusResponse
                // The flag passed to the step is a case-insensitive match with
                // CARD_STATUS_HLA_SUCCESS. For example, "hla_success" gives true, and any other
                // status gives false.
                CheckResult.Success(StepsFactory.createStep(Step.Name.SCANNING_CARD, hlaCard.status.equals(CARD_STATUS_HLA_SUCCESS, true)))
            }
            is NetworkResponse.Failure -> CheckResult.Failure(response.error!!)
        }
    }

    /**
     * Looks up the owner pairing by vin only; the association id and transaction id are not used
     * here.
     */
    private suspend fun getOwnerPairingStep(vin: String): CheckResult<Step> {
        // OwnerPairing step
        return when (val response = OwnerPairingStatusInteractor(communicationManager).execute(vin)) {
            is NetworkResponse.Success -> {
                // The success payload is cast to PairingStatusResponse.
                val pairingResponse = response.response as PairingStatusResponse
                // The step flag is true only when vehicleState matches
                // OWNER_PAIRING_STATUS_UNPAIRED, ignoring case. If data or vehicleState is null,
                // the nullable equals returns false.
                CheckResult.Success(StepsFactory.createStep(Step.Name.OWNER_PAIRING,
                    pairingResponse.data?.vehicleState.equals(OWNER_PAIRING_STATUS_UNPAIRED, true) ))
            }
            is NetworkResponse.Failure -> CheckResult.Failure(response.error!!)
        }
    }

    /**
     * Reads the medium kilometer state through an interactor that returns InteractorResult,
     * keeping its error on failure.
     */
    private suspend  fun getMediumKilometerStep(carAssociationId: String, transactionId: String ): CheckResult<Step> {
        // MediumKilometer step
        return when (val response = MediumKilometerInteractor(communicationManager).execute(transactionId, carAssociationId)) {
            is InteractorResult.Success -> {
                // The success result is cast to CarAssociationResponse.
                val kmResponse = response.result as CarAssociationResponse
                // isMediumKilometerDone is passed straight through as the step flag.
                CheckResult.Success(StepsFactory.createStep(Step.Name.MEDIUM_KILOMETER, kmResponse.isMediumKilometerDone))

            }
            is InteractorResult.Failure -> CheckResult.Failure(response.error)
        }
    }
}

/** The status of the scanning card. */
const val CARD_STATUS_HLA_SUCCESS = "HLA_SUCCESS"

/** The status of the owner pairing. */
const val OWNER_PAIRING_STATUS_UNPAIRED = "UNPAIRED"

/** The scanning card level that makes the scanning card and owner pairing steps required. */
const val CARD_TYPE_HIGH = "HIGH"
