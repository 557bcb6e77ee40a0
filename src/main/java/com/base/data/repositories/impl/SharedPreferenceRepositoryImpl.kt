/*
 * Forwards every call in the SharedPreferenceRepository and TokenStorageRepository contracts to
 * one SharedPreferenceDataSource, passing arguments unchanged and returning its results unchanged.
 * The calls include flag checks, URL and text getters, VIN-keyed getters and setters, counters and
 * timestamps, and token accessors. The class holds no state besides that one reference, so nothing
 * is cached here and each read reflects what the data source returns at call time. Any defaults,
 * key naming, per-VIN scoping, null handling or type conversion therefore lives in the data
 * source. Because one object implements both interfaces, the same instance can be given to callers
 * of either.
 */
package com.base.data.repositories.impl

import com.base.authentication.domain.repository.TokenStorageRepository

import com.base.data.datasources.SharedPreferenceDataSource
import com.base.data.datasources.boModels.AssistanceRsaStatus
import com.base.data.datasources.boModels.AssistanceRsaType
import com.base.data.datasources.boModels.SettingsBO
import com.base.domain.entities.ChargeLocatorServiceParam
import com.base.domain.repository.SharedPreferenceRepository
import com.peldeto.bouser.mym.bo.PromotedService
import java.util.Date

/**
 * The injected data source is the only dependency and is never reassigned; whichever instance is
 * supplied decides where values live, and every caller of this repository reaches that same
 * object.
 */
