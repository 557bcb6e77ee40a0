/*
 * Picks the one banner, if any, that the home page should show for the selected car's
 * connected-service contracts, and records whether the user already dismissed it. invoke runs on
 * the IO dispatcher and fetches a non-cancelled contract of each listed type for the car's VIN. It
 * walks those contracts in order, and the first whose status code leads to a banner wins.
 * getBanner maps the status to one of three banners: pending subscription, remaining activation
 * steps (from GetActivationStepsUseCase), or pending activation (from the car's protocol
 * eligibility). Every result except the no-car case passes through checkUserDismissOfBanner, which
 * reads a per-VIN user preference.
 */
package com.base.domain.usecases

import com.base.domain.entities.BannerData
import com.base.domain.entities.BannerDisplayType
import com.base.domain.entities.ServiceType
import com.base.domain.entities.StepMYM
import com.base.domain.entities.UpdateType
import com.base.domain.entities.UserCarMYM
import com.base.domain.entities.UserContractBOMyM
import com.base.domain.repository.CarRepository
import com.base.domain.repository.ResourcesRepository
import com.base.domain.repository.UserPreferenceRepository
import com.base.domain.repository.UserRepository
import com.base.utils.Result
import com.peldeto.logger.LogComponentName.BANNER_CCL
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetBannerDataForMediumServicesUseCase(
    private val carRepository: CarRepository,
    private val userPreferenceRepository: UserPreferenceRepository,
    private val userRepository: UserRepository,
    private val resourcesRepository: ResourcesRepository,
    private val getActivationStepsUseCase: GetActivationStepsUseCase
) {
    /**
     * Order gives priority: contracts are checked in this sequence, and the first one that yields
     * a banner is returned.
     */
    private val typeContractList = listOf(
        "REMOTELEV",
        "RACCESS",
        "CONNECTEDALARM",
        "EV_ROUTING_APP"
    )

    suspend operator fun invoke(): BannerData {
        return withContext(Dispatchers.IO) {
            val bannerData = BannerData()
            val selectedCar = carRepository.getSelectedCar()
            // The default BannerData is returned without the dismissal check, because that check
            // builds its preference key from the VIN.
            if(selectedCar == null || selectedCar.vin.isEmpty()) {
                MyMLogger.e(componentName = BANNER_CCL, "Selected vehicle is null or vin is Empty")
                return@withContext bannerData
            }
            val vin = selectedCar.vin
            // mapNotNull drops types with no non-cancelled contract, so this holds zero to four
            // contracts.
            val listContractsForSelectedCar = typeContractList.mapNotNull {
                userRepository.getContractNotCancelled(vin, it)
            }
            listContractsForSelectedCar.forEach { contract ->
                if(isContractNeedBanner(contract)) {
                    //Call is needed to know if this contract need to show a banner
                    val bannerToShow = getBanner(contract, selectedCar)
                    // A qualifying status can still give no banner, for example status 102 when
                    // the steps call fails or no step is left; the loop then tries the next
                    // contract.
                    if(bannerToShow != null) {
                        // serviceType is set only when the contract has a type; otherwise it keeps
                        // the BannerData default.
                        contract.type?.let {
                            bannerToShow.serviceType = ServiceType.parse(it)
                        }
                        MyMLogger.d(componentName = BANNER_CCL,
                            "Banner created to show on home page is ${bannerToShow.bannerDisplayType} for service : ${bannerToShow.serviceType}")
                        return@withContext checkUserDismissOfBanner(vin, bannerToShow)
                    }
                }
            }
            MyMLogger.d(componentName = BANNER_CCL, "There is no banner to show for the user")
            // With no banner found, the default BannerData still gets its dismissal flag set.
            return@withContext checkUserDismissOfBanner(vin, bannerData)
        }
    }

    /**
     * Only these five status codes lead to a banner, and they match getBanner's branches; a null
     * or any other status gives false.
     */
    private fun isContractNeedBanner(contract: UserContractBOMyM?): Boolean =
        if (contract == null) false else {
            val contractStatus = contract.status
            contractStatus == 103 || contractStatus == 102 || contractStatus == 101 || contractStatus == 2 || contractStatus == 1
        }

    private suspend fun userAlreadyDismissTheBanner(vin: String): Boolean {
        val userEmail = userRepository.getUserEmail()
        // Concatenating the VIN makes dismissal per car, and the email lookup makes it per user.
        val bannerDismissKey = "PREF_SHOW_SMARTAPPS_BANNER" + vin
        val userPreference =
            userPreferenceRepository.getUserPreference(userEmail, bannerDismissKey)
        // Only the exact string "FALSE" counts as dismissed; any other stored value means the
        // banner was not dismissed.
        return userPreference == "FALSE"
    }

    /**
     * Mutates the given BannerData and returns that same instance.
     */
    private suspend fun checkUserDismissOfBanner(vin: String, bannerItem: BannerData): BannerData {
        bannerItem.isDismissedByUser = userAlreadyDismissTheBanner(vin)
        MyMLogger.d(componentName = BANNER_CCL,
            message = "Is banner already dismissed by user: ${bannerItem.isDismissedByUser}")
        return bannerItem
    }

    private suspend fun getBanner(contract: UserContractBOMyM, selectedCar: UserCarMYM): BannerData? {
        MyMLogger.d(componentName = BANNER_CCL,
            "Get Banner for Contract ${contract.title} with status is :  ${contract.status ?: "null"} and with associationId = ${contract.associationID}")
        val contractStatus = contract.status
        // Codes 103 and 1 share the pending-subscription banner. Codes 102 and 2 depend only on
        // remaining steps. Code 101 tries steps first and then falls back to pending activation,
        // so it never returns null.
        if (contractStatus == 103 || contractStatus == 1) {
            return getBannerForPendingSubscriptionOrStandBy()
        } else if (contractStatus == 102) {
            return getBannerForRemainingSteps()
        } else if (contractStatus == 101) {
            val bannerForRemainingSteps = getBannerForRemainingSteps()
            // The return inside run exits getBanner with the steps banner when it is non-null; the
            // elvis branch handles null.
            bannerForRemainingSteps?.run {
                return bannerForRemainingSteps
            } ?: return getBannerForPendingActivation(contract, selectedCar)
        } else if (contractStatus == 2) {
            return getBannerForRemainingSteps()
        }
        return null
    }

    private fun getBannerForPendingActivation(
        contract: UserContractBOMyM?,
        selectedCar: UserCarMYM
    ): BannerData {
        val bannerItem = BannerData(true)
        bannerItem.bannerDisplayType = BannerDisplayType.BANNER_STATUS_PENDING_ACTIVATION
        val protocolsEligibility = selectedCar.protocolsEligibility
        // For "bsrf" cars, a statusReason of "ota" (any case) picks the OTA text with close and
        // more buttons. Any other reason, including null, gives the no-reason text with only a
        // refresh action and no cancel title.
        if(protocolsEligibility?.contains("bsrf") == true) {
            val reasonLabel = contract?.statusReason
            if(reasonLabel.equals("ota", true)) {
                bannerItem.description = resourcesRepository.getBannerPendingOTAAvailable()
                bannerItem.cancelButtonTitleRes = resourcesRepository.getCommonClose()
                bannerItem.actionButtonTitleRes = resourcesRepository.getCommonMore()
                bannerItem.updateType = UpdateType.BSRF_WITH_OTA
            } else {
                bannerItem.description = resourcesRepository.getBannerPendingOTABannerNoReason()
                bannerItem.actionButtonTitleRes = resourcesRepository.getCommonRefresh()
                bannerItem.updateType = UpdateType.BSRF_ONLY
            }
        } else {
            // Cars without "bsrf" eligibility get the BTA tutorial banner.
            bannerItem.isBannerVisible = true
            bannerItem.updateType = UpdateType.BTA
            bannerItem.description = resourcesRepository.getBannerTutoAfterCarkey()
            bannerItem.cancelButtonTitleRes = resourcesRepository.getCommonClose()
            bannerItem.actionButtonTitleRes = resourcesRepository.getCommonMore()
        }
        return bannerItem
    }

    private fun getBannerForPendingSubscriptionOrStandBy() = BannerData(
        isBannerVisible = true,
        description = resourcesRepository.getBannerDescriptionContractPendingSubscription(),
        bannerDisplayType = BannerDisplayType.BANNER_STATUS_PENDING_SUBSCRIPTION,
        cancelButtonTitleRes = resourcesRepository.getCommonClose(),
        actionButtonTitleRes = resourcesRepository.getCommonMore()
    )

    private suspend fun getBannerForRemainingSteps(): BannerData? {
        // Steps are fetched again on each call, so several qualifying contracts trigger several
        // fetches.
        val afterStepsGet = getActivationStepsUseCase.invoke()
        if(afterStepsGet is Result.Success) {
            val stepsDescription = afterStepsGet.value
            val toDoSteps = stepsDescription.toDoSteps
            val nextStep = stepsDescription.nextToDoStep
            if(toDoSteps.isNotEmpty() && nextStep != null && nextStep.name != null) {
                // Example: a to-do list holding only DEVICE_ACTIVATION gives the enrollment
                // banner; three pending steps give the step banner with 3.
                return if (nextStep.name == StepMYM.NameMYM.DEVICE_ACTIVATION && toDoSteps.size == 1) {
                    getBannerForDeviceActivationStep()
                } else {
                    getBannerForRemainingActivationSteps(toDoSteps.size)
                }
            }
        }
        // A failure is logged only when it carries an errorCode; every non-success result ends in
        // null.
        if(afterStepsGet is Result.Failure) {
            afterStepsGet.errorCode?.let {
                MyMLogger.e(componentName = BANNER_CCL,
                    message = "Banner Failed to get Steps due to :$it  ${afterStepsGet.message}")
            }
        }
        return null
    }

    private fun getBannerForDeviceActivationStep() = BannerData(
        isBannerVisible = true,
        description = resourcesRepository.getBannerDescriptionForDeviceActivation(),
        bannerDisplayType = BannerDisplayType.BANNER_STEP_NEED_ENROLLMENT,
        cancelButtonTitleRes = resourcesRepository.getCommonLater(),
        actionButtonTitleRes = resourcesRepository.getStrongAuthEnrolment()
    )


    private fun getBannerForRemainingActivationSteps(stepLeft: Int) = BannerData(
        isBannerVisible = true,
        description = resourcesRepository.getBannerDescriptionForStepActivationLeft(stepLeft),
        bannerDisplayType = BannerDisplayType.BANNER_STEP_SMART_ACCESS,
        cancelButtonTitleRes = resourcesRepository.getCommonLater(),
        actionButtonTitleRes = resourcesRepository.getCommonPursue()
    )
}
