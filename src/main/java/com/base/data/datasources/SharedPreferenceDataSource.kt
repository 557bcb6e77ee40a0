/*
 * Declares a flat, synchronous store of app state: flags, counters, timestamps, tokens, text and
 * per-vehicle values, mostly as getter and setter pairs, next to read-only feature switches and
 * URLs. No member is suspend, so each call runs on the caller's thread. Per-vehicle values take
 * the VIN on every call, with nullability varying by member, while global values take no key and
 * are shared across vehicles. Several readers return Boolean?, giving a null state that callers
 * must handle apart from false.
 */
package com.base.data.datasources

import com.base.data.datasources.boModels.AssistanceRsaStatus
import com.base.data.datasources.boModels.AssistanceRsaType
import com.base.data.datasources.boModels.SettingsBO
import com.base.domain.entities.ChargeLocatorServiceParam
import com.peldeto.bouser.mym.bo.PromotedService

import java.util.Date

interface SharedPreferenceDataSource {
    fun isWelcomeTimeline(): Boolean
    fun clearWelcomeTimeline()
    fun setWelcomeTimeline(welcomeTimeline: Boolean)
    fun getSavedVersion(): String
    fun setCurrentVersion(currentVersion: String)
    /**
     * The setter accepts null but the getter is non-null, so a read never needs a null check.
     */
    fun getPrivacyState(): String
    fun setPrivacyState(state: String?)
    /**
     * Both directions allow null, so callers must handle a missing token.
     */
    fun getMyMToken(): String?
    fun setMyMToken(mymToken: String?)
    fun isTimeLineToDo(): Boolean
    fun setTimelineToDo(isFirstTime: Boolean)
    fun isTimeLinePerformed(): Boolean
    fun setTimelinePerformed(isFirstTime: Boolean)
    /**
     * Keyed by account ID rather than VIN, so reads must pass the same ID used when writing.
     */
    fun setWelcomeSalesForce(isFirstTime: Boolean, accountId: String)
    fun isWelcomeSalesForce(accountId: String): Boolean
    fun setShowDialogInactivity(vin: String, isShown: Boolean)
    fun showDialogInactivity(vin: String): Boolean
    /**
     * Both values are nullable; the Boolean? reader has a null state distinct from false.
     */
    fun getInfoFuelUrl(): String?
    fun getInfoFuelEnable(): Boolean?
    fun isDrivingDataVisible(): Boolean
    fun setDrivingDataVisible(isDriving: Boolean)
    fun isLcvLantera(): Boolean
    fun isMileageUpdated(): Boolean
    fun getMileageUpdateEnable(): Boolean?
    fun getMapVersionSeenState(vin: String): String
    fun setMapVersionSeenState(vin: String?, data: String?)
    fun setPerformedMaintenanceFlag(flag: Boolean)
    fun setAlertListViewed(flag: Boolean)
    fun isAlertListViewed(): Boolean
    fun setCurrentMaintenancePerformedId(maintenancePerformedId: Long)
    fun getCurrentMaintenancePerformedId(): Long
    fun getLastCulture(): String
    fun setLastCulture(lastCulture: String)
    fun getCurrentMaintenanceTab(): Int
    fun setCurrentMaintenanceTab(tabNumber: Int)
    fun getMaintenanceDisplayTypeForVin(vin: String): String
    fun setMaintenanceDisplayTypeForVin(vin: String, displayType: String)
    fun getLogIncidentURL(): String
    fun isTMTSAlertEnabled(): Boolean
    fun isOnlyYouEnabled(): Boolean
    fun setOnlyYouMember(onlyYouFlag: Boolean)
    fun isOnlyYouMember(): Boolean
    fun getPrdvUrl(): String
    fun isPrdvQuoteEnabled(): Boolean
    fun isSamsRemotelevInWebview(): Boolean
    fun isSamsNavcoInWebview(): Boolean
    fun isSamsTmtsInWebview(): Boolean
    fun isSamsEnabled(): Boolean
    fun isValetEnabled(): Boolean
    fun isRemoteLevEnabled(): Boolean
    fun saveUserClosedPromotedServicesBanner(vin: String?)
    /**
     * The date readers return Date?, so callers must handle null.
     */
    fun getDateUserClosedPromotedServicesBanner(vin: String?): Date?
    fun saveUserDiscoveredDimboDiscoverPromotedService(vin: String?)
    fun getDateUserClosedPromotedServiceDimboDiscover(vin: String?): Date?
    fun setDisableDimboCongrats(vin: String?)
    fun isDisableDimboCongrats(vin: String?): Boolean
    fun isDimboEnable(): Boolean
    fun isDimboWebviewEnabled(): Boolean
    /**
     * Value comes before VIN in these setters; readers return a non-null Long even for a null VIN,
     * so no null marks an unset time.
     */
    fun setLastBTAAlertsUpdateTime(updateTime: Long, vin: String?)
    fun getLastBTAAlertsUpdateTime(vin: String?): Long
    fun setLastBTATripsUpdateTime(updateTime: Long, vin: String?)
    fun getLastBTATripsUpdateTime(vin: String?): Long
    fun saveSubmission(vin: String?, id: String?)
    fun clearMapSoftData(vin: String?)
    fun getCustomerHelpFaq(): String
    fun getCustomerHelpTel(): String
    fun customerHelpEmail(): String
    fun getAccessoriesStoreUrl(): String
    fun getPlayStoreUrl(): String
    fun urlCGU(): String
    fun getCurrentAppVersion(): String
    fun getVersionCode(): Int
    fun setVersionCode(ver: Int)
    fun setUpdateNewReleaseVersionShown(version: String?)
    fun getUpdateNewReleaseVersionShown(): String
    /**
     * Written as Date? but read back as Long, so callers compare numbers, and a null Date must
     * still yield a Long on read.
     */
    fun setUpdateManagementDateShownOS(date: Date?)
    fun getUpdateManagementDateShownOS(): Long
    fun setUpdateManagementDateShownMYM(date: Date?)
    fun getUpdateManagementDateShownMYM(): Long
    fun setUpdateManagementMessageCounterMYM(counter: Int)
    fun getUpdateManagementMessageCounterMYM(): Int
    fun setLastTimeShowedPopUp(lastTime: Long)
    fun getLastTimeShowedPopUp(): Long
    /**
     * Takes the validation date as nullable text rather than a Date, so the implementation parses
     * it and must still answer true or false for null.
     */
    fun needCGURevalidation(cguValidationDate: String?): Boolean
    fun isChargeLocatorOnBoardingAlreadyDisplayed(): Boolean
    fun setChargeLocatorOnBoardingAlreadyDisplayed(isAlreadyDisplay: Boolean)
    fun getPrefLastUpdateRequestReloadData(): Long
    fun setPrefLastUpdateRequestReloadData(date: Long)
    fun getPrefRateAppCountViews(): Int
    fun setPrefRateAppCountViews(count: Int)
    fun getPrefRateAppFirstViewDate(): Long
    fun setPrefRateAppFirstViewDate(date: Long)
    fun getPrefForceRefreshActivationStep(vin: String): Boolean
    fun setPrefForceRefreshActivationStep(vin: String, refresh: Boolean)
    /**
     * After clearing, getLastMileCheckForTrip must still return a non-null String.
     */
    fun clearLastMileForTrip(vin: String?)
    fun hideLastMileForTrip(vin: String?, lastMileCheck: String?)
    /**
     * The String stored by hideLastMileForTrip.
     */
    fun getLastMileCheckForTrip(vin: String?): String
    /**
     * Int, the same type NotificationDataSource.removePrivacyNotification takes for its ID.
     */
    fun getPrivacyNotificationId(): Int
    fun setPrivacyNotificationId(id: Int)
    fun isDealerLocatorEnable(): Boolean
    fun isDIMBOAlertVisible(): Boolean
    fun setDIMBOAlertVisible(flag: Boolean)
    fun isSendToNavEnable(): Boolean
    /**
     * Tri-state: the setter accepts null and the getter can return it.
     */
    fun isUpgraded(): Boolean?
    fun setUpgraded(upgraded: Boolean?)
    fun isRaccessEnable(): Boolean
    fun setClearTripFilterData(clearTripFilter: Boolean)
    fun getClearTripFilterData(): Boolean
    fun isScanMyCarEnable(): Boolean
    fun setPrefScanMyCarVehicleDownloadAction(flag: Boolean)
    fun getAppHubEnable(): Boolean?
    fun isMaintenancePerformedEnable(): Boolean
    /**
     * The list may be null; its entries may not.
     */
    fun getPromotedServices(): List<PromotedService>?
    fun setPromotedServices(list: List<PromotedService>)
    fun isAssistanceRsaEnable(): Boolean
    fun getUrlVoyants(): String
    fun getSsoUrl(): String
    /**
     * Types may be null while statuses are non-null, so only the types need a null check.
     */
    fun getAssistanceRsaTypes(): List<AssistanceRsaType>?
    fun getAssistanceRsaStatuses(): List<AssistanceRsaStatus>
    fun getAssistanceBrandPhone(): String
    fun isO2xMaintenanceEnable(): Boolean
    fun getO2xMaintenanceURL(): String
    fun isO2xBoutiqueEnable(): Boolean
    fun getO2xBoutiqueURL(): String
    fun isO2xServiceEnable(): Boolean
    fun isOcrAwsEnable(): Boolean
    fun getO2xServiceURL(): String
    fun getO2xPhoneSOS(): String
    fun getSettingsUpdate(): String
    fun putSettingsUpdate(settingsUpdate: String?)
    fun getSettingsInfo(): String
    fun setPopUpYesClicked(clicked: Boolean)
    fun getPopUpYesClicked(): Boolean
    fun isPLPEnabled(): Boolean?
    fun isPLPAccessoriesEnabled(): Boolean?
    fun isMapSoftTabDrawerCountShown(vin: String): Boolean
    fun setMapSoftTabBadgeCountShown(vin: String?, isShown: Boolean)
    /**
     * getIdForKeepTrack is non-null, so a read after deletion still returns a String.
     */
    fun deleteIdForKeepTrack(vin: String?)

