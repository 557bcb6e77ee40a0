/*
 * Declares one contract for reading and writing the app's locally persisted values: flags, URLs,
 * counters, timestamps and per-vehicle markers, plus the token accessors it inherits. Many members
 * come in get/set or is/set pairs over the same stored value, and a setter writes what its
 * matching getter reads. Members that take a vin keep separate state for each vehicle, while the
 * rest hold one value for the whole app. Some getters return nullable types, so callers must
 * handle an absent value. The others return plain String, Boolean, Int or Long with no null case.
 */
package com.base.domain.repository

import com.base.authentication.domain.repository.TokenStorageRepository
import com.base.data.datasources.boModels.AssistanceRsaStatus
import com.base.data.datasources.boModels.AssistanceRsaType
import com.base.data.datasources.boModels.SettingsBO
import com.base.domain.entities.ChargeLocatorServiceParam
import com.peldeto.bouser.mym.bo.PromotedService
import java.util.Date

/**
 * Extends TokenStorageRepository, so any implementation also serves as token storage; the four
 * token accessors at the end of the body re-declare those members with override.
 */
interface SharedPreferenceRepository : TokenStorageRepository {

    fun urlCGU(): String
    fun updateLastConnectedMessage()
    /**
     * Keyed by vin, so each vehicle keeps its own answer; setShowDialogInactivity writes the value
     * for the vin it is given.
     */
    fun showDialogInactivity(vin: String): Boolean
    fun setShowDialogInactivity(vin: String, isShown: Boolean)

    fun isWelcomeTimeline(): Boolean
    fun setWelcomeTimeline(welcomeTimeline: Boolean)

    fun isDrivingDataVisible(): Boolean
    fun setDrivingDataVisible(drivingDataVisible: Boolean)

    /**
     * Named as the writer for isTimeLineToDo, as setTimelinePerformed is for isTimeLinePerformed;
     * its parameter name isFirstTime matches neither getter name.
     */
    fun setTimelineToDo(isFirstTime: Boolean)

    /**
     * Empty for a VIN for which setSoftVersionSeenState has never been called.
     */
    fun getSoftVersionSeenState(vin: String): String

    /**
     * Writes the per-vin string that getSoftVersionSeenState reads; the map-version pair below has
     * the same shape with its own per-vin value.
     */
    fun setSoftVersionSeenState(vin: String, data: String)


    fun getMapVersionSeenState(vin: String): String

    fun setMapVersionSeenState(vin: String, data: String)

    /**
     * Takes the validation date as a nullable String rather than a Date, so parsing it and
     * deciding what a null date means are left to the implementation.
     */
    fun needCGURevalidation(cguValidationDate: String?) : Boolean

    fun isTMTSAlertEnabled(): Boolean
    /**
     * Unlike many flags here, these return Boolean?, so callers get a null case besides true and
     * false and must decide how to treat it.
     */
    fun isPLPEnabled(): Boolean?
    fun isPLPAccessoriesEnabled(): Boolean?
    fun getPLPTermsAndConditionsUrl(): String?
    fun getAccessoriesStoreUrl(): String
    fun getCbuddyIconUrl(): String
    fun isSendToNavEnable(): Boolean
    fun isDrivingDataEnable(): Boolean
    fun isDealerLocatorEnable(): Boolean
    fun getMileageUpdateEnable(): Boolean?
    fun isScanMyCarEnable(): Boolean
    fun getPlayStoreUrl(): String
    fun getUrlVoyants(): String
    fun isOnlyLastTripEnable(): Boolean
    fun isTimeLinePerformed(): Boolean
    fun isTimeLineToDo(): Boolean
    fun setPerformedMaintenanceFlag(flag: Boolean)
    fun isMaintenancePerformedEnable(): Boolean
    fun isAssistanceRsaEnable(): Boolean
    /**
     * The types list may be null, while getAssistanceRsaStatuses returns a non-null list, which
     * can still be empty.
     */
    fun getAssistanceRsaTypes(): List<AssistanceRsaType>?
    fun getAssistanceRsaStatuses(): List<AssistanceRsaStatus>
    fun getAssistanceBrandPhone(): String

