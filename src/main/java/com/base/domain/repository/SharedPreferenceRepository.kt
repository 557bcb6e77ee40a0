package com.base.domain.repository

import com.base.authentication.domain.repository.TokenStorageRepository
import com.base.data.datasources.boModels.AssistanceRsaStatus
import com.base.data.datasources.boModels.AssistanceRsaType
import com.base.data.datasources.boModels.SettingsBO
import com.base.domain.entities.ChargeLocatorServiceParam
import com.peldeto.bouser.mym.bo.PromotedService
import java.util.Date

/**
 * Any implementation also has to provide token storage from TokenStorageRepository alongside these
 * flags and settings.
 */
interface SharedPreferenceRepository : TokenStorageRepository {

    fun urlCGU(): String
    fun updateLastConnectedMessage()
    /**
     * The inactivity dialog flag is kept per VIN, so setting it for one vehicle leaves the others
     * unchanged.
     */
    fun showDialogInactivity(vin: String): Boolean
    fun setShowDialogInactivity(vin: String, isShown: Boolean)

    var isWelcomeTimeline: Boolean

    var isDrivingDataVisible: Boolean

    fun setTimelineToDo(isFirstTime: Boolean)

    /**
     * Nullable, so callers must handle a VIN for which setSoftVersionSeenState has never been
     * called.
     */
    fun getSoftVersionSeenState(vin: String): String?

    fun setSoftVersionSeenState(vin: String, data: String)


    fun getMapVersionSeenState(vin: String): String?

    fun setMapVersionSeenState(vin: String, data: String)

    fun needCGURevalidation(cguValidationDate: String) : Boolean

    val isTMTSAlertEnabled: Boolean
    /**
     * A nullable Boolean gives three states; callers must decide how to treat null rather than
     * reading it as false.
     */
    val isPLPEnabled: Boolean?
    val isPLPAccessoriesEnabled: Boolean?
    val pLPTermsAndConditionsUrl: String?
    val accessoriesStoreUrl: String
    val cbuddyIconUrl: String
    val isSendToNavEnable: Boolean
    val isDrivingDataEnable: Boolean
    val isDealerLocatorEnable: Boolean
    /**
     * Nullable like isPLPEnabled, so null is distinct from false here too.
     */
    val mileageUpdateEnable: Boolean?
    val isScanMyCarEnable: Boolean
    val playStoreUrl: String
    val urlVoyants: String
    val isOnlyLastTripEnable: Boolean
    val isTimeLinePerformed: Boolean
    val isTimeLineToDo: Boolean
    fun setPerformedMaintenanceFlag(flag: Boolean)
    val isMaintenancePerformedEnable: Boolean
    val isAssistanceRsaEnable: Boolean
    val assistanceRsaTypes: List<AssistanceRsaType>
    val assistanceRsaStatuses: List<AssistanceRsaStatus>
    val assistanceBrandPhone : String

    fun hideLastMileForTrip(vin: String, lastMileCheck: String)

    /**
     * Despite the "is" prefix, this returns the String stored by hideLastMileForTrip, or null; it
     * is not a Boolean.
     */
    fun isLastMileHiddenForTrip(vin: String): String?

    val isBrandUpdateEnable: Boolean
    val brandUpdateMacURL: String?
    val brandUpdateWindowsURL: String?
    val savedVersion: String
    val isLcvLantera: Boolean
    /**
     * currentAppVersion is read-only, so this setter is how it changes.
     */
    fun setCurrentVersion(currentVersion: String)
    val currentAppVersion: String
    var versionCode: Int
    val ssoUrl: String
    val usabillaAppId: String?
    val usabillaFormId: String?

    var currentMaintenanceTab: Int
    val logIncidentURL: String

    var clearTripFilterData: Boolean

    val settingsInfo: String?
    fun setSettings(settingsBO: SettingsBO)
    fun putSettingsUpdate(settingsUpdate: String)
    val settingsUpdate: String?

    val hivebriteUrl: String?

    var currentMaintenancePerformedId: Long
    val isValetEnabled: Boolean

    val usabillaEventsVehicle: String?
    val usabillaEventsHome: String?
    val usabillaEventsDriving: String?
    val usabillaEventsMaintenance: String?
    val usabillaEventsPreconditioning: String?
    val isChargingTipsFaqEnable: Boolean

    fun setCultureSavedUpdateNeeded(isCultureSaved: Boolean)

    val connectedInsuranceAppointmentUrl: String?
    val connectedInsuranceQuoteUrl: String?

    val updateManagementDateShownOS: Long
    /**
     * Takes a Date, while updateManagementDateShownOS reads back as a Long, so the implementation
     * converts between the two.
     */
    fun setUpdateManagementDateShownOS(date: Date)
    val updateManagementDateShownMYM: Long
    fun setUpdateManagementDateShownMYM(date: Date)
    var updateManagementMessageCounterMYM: Int

    val isCentralPRDV: Boolean

    val isRemoteLevEnabled: Boolean

    fun setDisableDimboCongrats(vin: String)

    fun isDisableDimboCongrats(vin: String): Boolean

    /**
     * Keyed by the caller's flag string rather than a VIN, so each distinct string is tracked on
     * its own.
     */
    fun isDiscoverButtonClicked(flag: String): Boolean

    fun setDiscoverButtonClicked(flag: String)

    fun setMapSoftTabBadgeCountShown(vin: String, isShown: Boolean)

    fun isMapSoftTabDrawerCountShown(vin: String): Boolean

