package com.peldeto.mym.dealer.domain.usecases

import android.location.Location
import com.base.domain.entities.AddressMYM
import com.base.domain.entities.BusinessMYM
import com.base.domain.entities.DealerMYM
import com.base.domain.entities.EnumTypeDealerMYM
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.ServicesMYM
import com.base.domain.repository.BOUserServiceRepository
import com.base.domain.repository.CarRepository
import com.base.domain.repository.ParametersRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.repository.UnitServiceRepository
import com.base.domain.repository.UserRepository
import com.peldeto.mym.DealerFilterParam
import com.peldeto.mym.dealer.domain.entities.BOGetAdvisorReviewConfigInfoData
import com.peldeto.mym.dealer.domain.repository.DealerDetailsRepository
import com.peldeto.mmx.dealers.idealers.bo.EnumBusiness
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Rules of the dealer details screen: which businesses and services are listed, ratings, LCV card,
 * address and distance, the preferred dealer and the advisor review configuration.
 */
class DealerDetailsUseCase(
    private val dealerDetailsRepository: DealerDetailsRepository,
    private val boUserServiceRepository: BOUserServiceRepository,
    private val carRepository: CarRepository,
    private val userRepository: UserRepository,
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val parametersRepository: ParametersRepository,
    private val unitServiceRepository: UnitServiceRepository
) {

    /**
     * True when at least one rating block can be shown: the APV note for an APV dealer or the VN
     * note for a VN dealer.
     */
    fun setRatings(isAPV: Boolean, isVN: Boolean, dealerBO: DealerMYM?): Boolean {
        if (dealerBO == null) return false
        return (isAPV && dealerBO.isBlockNoteAPVExist) || (isVN && dealerBO.isBlockNoteVNExist)
    }

    /**
     * True when the selected car is a light commercial vehicle (vehicle type 1 in the back
     * office).
     */
    fun isCommercialVehicle(): Boolean =
        carRepository.getSelectedCar()?.typeVehicle == TYPE_VEHICLE_COMMERCIAL

    /**
     * True when the dealer offers the LCV repair service, that is a service whose code names LCV.
     */
    fun isLCVLicenseAvailable(dealerBO: DealerMYM?): Boolean =
        dealerBO?.services?.any { it.code?.contains(LCV_SERVICE_CODE, ignoreCase = true) == true } == true

    /**
     * The address laid out as the dealer's country writes addresses (UnitServiceRepository's
     * country formats): the address's country, else the country of the dealer's culture
     * ("fr_FR" gives FR). Missing parts are left out.
     */
    fun formatAddress(address: AddressMYM?, dealerBO: DealerMYM?): String {
        if (address == null) return ""
        val countryCode = address.country?.takeIf { it.isNotBlank() }
            ?: dealerBO?.culture?.split('_', '-')?.getOrNull(1)
        return unitServiceRepository.getLocalizedAddress(countryCode, address.line1, address.zipCode, address.city, null)
    }

    /**
     * Distance from the last known position to the dealer, with the user's unit; empty without a
     * position.
     */
    fun getUpdateLocation(lastLocation: Location?, dealer: DealerMYM?): String {
        if (lastLocation == null || dealer == null) return ""
        val dealerLocation = Location("").apply {
            latitude = dealer.latitude?.toDouble() ?: 0.0
            longitude = dealer.longitude?.toDouble() ?: 0.0
        }
        // distanceTo gives metres, so 2500 m becomes 2.5 km.
        val distanceInKm = lastLocation.distanceTo(dealerLocation) / 1000
        return unitServiceRepository.getDistanceWithUnit(distanceInKm)
    }

    /**
     * True when a business filter of the country (any filter type other than "S") has this code.
     */
    fun isBusinessInFilters(businessBo: BusinessMYM?): Boolean {
        val code = businessBo?.code ?: return false
        return getDealerFiltersList().any { it.type != DealerFilterParam.SERVICECODE && it.code == code }
    }

    /**
     * True when a service filter of the country (type "S") has this code.
     */
    fun isServiceInFilters(serviceBO: ServicesMYM?): Boolean {
        val code = serviceBO?.code ?: return false
        return getDealerFiltersList().any { it.type == DealerFilterParam.SERVICECODE && it.code == code }
    }

    /**
     * A business with a description is listed when the country has no dealer filters, otherwise
     * only when it is one of them.
     */
    fun populateAvailableBusinessListView(businessBO: BusinessMYM): Boolean {
        if (businessBO.description.isNullOrEmpty()) return false
        return getDealerFiltersList().isEmpty() || isBusinessInFilters(businessBO)
    }

    /**
     * True when the dealer has the after-sales (APV) business, the only one a user can choose as
     * preferred dealer.
     */
    fun businessBO(dealerBO: DealerMYM?): Boolean =
        dealerBO?.businesses?.any { it.code == EnumBusiness.APV.name } == true

    fun isLcvLantera(): Boolean = sharedPreferenceRepository.isLcvLantera()

    fun isPrdvNative(): Boolean = sharedPreferenceRepository.isPrdvNative()

    fun getDealerFiltersList(): List<DealerFilterParam> = parametersRepository.getDealerFiltersList()

    /**
     * Asks the back office for the APV review configuration of the selected car; the answer comes
     * through registerCarProtocolBOGetAdvisorReviewConfig.
     */
    fun getAdvisorDealerReviewConfiguration() {
        boUserServiceRepository.getAdvisorDealerReviewConfiguration(
            carRepository.getSelectedCarVin(),
            EnumTypeDealerMYM.APV
        )
    }

    /**
     * Starts listening for review configuration answers. Success and failure both reach the
     * callback, success with configData set.
     */
    fun registerCarProtocolBOGetAdvisorReviewConfig(callback: (BOGetAdvisorReviewConfigInfoData) -> Unit) {
        dealerDetailsRepository.registerCallbackBOGetAdvisorReviewConfig { result ->
            when (result) {
                is ResultEvent.Success -> callback(BOGetAdvisorReviewConfigInfoData(configData = result.value))
                is ResultEvent.Failure -> callback(
                    BOGetAdvisorReviewConfigInfoData(result.errorCode ?: -1, result.errorLabel)
                )
            }
        }
        dealerDetailsRepository.registerBus()
    }

    suspend fun addUserPreferredDealer(dealerBO: DealerMYM?): ResultEvent<Boolean> =
        withContext(Dispatchers.Default) {
            val siteGeoId = dealerBO?.id ?: return@withContext ResultEvent.Failure(-999)
            dealerDetailsRepository.addUserPreferredDealer(siteGeoId)
        }

    /**
     * The user has one preferred dealer, so the dealer itself is not sent.
     */
    suspend fun removeUserPreferredDealer(dealerBO: DealerMYM?): ResultEvent<Boolean> =
        withContext(Dispatchers.Default) {
            dealerDetailsRepository.removeUserPreferredDealer()
        }

    fun getSelectedCarVin(): String = carRepository.getSelectedCarVin()

    fun resetCacheForCar() {
        boUserServiceRepository.resetCacheForCar(carRepository.getSelectedCarVin())
    }

    fun deleteOperations() {
        boUserServiceRepository.deleteOperations(userRepository.getUserEmail(), carRepository.getSelectedCarVin())
    }

    companion object {
        private const val TYPE_VEHICLE_COMMERCIAL = 1
        private const val LCV_SERVICE_CODE = "LCV"
    }
}