    /**
     * Stores lastMileCheck for the given vin; clearLastMileForTrip is the matching clear call and
     * also accepts a null vin.
     */
    fun hideLastMileForTrip(vin: String, lastMileCheck: String)

    /**
     * The String stored by hideLastMileForTrip, or null.
     */
    fun getLastMileCheckForTrip(vin: String): String?

    fun isBrandUpdateEnable(): Boolean
    fun getBrandUpdateMacURL(): String?
    fun getBrandUpdateWindowsURL(): String?
    fun getSavedVersion(): String
    fun isLcvLantera(): Boolean
    fun setCurrentVersion(currentVersion: String)
    fun getCurrentAppVersion(): String
    fun getVersionCode(): Int
    fun setVersionCode(versionCode: Int)
    fun getSsoUrl(): String
    fun getUsabillaAppId(): String?
    fun getUsabillaFormId(): String?

    fun getCurrentMaintenanceTab(): Int
    fun setCurrentMaintenanceTab(currentMaintenanceTab: Int)
    fun getLogIncidentURL(): String

    fun getClearTripFilterData(): Boolean
    fun setClearTripFilterData(clearTripFilterData: Boolean)

    /**
     * Returns a String? although setSettings takes a SettingsBO, so no SettingsBO object comes
     * back through this interface.
     */
    fun getSettingsInfo(): String?
    fun setSettings(settingsBO: SettingsBO)
    fun putSettingsUpdate(settingsUpdate: String)
    fun getSettingsUpdate(): String?

    fun getHivebriteUrl(): String?

    fun getCurrentMaintenancePerformedId(): Long
    fun setCurrentMaintenancePerformedId(currentMaintenancePerformedId: Long)
    fun isValetEnabled(): Boolean

    fun getUsabillaEventsVehicle(): String?
    fun getUsabillaEventsHome(): String?
    fun getUsabillaEventsDriving(): String?
    fun getUsabillaEventsMaintenance(): String?
    fun getUsabillaEventsPreconditioning(): String?
    fun isChargingTipsFaqEnable(): Boolean

    fun setCultureSavedUpdateNeeded(isCultureSaved: Boolean)

    fun getConnectedInsuranceAppointmentUrl(): String
    fun getConnectedInsuranceQuoteUrl(): String

    /**
     * The shown-date setters take a nullable Date but the getters return a Long, so readers work
     * with a number, and the implementation decides how a date, or a null one, is encoded.
     */
    fun getUpdateManagementDateShownOS(): Long
    fun setUpdateManagementDateShownOS(date: Date?)
    fun getUpdateManagementDateShownMYM(): Long
    fun setUpdateManagementDateShownMYM(date: Date?)
    fun getUpdateManagementMessageCounterMYM(): Int
    fun setUpdateManagementMessageCounterMYM(updateManagementMessageCounterMYM: Int)

    fun isCentralPRDV(): Boolean

    fun isRemoteLevEnabled(): Boolean

    /**
     * Takes only a vin and no Boolean, so through this interface the flag can be set for a vehicle
     * but never unset.
     */
    fun setDisableDimboCongrats(vin: String)

    fun isDisableDimboCongrats(vin: String): Boolean

    /**
     * Keyed by a free-form flag String instead of a vin, so each distinct string has its own
     * clicked state.
     */
    fun isDiscoverButtonClicked(flag: String): Boolean

    fun setDiscoverButtonClicked(flag: String)

    fun setMapSoftTabBadgeCountShown(vin: String, isShown: Boolean)

    fun isMapSoftTabDrawerCountShown(vin: String): Boolean

    /**
     * saveSubmission stores the id and deleteIdForKeepTrack removes it.
     */
    fun getIdForKeepTrack(vin: String?): String

    /**
     * Requires a non-null vin, though getIdForKeepTrack accepts a null one.
     */
    fun saveSubmission(vin: String, id: String)
    fun deleteIdForKeepTrack(vin: String)

