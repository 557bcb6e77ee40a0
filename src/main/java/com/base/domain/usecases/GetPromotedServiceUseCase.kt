/*
 * Picks at most one promoted service to advertise for the user's selected car. The flow runs on
 * the IO dispatcher and first needs a selected car with a non-empty VIN. It stops if the banner
 * was closed for that VIN fewer than 15 days ago. Otherwise it walks the promoted services stored
 * in preferences and returns the first one whose per-service check passes. Each check combines car
 * eligibility flags, contract lookups, loyalty data and preference flags, and each recognised
 * service code also requires that the discover button was not clicked for that title and VIN.
 */
package com.base.domain.usecases

import com.base.domain.entities.UserCarMYM
import com.base.domain.repository.LoyaltyRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.repository.UserRepository
import com.base.utils.getVideoPlayList
import com.peldeto.bouser.mym.bo.PromotedService
import com.peldeto.logger.MyMLogger
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own; every call re-reads the selected car, preferences, contracts and
 * loyalty data through the injected collaborators.
 */
class GetPromotedServiceUseCase(
    private val getSelectedCarUseCase: GetSelectedCarUseCase,
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val userRepository: UserRepository,
    private val loyaltyRepository: LoyaltyRepository
) {

    /**
     * Returns null when there is no selected car, the VIN is empty, the banner was dismissed
     * recently, the stored list is null or empty, or no stored service passes its check.
     */
    suspend operator fun invoke(): PromotedService? = withContext(Dispatchers.IO) {
        val selectedMym: UserCarMYM = getSelectedCarUseCase.invoke() ?: return@withContext null

        if (selectedMym.vin.isEmpty())
            return@withContext null

        val dateUserClosedBanner = sharedPreferenceRepository.getDateUserClosedPromotedServicesBanner(selectedMym.vin)

        // abs makes the gap symmetric, so a stored date in the future also counts by its distance;
        // toDays truncates, so a close 14.9 days ago gives 14, which is under 15 and suppresses
        // the banner, while 15.0 days lets the flow continue.
        if (dateUserClosedBanner != null) {
            //check last banner closed date
            val diff = abs(dateUserClosedBanner.time - Date().time)
            //User already closed the banner within the last 15 days
            if (TimeUnit.MILLISECONDS.toDays(diff) < 15) {
                MyMLogger.d("No promo banner to show , the user already closed this banner")
                return@withContext null
            }
        }

        //Get promoted services stored in preferences
        val promotedServiceList = sharedPreferenceRepository.getPromotedServices()

        if (promotedServiceList.isNullOrEmpty())
            return@withContext null

        // The stored order sets priority: the first service passing its check is returned at once
        // and later entries are never evaluated.
        promotedServiceList.forEach { promotedService ->
            if (isPromotedServiceDisplayed(promotedService, selectedMym))
                return@withContext promotedService
        }

        return@withContext null
    }

    /**
     * The discover-click key is the service title followed by the VIN, so clicks are remembered
     * per service and per car; two services with the same title share one flag.
     */
    private suspend fun isPromotedServiceDisplayed(promotedService: PromotedService, selectedCar: UserCarMYM): Boolean {
        //check if the user has already clicked the discover button for this car and for this service
        val isDiscoverButtonClicked = sharedPreferenceRepository.isDiscoverButtonClicked(promotedService.title + selectedCar.vin)

        // A null result from getUserContract counts as having no contract, so contract-based
        // offers appear only when none exists; nullable eligibility flags are compared with ==
        // true, so null counts as not eligible.
        when (promotedService.serviceCode) {
            "nac" -> {
                val hasNacContract = userRepository.getUserContract(selectedCar.vin, "NAVCO")
                return (hasNacContract == null && selectedCar.hasNac() == true) && !isDiscoverButtonClicked
            }
            "smartappsv1" -> {
                return (selectedCar.isSmartAppsV1Compatible() == true || selectedCar.isCEAEligible() == true) && !isDiscoverButtonClicked && !sharedPreferenceRepository.isAlreadyTripReceived(selectedCar.vin)
            }
            "dimbo_discover" -> {
                // The day count defaults to 0 when no date is stored, but the null check keeps
                // that default from blocking; closed 2 days ago gives 2 < 3 and falls through to
                // return false, while closed 3 or more days ago, or never, lets the eligibility
                // test run.
                val dateUserClosedBanner = sharedPreferenceRepository.getDateUserClosedPromotedServiceDimboDiscover(selectedCar.vin)
                val nbrDaySinceClosedBanner = dateUserClosedBanner?.let {
                    val diff = abs(it.time - Date().time)
                    TimeUnit.MILLISECONDS.toDays(diff)
                } ?: 0L
                //User was already informed for this promotion within the last 3 days
                if (!(nbrDaySinceClosedBanner < 3 && dateUserClosedBanner != null)) {
                    // This offer is shown only when isDimboEligible() is not true, including when
                    // it returns null.
                    return selectedCar.isDimboEligible() != true && !isDiscoverButtonClicked
                }
            }
            "dimbo_lead" -> {
                val hasdimboLeadContract = userRepository.getUserContract(selectedCar.vin, "dimbo_lead".uppercase(Locale.ROOT))
                return (hasdimboLeadContract == null && selectedCar.isDimboEligible() == true) && !isDiscoverButtonClicked
            }
            "remotelev" -> {
                val hasRemoteLevContract = userRepository.getUserContract(selectedCar.vin, "remotelev".uppercase(Locale.getDefault()))
                return (hasRemoteLevContract == null && selectedCar.isEligibleRemoteLev() == true) && !isDiscoverButtonClicked
            }
            "remoteaccess" -> {
                val hasRemoteAccessContract = userRepository.getUserContract(selectedCar.vin, "RACCESS")
                return selectedCar.isEligibleRemoteAccess() == true && (hasRemoteAccessContract == null) && !isDiscoverButtonClicked
            }
            "tmts" -> {
                val hasTmtsContract = userRepository.getUserContract(selectedCar.vin, "tmts".uppercase(Locale.getDefault()))
                return (hasTmtsContract == null && selectedCar.isEligibleTmts() == true) && !isDiscoverButtonClicked
            }
            "play" -> {
                return (selectedCar.isO2XEligible() == true && sharedPreferenceRepository.isPlayEnabled() == true) && !isDiscoverButtonClicked
            }
            "o2x_dongle" -> {
                return (selectedCar.isO2XEligible() == true && sharedPreferenceRepository.isShowOnBoardingO2X(selectedCar.vin) == true) && !isDiscoverButtonClicked
            }
            "videos" -> {
                val videoPlayList = getVideoPlayList(selectedCar)
                return (videoPlayList != null && videoPlayList.isNotEmpty()) && !isDiscoverButtonClicked
            }
            "serviceslist" -> {
                return (selectedCar.isConnectedCar() == true || selectedCar.isZarEligible() == true || selectedCar.hasNac() == true || selectedCar.isEligibleTmts() == true || selectedCar.isNavcoZarEligible() == true || selectedCar.isEligibleRemoteLev() == true) && !isDiscoverButtonClicked
            }
            "plp_member" -> {
                if (sharedPreferenceRepository.isPLPEnabled() != true)
                    return false
                // Loyalty data is read separately for the eligibility and membership fields; this
                // case needs plpMember "1" and plp_no_member needs "0", so any other value shows
                // neither.
                val plpEligible = loyaltyRepository.getLoyaltyData()?.plpEligible == "1" && !isDiscoverButtonClicked
                return plpEligible && loyaltyRepository.getLoyaltyData()?.plpMember == "1"
            }
            "plp_no_member" -> {
                if (sharedPreferenceRepository.isPLPEnabled() != true)
                    return false
                val plpEligible = loyaltyRepository.getLoyaltyData()?.plpEligible == "1" && !isDiscoverButtonClicked
                return plpEligible && loyaltyRepository.getLoyaltyData()?.plpMember == "0"
            }
            "oly_member" -> {
                // Member and non-member offers depend on isOnlyYouMember being "1" or "0"; a
                // missing loyalty record compares as null and hides both.
                if (sharedPreferenceRepository.isOnlyYouEnabled() != true)
                    return false
                return !isDiscoverButtonClicked && ((loyaltyRepository.getLoyaltyData()?.isOnlyYouMember) == "1")
            }
            "oly_no_member" -> {
                if (sharedPreferenceRepository.isOnlyYouEnabled() != true)
                    return false
                return (loyaltyRepository.getLoyaltyData()?.isOnlyYouMember) == "0" && !isDiscoverButtonClicked
            }
            "connectedalarm" -> {
                val hasConnectedAlarmContract = userRepository.getUserContract(selectedCar.vin, "CONNECTEDALARM")
                return selectedCar.isEligibleConnectedAlarm() == true && (hasConnectedAlarmContract == null) && !isDiscoverButtonClicked
            }
        }

        // Reached for unrecognised service codes and for dimbo_discover when it was dismissed
        // fewer than 3 days ago.
        return false
    }
}