    fun getIdForKeepTrack(vin: String?): String

    fun getEvRoutingAppIcon(): String

    fun getEVRoutingAppPackageName(): String

    fun isRlevPushNotifEnabled(): Boolean
    fun isEvRoutingAppEnabled(): Boolean

    fun isEvRoutingAppDeeplink(): Boolean

    fun setEvRoutingAppDeeplink(isSet: Boolean)

    /**
     * The update takes no argument, so the stored message comes from the implementation; the
     * reader may return null.
     */
    fun updateLastConnectedMessage()
    fun getLastConnectedMessage(): String?
    fun getBrandUpdateWindowsURL(): String?
    fun getBrandUpdateMacURL(): String?
    fun setLastLrrResponse(response: String)
    fun getLastLrrResponse(): String

    fun isBrandUpdateEnable(): Boolean

    fun isDrivingDataEnable(): Boolean
    /**
     * The setter takes the flag before the VIN, unlike setShowOnBoardingO2X and most other per-VIN
     * setters.
     */
    fun isO2XFetchFromLocalDBEnabled(vin: String?): Boolean
    fun setO2XFetchFromLocalDBEnabled(flag: Boolean, vin: String?)
    fun setMileageFlagUpdatedManually(isMileageFlagUpdatedManually: Boolean)
    fun getMileageFlagUpdatedManually(): Boolean
    fun setFirstTimePrecond(value: Boolean)
    fun isFirstTimePrecond(): Boolean
    fun ignorePopupLikeApp(isIgnore: Boolean)
    fun getHivebriteUrl(): String
    fun getContactFrom(): String
    fun setCultureSavedUpdateNeeded(isCultureSaved: Boolean)
    fun getUsabillaAppId(): String
    fun getUsabillaFormId(): String
    fun getUsabillaEventsHome(): String
    fun getUsabillaEventsVehicle(): String
    fun getUsabillaEventsPreconditioning(): String
    fun getUsabillaEventsDriving(): String
    fun getUsabillaEventsMaintenance(): String
    /**
     * setCatToken accepts null, and getCatToken may give null back.
     */
    fun getCatToken(): String?
    fun setCatToken(catToken: String?)
    /**
     * The reader accepts a null key but the setter requires one.
     */
    fun isDiscoverButtonClicked(flag: String?): Boolean
    fun setDiscoverButtonClicked(flag: String)
    fun isShowOnBoardingO2X(vin: String?): Boolean
    fun setShowOnBoardingO2X(vin: String?, showing: Boolean)
    fun isShownDestination(vin: String?): Boolean
    fun setShownDestination(vin: String?, shownDestination: Boolean)
    /**
     * VIN and data may both be null when storing.
     */
    fun getSoftVersionSeenState(vin: String?): String
    fun setSoftVersionSeenState(vin: String?, data: String?)
    fun setDoNotShowBannerButton(isClicked: Boolean)
    fun getDoNotShowBannerButton(): Boolean
    fun setAlreadyTripReceived(vin: String?, isTripReceived: Boolean)
    fun isAlreadyTripReceived(vin: String?): Boolean
    /**
     * Takes a whole SettingsBO at once, unlike the single-value setters around it.
     */
    fun setSettings(settingsBO: SettingsBO)
    fun isPlayEnabled(): Boolean
    fun isPlayListVideoEnabled(): Boolean
    fun isVoyantsEnabled(): Boolean
    fun isWebRadioEnable(): Boolean
    fun getPLPTermsAndConditionsUrl(): String
    fun setEVDisclaimerShown(isShown: Boolean)
    fun isEVDisclaimerShown(): Boolean
    /**
     * Boolean? readers like this one and isOwnerManualEnabled give a null state separate from
     * false.
     */
    fun isVehicleCourtesyEnabled(): Boolean?

