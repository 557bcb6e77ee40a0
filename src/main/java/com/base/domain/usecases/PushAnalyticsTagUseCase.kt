/*
 * Fills in an analytics tagging record with site, locale, user, vehicle and dealer attributes,
 * then pushes it through the tagging repository. The lookups run on a background coroutine, and
 * the screen and page context plus the push run on the main dispatcher. The setters mutate the
 * given TaggingData in place and return the same instance, chained as site, then user, then
 * vehicle, then dealer. The lastOpenedScreen field is shared between calls: screen_view events
 * write it and click or uaeventni events read it.
 */
package com.base.domain.usecases

import com.base.domain.entities.EnumBusinessMYM
import com.base.domain.entities.TaggingData
import com.base.domain.repository.CarRepository
import com.base.domain.repository.ContractRepository
import com.base.domain.repository.CultureConfigurationRepository
import com.base.domain.repository.ResourcesRepository
import com.base.domain.repository.TaggingRepository
import com.base.domain.repository.UserRepository
import com.base.utils.upperCaseFirstLetters
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

class PushAnalyticsTagUseCase(
    private val taggingRepository: TaggingRepository,
    private val cultureConfigurationRepository: CultureConfigurationRepository,
    private val userRepository: UserRepository,
    private val getPreferredDealerUseCase: GetPreferredDealerUseCase,
    private val carRepository: CarRepository,
    private val getPrivacyStateUseCase: GetPrivacyStatusObservableUseCase,
    private val getSelectedCarUseCase: GetSelectedCarUseCase,
    private val getSelectedVinUseCase: GetSelectedVinUseCase,
    private val contractRepository: ContractRepository,
    private val resourcesRepository: ResourcesRepository
) {

    /**
     * Holds the name of the most recent screen_view. It is touched only inside mainScope
     * coroutines, so reads and writes run on the main dispatcher.
     */
    private var lastOpenedScreen = ""

    private val scope = CoroutineScope(Dispatchers.Default)
    private val mainScope = CoroutineScope(Dispatchers.Main)

    /**
     * Returns at once. The try covers only the enrichment, so a failing lookup is logged and no
     * tag is pushed for that call.
     */
    operator fun invoke(taggingData: TaggingData) {
        scope.launch {
            try {
                val tagging = setTagProperty(taggingData)
                // Each call enriches on its own coroutine, so a slow lookup can let a later click
                // reach this block before an earlier screen_view has updated lastOpenedScreen.
                mainScope.launch {
                    updateLastOpenedScreenIfNeeded(taggingData)
                    updateScreenAndPageIfNeeded(taggingData, tagging)
                    taggingRepository.pushTagEvent(tagging)
                }
            } catch (e: Exception) {
                MyMLogger.e(
                    e, "Error in pushing tag: ${e.message}"
                )
            }
        }
    }

    private suspend fun setTagProperty(taggingData: TaggingData): TaggingData {
        taggingData.brand = resourcesRepository.getBrand()
        taggingData.siteTypeLevel1 = resourcesRepository.getSiteTypeLevel1()
        taggingData.siteTypeLevel2 = resourcesRepository.getSiteTypeLevel2()
        taggingData.siteFamily = resourcesRepository.getSiteFamilly()
        taggingData.siteOwner = resourcesRepository.getSiteOwner()
        taggingData.siteTarget = resourcesRepository.getSiteTarget()
        taggingData.siteCategory = resourcesRepository.getBrand()

        // Uses Date.toString, the default Date text format in the device's time zone.
        taggingData.date = Calendar.getInstance().time.toString()
        taggingData.language = cultureConfigurationRepository.getCurrentLocale().language
        taggingData.country =
            cultureConfigurationRepository.getSavedCountry().upperCaseFirstLetters()

        return setUserProperty(taggingData)
    }

    private suspend fun setUserProperty(taggingData: TaggingData): TaggingData {
        // A user counts as logged in ("1") only when their stored email is non-empty.
        userRepository.getUserData()?.let { userData ->
            if (userData.email.isNullOrEmpty()) {
                taggingData.uiLogged = "0"
            } else {
                taggingData.uiLogged = "1"
            }
            // A missing title gives the text "null" here, because toString is called on the null
            // name.
            taggingData.uiGender = userData.title?.name.toString()
            taggingData.uiUser = userData.accountId.toString()
        } ?: run {
            taggingData.uiGender = ""
            taggingData.uiUser = ""
            taggingData.uiLogged = "0"
            taggingData.uiVehicleModelBodystyleLabel = ""
            taggingData.uiVehicleModelBodystyle = ""
            taggingData.uiVehicleEngineType = ""
            taggingData.uiVehicleConnectionState = ""
            return taggingData
        }
        // The vehicle fields are set before the dealer fields, and both are set on the same
        // object.
        return setDealerProperty(setVehiculeProperty(taggingData))
    }

    private suspend fun setDealerProperty(taggingData: TaggingData): TaggingData {
        // This check uses getUserEmail rather than the userData email checked above, so a user can
        // be tagged as logged in yet get empty dealer fields.
        if (userRepository.getUserEmail().isEmpty()) {
            taggingData.uiEDealerSiteGeo = ""
            taggingData.uiEDealerIDLocal = ""
            taggingData.uiEDealerID = ""
            return taggingData
        }
        // Takes the preferred APV dealer: its id goes to the site geo field and its rrdi to both
        // dealer ID fields.
        getPreferredDealerUseCase.invoke(EnumBusinessMYM.APV)?.let { dealer ->
            taggingData.uiEDealerSiteGeo = dealer.id.toString()
            taggingData.uiEDealerIDLocal = dealer.rrdi.toString()
            taggingData.uiEDealerID = dealer.rrdi.toString()
        } ?: run {
            taggingData.uiEDealerSiteGeo = ""
            taggingData.uiEDealerIDLocal = ""
            taggingData.uiEDealerID = ""
        }
        return taggingData
    }

    private suspend fun setVehiculeProperty(taggingData: TaggingData): TaggingData {
        val selectedCar = carRepository.getSelectedCar()
        taggingData.uiVehicleModelBodystyleLabel =
            selectedCar?.shortModel.toString()
        taggingData.uiVehicleModelBodystyle = selectedCar?.lcdv.toString()
        // Vehicle type codes: 3 = hybrid, 4 = electric, 6 = hydrogen
        taggingData.uiVehicleEngineType =
            when (selectedCar?.typeVehicle) {
                3 -> "PHEV (hybrid)"
                4 -> "BEV (electric)"
                6 -> "HK0 (Hydrogen, electric)"
                else -> "ICE (petrol, diesel)"
            }
        taggingData.uiVehicleConnectionState = getVehicleConnectionState()
        // Reads the current value of the privacy observable once, without subscribing.
        taggingData.uiVehiculePrivacyState = getPrivacyStateUseCase.invoke().value.toString()
        return taggingData
    }

    /**
     * Checks run in order: an ordered car returns ORDER before compatibility is tested. For
     * example, a BTA-compatible car whose bta contract has status 2 returns NO_CONNECTED_SERVICES.
     */
    private suspend fun getVehicleConnectionState(): String {
        getSelectedCarUseCase.invoke()?.let { car ->
            if (car.isOrder == true) return "ORDER"
            if (car.isNoneCompatible() || (!car.isBTACompatible())) return "NO_CONNECTED_SERVICES"
            val btaContract =
                contractRepository.getUserContractByType(getSelectedVinUseCase.invoke(), "bta")
            return if (btaContract != null && btaContract.status != 2) "CONNECTED_SERVICES_ACTIVATED"
            else "NO_CONNECTED_SERVICES"
        }
        return "NO_CONNECTED_SERVICES"
    }

    private fun updateLastOpenedScreenIfNeeded(taggingData: TaggingData) {
        if (taggingData.event == "screen_view") {
            // An empty screenName falls back to pageName, so a page-only screen_view still sets
            // the last screen.
            lastOpenedScreen = taggingData.screenName.ifEmpty {
                taggingData.pageName
            }
        }
    }

    private fun updateScreenAndPageIfNeeded(taggingData: TaggingData, target: TaggingData) {
        // Only empty fields are filled, so a click that names its own screen or page keeps it.
        if (taggingData.event == "click" || taggingData.event == "uaeventni") {
            if (taggingData.screenName.isEmpty()) {
                target.screenName = lastOpenedScreen
            }
            if (taggingData.pageName.isEmpty()) {
                target.pageName = lastOpenedScreen
            }
        }
    }
}