class SharedPreferenceRepositoryImpl(
    private val sharedPreferenceDataSource: SharedPreferenceDataSource
) : SharedPreferenceRepository, TokenStorageRepository {

    /**
     * Flag getters like this return the data source's Boolean as is, with no fallback added here;
     * a default for an unset value, if there is one, comes from the data source.
     */
    override fun isSendToNavEnable(): Boolean = sharedPreferenceDataSource.isSendToNavEnable()

    /**
     * The VIN goes first in most per-vehicle setters, but setLastBTATripsUpdateTime,
     * setLastBTAAlertsUpdateTime and setO2XFetchFromLocalDBEnabled take it last, so check the
     * order when adding a new per-VIN method.
     */
    override fun setShownDestination(vin: String, shownDestination: Boolean) {
        sharedPreferenceDataSource.setShownDestination(vin, shownDestination)
    }

    /**
     * The VIN is forwarded exactly as given, with no trimming or case change here, so any
     * normalization must happen in the caller or the data source.
     */
    override fun isShownDestination(vin: String): Boolean =
        sharedPreferenceDataSource.isShownDestination(vin)

    override fun isEVDisclaimerShown(): Boolean = sharedPreferenceDataSource.isEVDisclaimerShown()

    override fun setEVDisclaimerShown(isShown: Boolean) {
        sharedPreferenceDataSource.setEVDisclaimerShown(isShown)
    }

    override fun setShowOnBoardingO2X(vin: String, showing: Boolean) {
        sharedPreferenceDataSource.setShowOnBoardingO2X(vin, showing)
    }

    override fun isShowOnBoardingO2X(vin: String): Boolean =
        sharedPreferenceDataSource.isShowOnBoardingO2X(vin)

    override fun isO2xServiceEnable(): Boolean = sharedPreferenceDataSource.isO2xServiceEnable()

    /**
     * Declared non-null, unlike getCustomerHelpFaq or customerHelpEmail, so callers never need a
     * null check on this value.
     */
    override fun getO2xPhoneSOS(): String = sharedPreferenceDataSource.getO2xPhoneSOS()

    override fun isO2xMaintenanceEnable(): Boolean =
        sharedPreferenceDataSource.isO2xMaintenanceEnable()

    override fun isO2xBoutiqueEnable(): Boolean = sharedPreferenceDataSource.isO2xBoutiqueEnable()

    /**
     * The URL getters in this block are non-null, while getBrandUpdateWindowsURL,
     * getBrandUpdateMacURL, getInfoFuelUrl, getHivebriteUrl and getPLPTermsAndConditionsUrl are
     * nullable; callers must follow each signature rather than assume one rule for all URLs.
     */
    override fun getO2xServiceURL(): String = sharedPreferenceDataSource.getO2xServiceURL()

    override fun getO2xMaintenanceURL(): String = sharedPreferenceDataSource.getO2xMaintenanceURL()
    override fun getO2xBoutiqueURL(): String = sharedPreferenceDataSource.getO2xBoutiqueURL()

    override fun getCbuddyIconUrl(): String = sharedPreferenceDataSource.getCbuddyIconUrl()

    override fun isEvRoutingAppEnabled(): Boolean =
        sharedPreferenceDataSource.isEvRoutingAppEnabled()

    override fun getEvRoutingAppIcon(): String = sharedPreferenceDataSource.getEvRoutingAppIcon()

    /**
     * With an expression body and no declared return type, this override takes its return type
     * from the data source call, so a change to that call's return type must stay compatible with
     * the interface or this line stops compiling.
     */
    override fun setEvRoutingAppDeeplink(isSet: Boolean) =
        sharedPreferenceDataSource.setEvRoutingAppDeeplink(isSet)

    override fun isEvRoutingAppDeeplink(): Boolean =
        sharedPreferenceDataSource.isEvRoutingAppDeeplink()

    override fun isAssistanceRsaEnable(): Boolean =
        sharedPreferenceDataSource.isAssistanceRsaEnable()

    /**
     * Unlike deleteIdForKeepTrack, this accepts a null VIN and passes it through, yet still
     * returns a non-null String, so the null case is resolved inside the data source.
     */
    override fun getIdForKeepTrack(vin: String?): String =
        sharedPreferenceDataSource.getIdForKeepTrack(vin)

    override fun getAssistanceBrandPhone(): String =
        sharedPreferenceDataSource.getAssistanceBrandPhone()

    /**
     * Nullable list, whereas getAssistanceRsaStatuses returns a non-null list; callers of this
     * getter must handle null as well as an empty list.
     */
    override fun getAssistanceRsaTypes(): List<AssistanceRsaType>? =
        sharedPreferenceDataSource.getAssistanceRsaTypes()

    override fun saveSubmission(vin: String, id: String) =
        sharedPreferenceDataSource.saveSubmission(vin, id)

    override fun getAssistanceRsaStatuses(): List<AssistanceRsaStatus> =
        sharedPreferenceDataSource.getAssistanceRsaStatuses()

    /**
     * Requires a non-null VIN, unlike getIdForKeepTrack, so a caller holding a nullable VIN must
     * check it before calling.
     */
    override fun deleteIdForKeepTrack(vin: String) =
        sharedPreferenceDataSource.deleteIdForKeepTrack(vin)

    /**
     * Nullable, so callers must handle a missing value before using it.
     */
    override fun getCustomerHelpFaq(): String? = sharedPreferenceDataSource.getCustomerHelpFaq()

    /**
     * The Long is passed through with no unit or epoch conversion in this class.
     */
    override fun getLastBTATripsUpdateTime(vin: String): Long {
        return sharedPreferenceDataSource.getLastBTATripsUpdateTime(vin)
    }

    /**
     * The update time comes before the VIN here; because the types are Long and String, swapping
     * them will not compile.
     */
    override fun setLastBTATripsUpdateTime(updateTime: Long, vin: String) {
        sharedPreferenceDataSource.setLastBTATripsUpdateTime(updateTime, vin)
    }

    override fun getLastBTAAlertsUpdateTime(vin: String): Long {
        return sharedPreferenceDataSource.getLastBTAAlertsUpdateTime(vin)
    }

    override fun setLastBTAAlertsUpdateTime(updateTime: Long, vin: String) {
        sharedPreferenceDataSource.setLastBTAAlertsUpdateTime(updateTime, vin)
    }

    override fun isScanMyCarEnable(): Boolean = sharedPreferenceDataSource.isScanMyCarEnable()

    /**
     * Nullable result, so callers must handle a VIN with nothing recorded.
     */
    override fun getLastMileCheckForTrip(vin: String): String? =
        sharedPreferenceDataSource.getLastMileCheckForTrip(vin)

    override fun hideLastMileForTrip(vin: String, lastMileCheck: String) {
        sharedPreferenceDataSource.hideLastMileForTrip(vin, lastMileCheck)
    }

    /**
     * Accepts a null VIN, unlike hideLastMileForTrip and getLastMileCheckForTrip; the meaning of
     * null is decided by the data source.
     */
    override fun clearLastMileForTrip(vin: String?) {
        sharedPreferenceDataSource.clearLastMileForTrip(vin)
    }

    override fun urlCGU(): String = sharedPreferenceDataSource.urlCGU()
    /**
     * Returns a java.util.Date or null as is; any comparison against the current time must handle
     * null first.
     */
    override fun getDateUserClosedPromotedServiceDimboDiscover(vin: String): Date? =
        sharedPreferenceDataSource.getDateUserClosedPromotedServiceDimboDiscover(vin)

    /**
     * Only the VIN is passed, with no date, so any timestamp recorded for it is produced by the
     * data source rather than by the caller.
     */
    override fun saveUserDiscoveredDimboDiscoverPromotedService(vin: String) {
        sharedPreferenceDataSource.saveUserDiscoveredDimboDiscoverPromotedService(vin)
    }

    override fun getDateUserClosedPromotedServicesBanner(vin: String): Date? =
        sharedPreferenceDataSource.getDateUserClosedPromotedServicesBanner(vin)

    /**
     * Nullable, while setPromotedServices accepts only a non-null list; callers of this getter
     * cannot assume a list is present.
     */
    override fun getPromotedServices(): List<PromotedService>? =
        sharedPreferenceDataSource.getPromotedServices()

    override fun setPromotedServices(list: List<PromotedService>) {
        sharedPreferenceDataSource.setPromotedServices(list)
    }

    override fun saveUserClosedPromotedServicesBanner(vin: String) {
        sharedPreferenceDataSource.saveUserClosedPromotedServicesBanner(vin)
    }

    /**
     * Write-only here: this class exposes no matching getter.
     */
    override fun setCultureSavedUpdateNeeded(isCultureSaved: Boolean) {
        sharedPreferenceDataSource.setCultureSavedUpdateNeeded(isCultureSaved)
    }

    /**
     * A null token is forwarded rather than skipped, so what null does to the stored token is up
     * to the data source.
     */
    override fun setMyMToken(mymToken: String?) {
        sharedPreferenceDataSource.setMyMToken(mymToken)
    }

    /**
     * Nullable; callers must handle the absence of a token before using it in requests.
     */
    override fun getMyMToken(): String? = sharedPreferenceDataSource.getMyMToken()

    override fun isWelcomeTimeline(): Boolean = sharedPreferenceDataSource.isWelcomeTimeline()

    override fun setWelcomeTimeline(welcomeTimeline: Boolean) {
        sharedPreferenceDataSource.setWelcomeTimeline(welcomeTimeline)
    }

    override fun getCurrentMaintenancePerformedId(): Long =
        sharedPreferenceDataSource.getCurrentMaintenancePerformedId()

    /**
     * Expression-bodied like the other one-line setters, so its result type is inferred from the
     * data source call and must fit the interface's declared type.
     */
    override fun setCurrentMaintenancePerformedId(performedId: Long) =
        sharedPreferenceDataSource.setCurrentMaintenancePerformedId(performedId)

    override fun setCurrentMaintenanceTab(tabNumber: Int) =
        sharedPreferenceDataSource.setCurrentMaintenanceTab(tabNumber)

    override fun getCurrentMaintenanceTab(): Int =
        sharedPreferenceDataSource.getCurrentMaintenanceTab()

    override fun getPrefRateAppFirstViewDate(): Long =
        sharedPreferenceDataSource.getPrefRateAppFirstViewDate()

    override fun setPrefRateAppFirstViewDate(date: Long) {
        sharedPreferenceDataSource.setPrefRateAppFirstViewDate(date)
    }

    /**
     * The count is an Int with no bounds check here; this class offers no increment call, so
     * raising the count means a get followed by a separate set.
     */
    override fun getPrefRateAppCountViews(): Int =
        sharedPreferenceDataSource.getPrefRateAppCountViews()

    override fun setPrefRateAppCountViews(count: Int) {
        sharedPreferenceDataSource.setPrefRateAppCountViews(count)
    }

    /**
     * Write-only here: no getter for this value exists in this class.
     */
    override fun ignorePopupLikeApp(isIgnore: Boolean) {
        sharedPreferenceDataSource.ignorePopupLikeApp(isIgnore)
    }

    override fun setPrefLastUpdateRequestReloadData(date: Long) {
        sharedPreferenceDataSource.setPrefLastUpdateRequestReloadData(date)
    }

    override fun getPrefLastUpdateRequestReloadData(): Long =
        sharedPreferenceDataSource.getPrefLastUpdateRequestReloadData()

    /**
     * Nullable, and paired with setCatToken below, which also accepts null and forwards it
     * unchanged.
     */
    override fun getCatToken(): String? = sharedPreferenceDataSource.getCatToken()
    override fun setCatToken(catToken: String?) {
        sharedPreferenceDataSource.setCatToken(catToken)
    }

    /**
     * The whole SettingsBO is handed over in one call; this class reads none of its fields.
     */
    override fun setSettings(settingsBO: SettingsBO) {
        sharedPreferenceDataSource.setSettings(settingsBO)
    }

    override fun isDisableDimboCongrats(vin: String): Boolean =
        sharedPreferenceDataSource.isDisableDimboCongrats(vin)

    override fun setDisableDimboCongrats(vin: String) {
        sharedPreferenceDataSource.setDisableDimboCongrats(vin)
    }

    override fun isTimeLineToDo(): Boolean = sharedPreferenceDataSource.isTimeLineToDo()
    override fun setTimelineToDo(isFirstTime: Boolean) {
        sharedPreferenceDataSource.setTimelineToDo(isFirstTime)
    }

    override fun isTimeLinePerformed(): Boolean = sharedPreferenceDataSource.isTimeLinePerformed()
    override fun setTimelinePerformed(isFirstTime: Boolean) {
        sharedPreferenceDataSource.setTimelinePerformed(isFirstTime)
    }

    /**
     * Each enable check in this part of the class is a separate data source call; none is derived
     * from another here.
     */
    override fun isDealerLocatorEnable(): Boolean = sharedPreferenceDataSource.isDealerLocatorEnable()

    override fun getContactFrom(): String = sharedPreferenceDataSource.getContactFrom()

    override fun getLogIncidentURL(): String = sharedPreferenceDataSource.getLogIncidentURL()

    override fun isOnlyLastTripEnable(): Boolean = sharedPreferenceDataSource.isOnlyLastTripEnable()

    /**
     * Expression-bodied; its reader, isFirstTimePrecond, appears further down the class.
     */
    override fun setFirstTimePrecond(value: Boolean) =
        sharedPreferenceDataSource.setFirstTimePrecond(value)

    override fun isBrandUpdateEnable(): Boolean = sharedPreferenceDataSource.isBrandUpdateEnable()

    override fun getBrandUpdateWindowsURL(): String? =
        sharedPreferenceDataSource.getBrandUpdateWindowsURL()

    override fun getBrandUpdateMacURL(): String? = sharedPreferenceDataSource.getBrandUpdateMacURL()

    /**
     * This pair is separate from getMileageUpdateEnable and getMileageFlagUpdatedManually; this
     * class does not link the values of any of them.
     */
    override fun isMileageUpdated(): Boolean = sharedPreferenceDataSource.isMileageUpdated()
    override fun setMileageUpdate(flag: Boolean) {
        sharedPreferenceDataSource.setMileageUpdate(flag)
    }

    override fun isSamsEnabled(): Boolean = sharedPreferenceDataSource.isSamsEnabled()
    override fun isPlayListVideoEnabled(): Boolean =
        sharedPreferenceDataSource.isPlayListVideoEnabled()

    override fun isVoyantsEnabled(): Boolean = sharedPreferenceDataSource.isVoyantsEnabled()

    override fun getUrlVoyants(): String = sharedPreferenceDataSource.getUrlVoyants()

    override fun isSmartAppsEnable(): Boolean = sharedPreferenceDataSource.isSmartAppsEnable()

    override fun isCentralPRDV(): Boolean = sharedPreferenceDataSource.isCentralPRDV()

    override fun getPrdvUrl(): String = sharedPreferenceDataSource.getPrdvUrl()

    override fun isPrdvNative(): Boolean = sharedPreferenceDataSource.isPrdvNative()

    override fun isOcrAwsEnable(): Boolean = sharedPreferenceDataSource.isOcrAwsEnable()

    /**
     * Nullable, unlike customerHelpTel below, which returns a non-null String.
     */
    override fun customerHelpEmail(): String? = sharedPreferenceDataSource.customerHelpEmail()

    /**
     * The override name differs from the data source method it calls, getCustomerHelpTel, so
     * searching for one name will not find the other.
     */
    override fun customerHelpTel(): String = sharedPreferenceDataSource.getCustomerHelpTel()

    override fun isPrdvActive(): Boolean = sharedPreferenceDataSource.isPrdvActive()

    override fun isAlertListViewed(): Boolean = sharedPreferenceDataSource.isAlertListViewed()

    override fun setAlertListViewed(flag: Boolean) {
        sharedPreferenceDataSource.setAlertListViewed(flag)
    }

    override fun isTMTSAlertEnabled(): Boolean = sharedPreferenceDataSource.isTMTSAlertEnabled()

    override fun getChargeLocatorService(): ChargeLocatorServiceParam? =
        sharedPreferenceDataSource.getChargeLocatorService()

    override fun isLcvLantera(): Boolean = sharedPreferenceDataSource.isLcvLantera()
    /**
     * Nullable on read, while putSettingsUpdate accepts only a non-null String.
     */
    override fun getSettingsUpdate(): String? = sharedPreferenceDataSource.getSettingsUpdate()

    override fun putSettingsUpdate(settingsUpdate: String) {
        sharedPreferenceDataSource.putSettingsUpdate(settingsUpdate)
    }

    override fun isChargingTipsFaqEnable(): Boolean =
        sharedPreferenceDataSource.isChargingTipsFaqEnable()

    override fun isDIMBOAlertVisible(): Boolean = sharedPreferenceDataSource.isDIMBOAlertVisible()

    override fun setDIMBOAlertVisible(flag: Boolean) {
        sharedPreferenceDataSource.setDIMBOAlertVisible(flag)
    }

    /**
     * Write-only here, like setCultureSavedUpdateNeeded and setPrefScanMyCarVehicleDownloadAction;
     * none of them has a getter in this class.
     */
    override fun setHomeUIUpdate(flag: Boolean) {
        sharedPreferenceDataSource.setHomeUIUpdate(flag)
    }

    override fun isChargeLocatorOnBoardingAlreadyDisplayed(): Boolean =
        sharedPreferenceDataSource.isChargeLocatorOnBoardingAlreadyDisplayed()

    override fun setChargeLocatorOnBoardingAlreadyDisplayed(isAlreadyDisplay: Boolean) {
        sharedPreferenceDataSource.setChargeLocatorOnBoardingAlreadyDisplayed(isAlreadyDisplay)
    }

    /**
     * An Int, passed through unchanged with setVersionCode below.
     */
    override fun getVersionCode(): Int = sharedPreferenceDataSource.getVersionCode()

    override fun setVersionCode(ver: Int) {
        sharedPreferenceDataSource.setVersionCode(ver)
    }

    override fun isOnlyYouEnabled(): Boolean = sharedPreferenceDataSource.isOnlyYouEnabled()

    override fun isPrivilegesEnabled(): Boolean = sharedPreferenceDataSource.isPrivilegesEnabled()

    override fun setMaintenanceDisplayTypeForVin(vin: String, displayType: String) {
        sharedPreferenceDataSource.setMaintenanceDisplayTypeForVin(vin, displayType)
    }

    override fun getMaintenanceDisplayTypeForVin(vin: String): String =
        sharedPreferenceDataSource.getMaintenanceDisplayTypeForVin(vin)

    override fun isFirstTimePrecond(): Boolean = sharedPreferenceDataSource.isFirstTimePrecond()

    /**
     * The nullable Boolean is forwarded as is, and isUpgraded returns Boolean?, so null is a third
     * state, distinct from false, that readers must handle.
     */
    override fun setUpgraded(upgraded: Boolean?) {
        sharedPreferenceDataSource.setUpgraded(upgraded)
    }

    /**
     * Nullable Boolean, like getAppHubEnable and getInfoFuelEnable; callers decide what null
     * means, because no default is applied here.
     */
    override fun getMileageUpdateEnable(): Boolean? =
        sharedPreferenceDataSource.getMileageUpdateEnable()

    override fun getAppHubEnable(): Boolean? = sharedPreferenceDataSource.getAppHubEnable()

    override fun getInfoFuelEnable(): Boolean? = sharedPreferenceDataSource.getInfoFuelEnable()

    override fun getInfoFuelUrl(): String? = sharedPreferenceDataSource.getInfoFuelUrl()

    override fun setPrefScanMyCarVehicleDownloadAction(flag: Boolean) {
        sharedPreferenceDataSource.setPrefScanMyCarVehicleDownloadAction(flag)
    }
    override fun isUpgraded(): Boolean? = sharedPreferenceDataSource.isUpgraded()

    /**
     * The Long is returned unconverted; it pairs with setLastTimeShowedPopUp, which stores the
     * value the caller passes.
     */
    override fun getLastTimeShowedPopUp(): Long = sharedPreferenceDataSource.getLastTimeShowedPopUp()

    override fun setLastTimeShowedPopUp(lastTime: Long) {
        sharedPreferenceDataSource.setLastTimeShowedPopUp(lastTime)
    }

    override fun getPopUpYesClicked(): Boolean = sharedPreferenceDataSource.getPopUpYesClicked()

    override fun setPopUpYesClicked(clicked: Boolean) {
        sharedPreferenceDataSource.setPopUpYesClicked(clicked)
    }

    override fun setOnlyYouMember(onlyYouFlag: Boolean) {
        sharedPreferenceDataSource.setOnlyYouMember(onlyYouFlag)
    }

    override fun isOnlyYouMember(): Boolean = sharedPreferenceDataSource.isOnlyYouMember()

    /**
     * Calls comingFromOnlyYouPresentation, whose name lacks the is prefix this override uses.
     */
    override fun isComingFromOnlyYouPresentation(): Boolean =
        sharedPreferenceDataSource.comingFromOnlyYouPresentation()

    override fun setComingFromOnlyYouPresentation(flag: Boolean) {
        sharedPreferenceDataSource.setComingFromOnlyYouPresentation(flag)
    }


    override fun getSsoUrl(): String =
        sharedPreferenceDataSource.getSsoUrl()

    /**
     * Nullable, unlike getSsoUrl just above.
     */
    override fun getHivebriteUrl(): String? =
        sharedPreferenceDataSource.getHivebriteUrl()

    override fun isDrivingDataEnable(): Boolean {
        return sharedPreferenceDataSource.isDrivingDataEnable()
    }

    /**
     * These identifier and event getters return non-null Strings and are read-only here, since
     * this class has no setter for any of them.
     */
    override fun getUsabillaAppId(): String {
        return sharedPreferenceDataSource.getUsabillaAppId()
    }

    override fun getUsabillaFormId(): String {
        return sharedPreferenceDataSource.getUsabillaFormId()
    }

    override fun getUsabillaEventsHome(): String {
        return sharedPreferenceDataSource.getUsabillaEventsHome()
    }

    override fun getUsabillaEventsDriving(): String {
        return sharedPreferenceDataSource.getUsabillaEventsDriving()
    }

    override fun getUsabillaEventsMaintenance(): String {
        return sharedPreferenceDataSource.getUsabillaEventsMaintenance()
    }

    override fun getUsabillaEventsVehicle(): String {
        return sharedPreferenceDataSource.getUsabillaEventsVehicle()
    }

    override fun getUsabillaEventsPreconditioning(): String {
        return sharedPreferenceDataSource.getUsabillaEventsPreconditioning()
    }

    /**
     * The VIN-keyed getter pairs with setShowDialogInactivity below, which is expression-bodied
     * and takes the VIN first.
     */
    override fun showDialogInactivity(vin: String): Boolean =
        sharedPreferenceDataSource.showDialogInactivity(vin)

    override fun setShowDialogInactivity(vin: String, isShown: Boolean) =
        sharedPreferenceDataSource.setShowDialogInactivity(vin, isShown)

    override fun getSettingsInfo(): String? =
        sharedPreferenceDataSource.getSettingsInfo()

    override fun isDrivingDataVisible(): Boolean =
        sharedPreferenceDataSource.isDrivingDataVisible()

    override fun setDrivingDataVisible(isDriving: Boolean) {
        sharedPreferenceDataSource.setDrivingDataVisible(isDriving)
    }

    override fun isValetEnabled(): Boolean {
        return sharedPreferenceDataSource.isValetEnabled()
    }

    /**
     * Both this check and setDiscoverButtonClicked take a String rather than a Boolean, and the
     * String is forwarded unchanged.
     */
    override fun isDiscoverButtonClicked(flag: String): Boolean =
        sharedPreferenceDataSource.isDiscoverButtonClicked(flag)

    override fun setDiscoverButtonClicked(isClicked: String) =
        sharedPreferenceDataSource.setDiscoverButtonClicked(isClicked)

    override fun isRemoteLevEnabled(): Boolean = sharedPreferenceDataSource.isRemoteLevEnabled()
    /**
     * Takes no argument, so the value later returned by getLastConnectedMessage is produced by the
     * data source, not supplied by the caller.
     */
    override fun updateLastConnectedMessage() {
        sharedPreferenceDataSource.updateLastConnectedMessage()
    }

    override fun getLastConnectedMessage(): String? {
        return sharedPreferenceDataSource.getLastConnectedMessage()
    }

    /**
     * Int getter and expression-bodied setter, both forwarded without range checks.
     */
    override fun getPrivacyNotificationId(): Int =
        sharedPreferenceDataSource.getPrivacyNotificationId()

    override fun setPrivacyNotificationId(id: Int) =
        sharedPreferenceDataSource.setPrivacyNotificationId(id)

    /**
     * Non-null String on both read and write, unlike setters elsewhere in this class that accept
     * null.
     */
    override fun getPrivacyState(): String = sharedPreferenceDataSource.getPrivacyState()

    override fun setPrivacyState(state: String) = sharedPreferenceDataSource.setPrivacyState(state)

    override fun isMaintenancePerformedEnable(): Boolean =
        sharedPreferenceDataSource.isMaintenancePerformedEnable()

    override fun setPerformedMaintenanceFlag(flag: Boolean) =
        sharedPreferenceDataSource.setPerformedMaintenanceFlag(flag)

    override fun setDoNotShowBannerButton(isClicked: Boolean) =
        sharedPreferenceDataSource.setDoNotShowBannerButton(isClicked)

    override fun getDoNotShowBannerButton(): Boolean =
        sharedPreferenceDataSource.getDoNotShowBannerButton()


    /**
     * Expression-bodied with no argument, so whatever is cleared is decided entirely by the data
     * source.
     */
    override fun clearWelcomeTimeline() = sharedPreferenceDataSource.clearWelcomeTimeline()

    /**
     * A null date is forwarded, and this class adds no parsing or comparison; the data source
     * makes the whole decision.
     */
    override fun needCGURevalidation(cguValidationDate: String?): Boolean =
        sharedPreferenceDataSource.needCGURevalidation(cguValidationDate)

    override fun getAccessoriesStoreUrl(): String =
        sharedPreferenceDataSource.getAccessoriesStoreUrl()

    override fun getUpdateNewReleaseVersionShown(): String =
        sharedPreferenceDataSource.getUpdateNewReleaseVersionShown()

    /**
     * The setter accepts null, but getUpdateNewReleaseVersionShown returns a non-null String, so
     * readers never see null from this pair.
     */
    override fun setUpdateNewReleaseVersionShown(version: String?) =
        sharedPreferenceDataSource.setUpdateNewReleaseVersionShown(version)

    /**
     * Writes take a nullable Date, but the matching getters return Long; this class does no
     * conversion, so the Date-to-Long mapping happens in the data source.
     */
    override fun setUpdateManagementDateShownMYM(date: Date?) =
        sharedPreferenceDataSource.setUpdateManagementDateShownMYM(date)

    override fun setUpdateManagementDateShownOS(date: Date?) =
        sharedPreferenceDataSource.setUpdateManagementDateShownOS(date)

    override fun getUpdateManagementDateShownOS(): Long =
        sharedPreferenceDataSource.getUpdateManagementDateShownOS()

    override fun getUpdateManagementDateShownMYM(): Long =
        sharedPreferenceDataSource.getUpdateManagementDateShownMYM()

    /**
     * An Int counter with no increment helper; changing it takes a get followed by a set.
     */
    override fun getUpdateManagementMessageCounterMYM(): Int =
        sharedPreferenceDataSource.getUpdateManagementMessageCounterMYM()

    override fun setUpdateManagementMessageCounterMYM(counter: Int) =
        sharedPreferenceDataSource.setUpdateManagementMessageCounterMYM(counter)

    override fun getMileageFlagUpdatedManually(): Boolean =
        sharedPreferenceDataSource.getMileageFlagUpdatedManually()

    override fun setMileageFlagUpdatedManually(isMileageFlagUpdatedManually: Boolean) =
        sharedPreferenceDataSource.setMileageFlagUpdatedManually(isMileageFlagUpdatedManually)

    /**
     * Nullable Boolean like the PLP and courtesy checks below; null is passed to callers
     * unchanged.
     */
    override fun isPLPEnabled(): Boolean? = sharedPreferenceDataSource.isPLPEnabled()

    override fun isPLPAccessoriesEnabled(): Boolean? =
        sharedPreferenceDataSource.isPLPAccessoriesEnabled()

    override fun isVehicleCourtesyEnabled(): Boolean? =
        sharedPreferenceDataSource.isVehicleCourtesyEnabled()


    override fun getPLPTermsAndConditionsUrl(): String? =
        sharedPreferenceDataSource.getPLPTermsAndConditionsUrl()

    override fun getSFIDEligibility(): String? = sharedPreferenceDataSource.getSFIDEligibility()

    override fun getConnectedInsuranceQuoteUrl(): String =
        sharedPreferenceDataSource.getConnectedInsuranceQuoteUrl()

    override fun isOwnerManualEnabled(): Boolean? = sharedPreferenceDataSource.isOwnerManualEnabled()

    override fun getOwnerManualUrl(): String = sharedPreferenceDataSource.getOwnerManualUrl()

    override fun getConnectedInsuranceAppointmentUrl(): String =
        sharedPreferenceDataSource.getConnectedInsuranceAppointmentUrl()

    /**
     * getSavedVersion and setCurrentVersion use different data source methods from
     * getCurrentAppVersion further down, so do not assume the two getters return the same value.
     */
    override fun getSavedVersion(): String = sharedPreferenceDataSource.getSavedVersion()

    override fun setCurrentVersion(currentVersion: String) =
        sharedPreferenceDataSource.setCurrentVersion(currentVersion)

    override fun getMapVersionSeenState(vin: String): String =
        sharedPreferenceDataSource.getMapVersionSeenState(vin)

    override fun setMapVersionSeenState(vin: String, data: String) =
        sharedPreferenceDataSource.setMapVersionSeenState(vin, data)

    override fun getSoftVersionSeenState(vin: String): String =
        sharedPreferenceDataSource.getSoftVersionSeenState(vin)

    override fun setSoftVersionSeenState(vin: String, data: String) =
        sharedPreferenceDataSource.setSoftVersionSeenState(vin, data)

    /**
     * The getter says Drawer and the setter says Badge; each calls the data source method of the
     * same name, so whether they reach the same entry is decided there.
     */
    override fun isMapSoftTabDrawerCountShown(vin: String): Boolean =
        sharedPreferenceDataSource.isMapSoftTabDrawerCountShown(vin)

    override fun setMapSoftTabBadgeCountShown(vin: String, isShown: Boolean) =
        sharedPreferenceDataSource.setMapSoftTabBadgeCountShown(vin, isShown)

    /**
     * Accepts a null VIN, unlike the other map and soft methods above, and forwards it unchanged.
     */
    override fun clearMapSoftData(vin: String?) =
        sharedPreferenceDataSource.clearMapSoftData(vin)

    override fun getCurrentAppVersion(): String = sharedPreferenceDataSource.getCurrentAppVersion()

    override fun isPrdvQuoteEnabled(): Boolean = sharedPreferenceDataSource.isPrdvQuoteEnabled()

    /**
     * The setter accepts null, while getWhatsNewLaunchDate returns a non-null String.
     */
    override fun setWhatsNewLaunchDate(launchDate: String?) =
        sharedPreferenceDataSource.setWhatsNewLaunchDate(launchDate)

    override fun getWhatsNewLaunchDate(): String =
        sharedPreferenceDataSource.getWhatsNewLaunchDate()

    override fun setClearTripFilterData(clearTripFilter: Boolean) =
        sharedPreferenceDataSource.setClearTripFilterData(clearTripFilter)

    override fun getClearTripFilterData(): Boolean =
        sharedPreferenceDataSource.getClearTripFilterData()

    override fun isPlayEnabled(): Boolean = sharedPreferenceDataSource.isPlayEnabled()

    override fun getPlayStoreUrl(): String = sharedPreferenceDataSource.getPlayStoreUrl()

    /**
     * The VIN comes first here, and the getter below takes the same VIN and returns a plain
     * Boolean.
     */
    override fun setPrefForceRefreshActivationStep(vin: String, refresh: Boolean) {
        sharedPreferenceDataSource.setPrefForceRefreshActivationStep(vin, refresh)
    }

    override fun getPrefForceRefreshActivationStep(vin: String): Boolean =
        sharedPreferenceDataSource.getPrefForceRefreshActivationStep(vin)

    override fun setAlreadyTripReceived(vin: String, isTripReceived: Boolean) =
        sharedPreferenceDataSource.setAlreadyTripReceived(vin, isTripReceived)

    override fun isAlreadyTripReceived(vin: String): Boolean =
        sharedPreferenceDataSource.isAlreadyTripReceived(vin)

    override fun isWebRadioEnable(): Boolean = sharedPreferenceDataSource.isWebRadioEnable()

    override fun isO2XFetchFromLocalDBEnabled(vin: String): Boolean =
        sharedPreferenceDataSource.isO2XFetchFromLocalDBEnabled(vin)

    /**
     * The flag comes before the VIN here, the reverse of setAlreadyTripReceived just above.
     */
    override fun setO2XFetchFromLocalDBEnabled(flag: Boolean, vin: String) {
        sharedPreferenceDataSource.setO2XFetchFromLocalDBEnabled(flag, vin)
    }

    override fun isRlevPushNotifEnabled(): Boolean =
        sharedPreferenceDataSource.isRlevPushNotifEnabled()

    /**
     * Non-null; note the EV capitalization, which differs from the Ev used by getEvRoutingAppIcon
     * and isEvRoutingAppEnabled.
     */
    override fun getEVRoutingAppPackageName(): String =
        sharedPreferenceDataSource.getEVRoutingAppPackageName()
}