    /**
     * Nullable: a VIN may have no id. saveSubmission stores the id and deleteIdForKeepTrack
     * removes it.
     */
    fun getIdForKeepTrack(vin: String): String?

    fun saveSubmission(vin: String, id: String)
    fun deleteIdForKeepTrack(vin: String)

    fun isPrdvNative(): Boolean

    fun isPrdvActive(): Boolean

    val prdvUrl: String
    val isPrdvQuoteEnabled: Boolean
    val isPrivilegesEnabled: Boolean
    fun getMaintenanceDisplayTypeForVin(vin: String): String

    fun setMaintenanceDisplayTypeForVin(vin: String, displayType: String)

    val isVoyantsEnabled: Boolean

    /**
     * Accepts null, but updateNewReleaseVersionShown is non-null, so a cleared value must still
     * read back as a String.
     */
    fun setUpdateNewReleaseVersionShown(version: String?)

    val updateNewReleaseVersionShown: String

    val infoFuelUrl: String?
    val infoFuelEnable: Boolean?
    val appHubEnable: Boolean?
    val promotedServices: List<PromotedService>
    fun setPromotedServices(list: List<PromotedService>)
    fun setMileageUpdate(flag: Boolean)
    fun setHomeUIUpdate(flag: Boolean)
    val isMileageUpdated: Boolean
    /**
     * Nullable var, so "not yet known" can be stored separately from false.
     */
    var isUpgraded: Boolean?
    var mileageFlagUpdatedManually: Boolean

    fun setShownDestination(vin: String, shownDestination: Boolean)
    fun isShownDestination(vin: String): Boolean

    val lastConnectedMessage: String?

    fun setPrefScanMyCarVehicleDownloadAction(flag: Boolean)
    fun setPrefForceRefreshActivationStep(vin: String, refresh: Boolean)
    fun getPrefForceRefreshActivationStep(vin: String): Boolean

    var prefLastUpdateRequestReloadData: Long

    var lastTimeShowedPopUp: Long
    var privacyNotificationId: Int
    var isFirstTimePrecond: Boolean
    var isOnlyYouMember: Boolean
    var isDIMBOAlertVisible: Boolean
    val isOnlyYouEnabled: Boolean
    var prefRateAppFirstViewDate: Long
    var prefRateAppCountViews: Int

    fun getLastBTATripsUpdateTime(vin: String): Long

    /**
     * The update time comes first and the VIN second, unlike the getter, which takes only the VIN.
     */
    fun setLastBTATripsUpdateTime(updateTime: Long, vin: String)

    fun getLastBTAAlertsUpdateTime(vin: String): Long

    fun setLastBTAAlertsUpdateTime(updateTime: Long, vin: String)

    var isAlertListViewed : Boolean

    var isEVDisclaimerShown : Boolean

    /**
     * Returns a non-null Date even for a VIN with nothing saved, so the implementation must supply
     * a default.
     */
    fun getDateUserClosedPromotedServiceDimboDiscover (vin:String) : Date

    fun saveUserDiscoveredDimboDiscoverPromotedService (vin:String)

    fun getDateUserClosedPromotedServicesBanner (vin:String) : Date

    fun saveUserClosedPromotedServicesBanner (vin:String)

    val isPlayListVideoEnabled : Boolean

    val evRoutingAppIcon : String

    val eVRoutingAppPackageName : String

    val isEvRoutingAppEnabled : Boolean

    val isPlayEnabled: Boolean

    val isSamsEnabled: Boolean

    val isWebRadioEnable : Boolean

    fun ignorePopupLikeApp(isIgnore: Boolean)

    var privacyState: String

    fun setTimelinePerformed(isFirstTime: Boolean)

    val chargeLocatorService: ChargeLocatorServiceParam

    fun setShowOnBoardingO2X(vin: String, showing: Boolean)

    fun isShowOnBoardingO2X(vin: String): Boolean

    fun clearWelcomeTimeline()

    fun setO2XFetchFromLocalDBEnabled(flag: Boolean, vin: String)

    fun isO2XFetchFromLocalDBEnabled(vin: String): Boolean

    /**
     * Takes a nullable VIN, so callers may pass null here.
     */
    fun clearMapSoftData(vin: String?)

    fun clearLastMileForTrip(vin: String?)

    val isOwnerManualEnabled: Boolean?

    val ownerManualUrl: String?

    val contactFrom: String?

    var isEvRoutingAppDeeplink: Boolean

    var isComingFromOnlyYouPresentation: Boolean

    val customerHelpFaq: String?

    fun customerHelpEmail(): String?

    fun customerHelpTel(): String?

    var popUpYesClicked: Boolean

    var isChargeLocatorOnBoardingAlreadyDisplayed: Boolean

    val isO2xBoutiqueEnable: Boolean

    val o2xBoutiqueURL: String?

    val sFIDEligibility: String?

    fun isAlreadyTripReceived(vin: String) : Boolean

    fun setAlreadyTripReceived(vin: String, isTripReceived: Boolean)

    val o2xServiceURL: String?

    val o2xMaintenanceURL: String?

    var doNotShowBannerButton: Boolean

    val o2xPhoneSOS: String?

    val isVehicleCourtesyEnabled: Boolean?

    var whatsNewLaunchDate: String?

    val isSmartAppsEnable: Boolean
    val isO2xServiceEnable: Boolean
    val isO2xMaintenanceEnable: Boolean
    val isOcrAwsEnable: Boolean
    val isRlevPushNotifEnabled: Boolean
}