    fun isPrdvNative(): Boolean

    fun isPrdvActive(): Boolean

    fun getPrdvUrl(): String
    fun isPrdvQuoteEnabled(): Boolean
    fun isPrivilegesEnabled(): Boolean
    fun getMaintenanceDisplayTypeForVin(vin: String): String

    fun setMaintenanceDisplayTypeForVin(vin: String, displayType: String)

    fun isVoyantsEnabled(): Boolean

    /**
     * Accepts null, yet getUpdateNewReleaseVersionShown returns a non-null String, so the
     * implementation must turn a stored null into some string when it is read.
     */
    fun setUpdateNewReleaseVersionShown(version: String?)

    fun getUpdateNewReleaseVersionShown(): String

    fun getInfoFuelUrl(): String?
    fun getInfoFuelEnable(): Boolean?
    fun getAppHubEnable(): Boolean?
    fun getPromotedServices(): List<PromotedService>?
    fun setPromotedServices(list: List<PromotedService>)
    fun setMileageUpdate(flag: Boolean)
    fun setHomeUIUpdate(flag: Boolean)
    fun isMileageUpdated(): Boolean
    /**
     * Both this getter and setUpgraded use Boolean?, so null can be written as a state separate
     * from true and false.
     */
    fun isUpgraded(): Boolean?
    fun setUpgraded(upgraded: Boolean?)
    fun getMileageFlagUpdatedManually(): Boolean
    fun setMileageFlagUpdatedManually(mileageFlagUpdatedManually: Boolean)

    fun setShownDestination(vin: String, shownDestination: Boolean)
    fun isShownDestination(vin: String): Boolean

    fun getLastConnectedMessage(): String?

    fun setPrefScanMyCarVehicleDownloadAction(flag: Boolean)
    fun setPrefForceRefreshActivationStep(vin: String, refresh: Boolean)
    fun getPrefForceRefreshActivationStep(vin: String): Boolean

    /**
     * These timestamps are plain Long values whose unit the implementation sets, and any code
     * comparing them must use that same unit.
     */
    fun getPrefLastUpdateRequestReloadData(): Long
    fun setPrefLastUpdateRequestReloadData(prefLastUpdateRequestReloadData: Long)

    fun getLastTimeShowedPopUp(): Long
    fun setLastTimeShowedPopUp(lastTimeShowedPopUp: Long)
    fun getPrivacyNotificationId(): Int
    fun setPrivacyNotificationId(privacyNotificationId: Int)
    fun isFirstTimePrecond(): Boolean
    fun setFirstTimePrecond(firstTimePrecond: Boolean)
    fun isOnlyYouMember(): Boolean
    fun setOnlyYouMember(onlyYouMember: Boolean)
    fun isDIMBOAlertVisible(): Boolean
    fun setDIMBOAlertVisible(dIMBOAlertVisible: Boolean)
    fun isOnlyYouEnabled(): Boolean
    fun getPrefRateAppFirstViewDate(): Long
    fun setPrefRateAppFirstViewDate(prefRateAppFirstViewDate: Long)
    fun getPrefRateAppCountViews(): Int
    fun setPrefRateAppCountViews(prefRateAppCountViews: Int)

    fun getLastBTATripsUpdateTime(vin: String): Long

    /**
     * Takes updateTime before vin, the reverse of the vin-first order that most per-vin setters
     * here use; the types differ, so swapping the arguments fails to compile.
     */
    fun setLastBTATripsUpdateTime(updateTime: Long, vin: String)

    fun getLastBTAAlertsUpdateTime(vin: String): Long

    fun setLastBTAAlertsUpdateTime(updateTime: Long, vin: String)

    fun isAlertListViewed(): Boolean
    fun setAlertListViewed(alertListViewed: Boolean)

    fun isEVDisclaimerShown(): Boolean
    fun setEVDisclaimerShown(eVDisclaimerShown: Boolean)