    fun isChargingTipsFaqEnable(): Boolean

    fun isOwnerManualEnabled(): Boolean?
    fun setComingFromOnlyYouPresentation(flag: Boolean)
    fun comingFromOnlyYouPresentation(): Boolean

    /**
     * Nullable, so callers must handle a missing ChargeLocatorServiceParam.
     */
    fun getChargeLocatorService(): ChargeLocatorServiceParam?
    fun getOwnerManualUrl(): String
    fun isPrivilegesEnabled(): Boolean
    fun isCentralPRDV(): Boolean
    fun isPrdvActive(): Boolean
    fun isPrdvNative():Boolean
    fun setMileageUpdate(flag: Boolean)
    fun isOnlyLastTripEnable(): Boolean

    fun getCbuddyIconUrl(): String
    fun getConnectedInsuranceAppointmentUrl(): String
    fun getConnectedInsuranceQuoteUrl(): String
    /**
     * Nullable like the sfidEligibility parameter of SalesforceManagerDatasource.initSalesForce,
     * so it can be passed straight through.
     */
    fun getSFIDEligibility(): String?
    fun getWhatsNewLaunchDate(): String
    fun setWhatsNewLaunchDate(launchDate: String?)
    fun isResetButtonEnable(): Boolean
    fun isSmartAppsEnable(): Boolean
    fun setHomeUIUpdate(flag: Boolean)
}