    /**
     * Null for a VIN with nothing saved.
     */
    fun getDateUserClosedPromotedServiceDimboDiscover (vin:String) : Date?

    fun saveUserDiscoveredDimboDiscoverPromotedService (vin:String)

    fun getDateUserClosedPromotedServicesBanner (vin:String) : Date?

    fun saveUserClosedPromotedServicesBanner (vin:String)

    fun isPlayListVideoEnabled(): Boolean

    fun getEvRoutingAppIcon(): String

    fun getEVRoutingAppPackageName(): String

    fun isEvRoutingAppEnabled(): Boolean

    fun isPlayEnabled(): Boolean

    fun isSamsEnabled(): Boolean

    fun isWebRadioEnable(): Boolean

    fun ignorePopupLikeApp(isIgnore: Boolean)

    fun getPrivacyState(): String
    fun setPrivacyState(privacyState: String)

    fun setTimelinePerformed(isFirstTime: Boolean)

    /**
     * May return null, so callers need a path for a null result.
     */
    fun getChargeLocatorService(): ChargeLocatorServiceParam?

    fun setShowOnBoardingO2X(vin: String, showing: Boolean)

    fun isShowOnBoardingO2X(vin: String): Boolean

    fun clearWelcomeTimeline()

    /**
     * Also puts vin last, after the flag.
     */
    fun setO2XFetchFromLocalDBEnabled(flag: Boolean, vin: String)

    fun isO2XFetchFromLocalDBEnabled(vin: String): Boolean

    /**
     * Accepts a null vin, as clearLastMileForTrip does; the implementation decides what a null vin
     * clears.
     */
    fun clearMapSoftData(vin: String?)

    fun clearLastMileForTrip(vin: String?)

    fun isOwnerManualEnabled(): Boolean?

    fun getOwnerManualUrl(): String

    fun getContactFrom(): String

    fun isEvRoutingAppDeeplink(): Boolean
    fun setEvRoutingAppDeeplink(evRoutingAppDeeplink: Boolean)

    fun isComingFromOnlyYouPresentation(): Boolean
    fun setComingFromOnlyYouPresentation(comingFromOnlyYouPresentation: Boolean)

    fun getCustomerHelpFaq(): String?

    fun customerHelpEmail(): String?

    fun customerHelpTel(): String

    fun getPopUpYesClicked(): Boolean
    fun setPopUpYesClicked(popUpYesClicked: Boolean)

    fun isChargeLocatorOnBoardingAlreadyDisplayed(): Boolean
    fun setChargeLocatorOnBoardingAlreadyDisplayed(chargeLocatorOnBoardingAlreadyDisplayed: Boolean)

    fun isO2xBoutiqueEnable(): Boolean

    fun getO2xBoutiqueURL(): String?

    fun getSFIDEligibility(): String?

    fun isAlreadyTripReceived(vin: String) : Boolean

    fun setAlreadyTripReceived(vin: String, isTripReceived: Boolean)

    fun getO2xServiceURL(): String?

    fun getO2xMaintenanceURL(): String?

    fun getDoNotShowBannerButton(): Boolean
    fun setDoNotShowBannerButton(doNotShowBannerButton: Boolean)

    fun getO2xPhoneSOS(): String

    fun isVehicleCourtesyEnabled(): Boolean?

    fun getWhatsNewLaunchDate(): String?
    fun setWhatsNewLaunchDate(whatsNewLaunchDate: String?)

    fun isSmartAppsEnable(): Boolean
    fun isO2xServiceEnable(): Boolean
    fun isO2xMaintenanceEnable(): Boolean
    fun isOcrAwsEnable(): Boolean
    fun isRlevPushNotifEnabled(): Boolean
    /**
     * Token accessors re-declared from TokenStorageRepository; the setters accept null and the
     * getters may return it.
     */
    override fun setMyMToken(mymToken: String?)
    override fun getMyMToken(): String?
    override fun getCatToken(): String?
    override fun setCatToken(catToken: String?)
}
