/*
 * Adapts SharedPreferencesHelper to the data layer's SharedPreferenceDataSource interface, so
 * data-layer code reads and writes preferences through this interface and not through the helper.
 * Each override forwards its arguments to a helper method or property and returns the result
 * unchanged. The injected helper is the only state, and every call shares it. A few reads add
 * their own logic: null-guarded feature flags that fall back to false, and toString()/toLong()
 * conversions. This class enforces no call order; pairing a setter with its getter works only
 * through the helper member both of them touch.
 */
package com.base.framework.datasources.impl

import com.base.data.datasources.SharedPreferenceDataSource
import com.base.data.datasources.boModels.AssistanceRsaStatus
import com.base.data.datasources.boModels.AssistanceRsaType
import com.base.data.datasources.boModels.SettingsBO
import com.base.domain.entities.ChargeLocatorServiceParam
import com.peldeto.bouser.mym.bo.PromotedService
import com.peldeto.mym.utilities.SharedPreferencesHelper

import java.util.Date

/**
 * Keeps no fields besides the injected helper, so it caches nothing. Every read reflects the
 * helper at the moment of the call. Persistence, defaults and threading all come from
 * SharedPreferencesHelper, not from this class.
 */
class SharedPreferenceDataSourceImpl(private val sharedPreferencesHelper: SharedPreferencesHelper) :
    SharedPreferenceDataSource {
    /**
     * The nullable vin is passed on unchanged, with no null check here; what a null vin maps to is
     * decided inside the helper. Every method below that takes a nullable vin works the same way.
     */
    override fun setShownDestination(vin: String?, shownDestination: Boolean) {
        sharedPreferencesHelper.setShownDestination(vin, shownDestination)
    }

    /**
     * Pairs with setShownDestination; both hand the same vin to the helper, which decides how
     * values are scoped.
     */
    override fun isShownDestination(vin: String?): Boolean {
        return sharedPreferencesHelper.isShownDestination(vin)
    }

    /**
     * Reads a helper property instead of calling a method, but this is still a fresh getter call
     * each time, because this class stores no copy.
     */
    override fun isSendToNavEnable(): Boolean {
        return sharedPreferencesHelper.isSendToNavEnable
    }

    override fun isEVDisclaimerShown(): Boolean {
        return sharedPreferencesHelper.isEVDisclaimerShown()
    }

    /**
     * Writes the flag that isEVDisclaimerShown reads back through the matching helper getter.
     */
    override fun setEVDisclaimerShown(isShown: Boolean) {
        sharedPreferencesHelper.setEVDisclaimerShown(isShown)
    }

    /**
     * Argument order is (vin, showing), the same order that isShowOnBoardingO2X's vin comes first
     * in.
     */
    override fun setShowOnBoardingO2X(vin: String?, showing: Boolean) {
        sharedPreferencesHelper.setShowOnBoardingO2X(vin, showing)
    }

    override fun isShowOnBoardingO2X(vin: String?): Boolean {
        return sharedPreferencesHelper.isShowOnBoardingO2X(vin)
    }

    override fun isO2xServiceEnable(): Boolean {
        return sharedPreferencesHelper.isO2xServiceEnable()
    }

    /**
     * The interface method spells O2x, while the helper method spells O2X. Callers use the
     * interface spelling.
     */
    override fun getO2xPhoneSOS(): String {
        return sharedPreferencesHelper.getO2XPhoneSOS()
    }

    override fun isO2xMaintenanceEnable(): Boolean {
        return sharedPreferencesHelper.isO2xMaintenanceEnable
    }

    override fun isO2xBoutiqueEnable(): Boolean {
        return sharedPreferencesHelper.isO2xBoutiqueEnable
    }

    /**
     * Only reads are offered for the three O2x URLs here; nothing in this class writes them.
     */
    override fun getO2xServiceURL(): String {
        return sharedPreferencesHelper.getO2xServiceURL()
    }

    override fun getO2xMaintenanceURL(): String {
        return sharedPreferencesHelper.getO2xMaintenanceURL()
    }

    override fun getO2xBoutiqueURL(): String {
        return sharedPreferencesHelper.getO2xBoutiqueURL()
    }

    override fun getCbuddyIconUrl(): String {
        return sharedPreferencesHelper.getCbuddyIconUrl()
    }

    override fun isEvRoutingAppEnabled(): Boolean {
        return sharedPreferencesHelper.isEvRoutingAppEnabled()
    }

    override fun getEvRoutingAppIcon(): String {
        return sharedPreferencesHelper.getEvRoutingAppIcon()
    }

    /**
     * Stores through the helper's Pref-prefixed setter; isEvRoutingAppDeeplink reads it back
     * through getPrefEvroutingAppDeeplink.
     */
    override fun setEvRoutingAppDeeplink(isSet: Boolean) {
        sharedPreferencesHelper.setPrefEvroutingAppDeeplink(isSet)
    }

    override fun isEvRoutingAppDeeplink(): Boolean {
        return sharedPreferencesHelper.getPrefEvroutingAppDeeplink()
    }

    override fun isAssistanceRsaEnable(): Boolean {
        return sharedPreferencesHelper.isAssistanceRsaEnable
    }

    /**
     * Returns the helper's id for the given vin as a non-null String. This method adds no fallback
     * of its own.
     */
    override fun getIdForKeepTrack(vin: String?): String {
        return sharedPreferencesHelper.getIdForKeepTrack(vin)
    }

    override fun getAssistanceBrandPhone(): String {
        return sharedPreferencesHelper.getAssistanceBrandPhone()
    }

    /**
     * The list is nullable and passed through as is, so callers must handle both a null result and
     * an empty list.
     */
    override fun getAssistanceRsaTypes(): List<AssistanceRsaType>? {
        return sharedPreferencesHelper.assistanceRsaTypes
    }

    /**
     * Both vin and id are nullable and reach the helper unchecked.
     */
    override fun saveSubmission(vin: String?, id: String?) {
        sharedPreferencesHelper.saveSubmission(vin, id)
    }

    /**
     * Unlike getAssistanceRsaTypes, this read is declared non-null.
     */
    override fun getAssistanceRsaStatuses(): List<AssistanceRsaStatus> {
        return sharedPreferencesHelper.assistanceRsaStatuses
    }

    /**
     * Removal for a vin is delegated to the helper.
     */
    override fun deleteIdForKeepTrack(vin: String?) {
        sharedPreferencesHelper.deleteIdForKeepTrack(vin)
    }

    override fun getCustomerHelpFaq(): String {
        return sharedPreferencesHelper.getCustomerHelpFaq()
    }

    /**
     * Returns a Long per vin. The unit and the value returned when nothing is stored are defined
     * by the helper.
     */
    override fun getLastBTATripsUpdateTime(vin: String?): Long {
        return sharedPreferencesHelper.getLastBTATripsUpdateTime(vin)
    }

    /**
     * Argument order is (updateTime, vin), the reverse of most vin-taking setters in this class,
     * so swapping them will not compile only because the types differ.
     */
    override fun setLastBTATripsUpdateTime(updateTime: Long, vin: String?) {
        sharedPreferencesHelper.setLastBTATripsUpdateTime(updateTime, vin)
    }

    override fun getLastBTAAlertsUpdateTime(vin: String?): Long {
        return sharedPreferencesHelper.getLastBTAAlertsUpdateTime(vin)
    }

    /**
     * Same (updateTime, vin) order as setLastBTATripsUpdateTime, but this one stores the alerts
     * timestamp.
     */
    override fun setLastBTAAlertsUpdateTime(updateTime: Long, vin: String?) {
        sharedPreferencesHelper.setLastBTAAlertsUpdateTime(updateTime, vin)
    }

    override fun isScanMyCarEnable(): Boolean {
        return sharedPreferencesHelper.isScanMyCarEnable
    }

    /**
     * Reads the last-mile marker that hideLastMileForTrip stores and clearLastMileForTrip removes
     * for the same vin.
     */
    override fun getLastMileCheckForTrip(vin: String?): String {
        return sharedPreferencesHelper.getLastMileCheckForTrip(vin)
    }

    /**
     * Both arguments are nullable, and the marker string is handed to the helper unchanged.
     */
    override fun hideLastMileForTrip(vin: String?, lastMileCheck: String?) {
        sharedPreferencesHelper.hideLastMileForTrip(vin, lastMileCheck)
    }

    override fun clearLastMileForTrip(vin: String?) {
        sharedPreferencesHelper.clearLastMileForTrip(vin)
    }

    /**
     * Reads the helper's cguWebViewUrl property. The interface exposes it under the shorter name
     * urlCGU.
     */
    override fun urlCGU(): String {
        return sharedPreferencesHelper.cguWebViewUrl
    }

    /**
     * Returns a nullable Date straight from the helper; a null result is not replaced with a
     * default here.
     */
    override fun getDateUserClosedPromotedServiceDimboDiscover(vin: String?): Date? {
        return sharedPreferencesHelper.getDateUserClosedPromotedServiceDimboDiscover(vin)
    }

    /**
     * Takes only a vin; the helper decides what to record for it.
     */
    override fun saveUserDiscoveredDimboDiscoverPromotedService(vin: String?) {
        sharedPreferencesHelper.saveUserDiscoveredDimboDiscoverPromotedService(vin)
    }

    /**
     * A nullable Date from the helper, read the same way as
     * getDateUserClosedPromotedServiceDimboDiscover but for the banner.
     */
    override fun getDateUserClosedPromotedServicesBanner(vin: String?): Date? {
        return sharedPreferencesHelper.getDateUserClosedPromotedServicesBanner(vin)
    }

    override fun getPromotedServices(): List<PromotedService>? {
        return sharedPreferencesHelper.promotedServices
    }

    /**
     * Assigns the helper property that getPromotedServices reads. The setter requires a non-null
     * list, while the getter is nullable.
     */
    override fun setPromotedServices(list: List<PromotedService>) {
        sharedPreferencesHelper.promotedServices = list
    }

    /**
     * Takes only a vin; the helper decides what to record for it.
     */
    override fun saveUserClosedPromotedServicesBanner(vin: String?) {
        sharedPreferencesHelper.saveUserClosedPromotedServicesBanner(vin)
    }

    /**
     * Write-only through this interface: it forwards the flag and returns nothing.
     */
    override fun setCultureSavedUpdateNeeded(isCultureSaved: Boolean) {
        sharedPreferencesHelper.setCultureSavedUpdateNeeded(isCultureSaved)
    }

    /**
     * Nullable in both directions, so passing null is accepted and getMyMToken may return null.
     */
    override fun setMyMToken(mymToken: String?) {
        sharedPreferencesHelper.mymToken = mymToken
    }

    override fun getMyMToken(): String? {
        return sharedPreferencesHelper.mymToken
    }

    override fun isWelcomeTimeline(): Boolean {
        return sharedPreferencesHelper.isWelcomeTimeline
    }

    /**
     * Assigns the helper property that isWelcomeTimeline reads. clearWelcomeTimeline goes through
     * a separate helper method.
     */
    override fun setWelcomeTimeline(welcomeTimeline: Boolean) {
        sharedPreferencesHelper.isWelcomeTimeline = welcomeTimeline
    }

    override fun getCurrentMaintenanceTab(): Int {
        return sharedPreferencesHelper.getCurrentMaintenanceTab()
    }

    /**
     * Stores an Int tab index that getCurrentMaintenanceTab returns. The range is not checked
     * here.
     */
    override fun setCurrentMaintenanceTab(tabNumber: Int) {
        sharedPreferencesHelper.setCurrentMaintenanceTab(tabNumber)
    }

    override fun isTimeLineToDo(): Boolean {
        return sharedPreferencesHelper.isTimelineToDo
    }

    override fun getCurrentMaintenancePerformedId(): Long {
        return sharedPreferencesHelper.currentMaintenancePerformedId
    }

    /**
     * Assigns the Long property read by getCurrentMaintenancePerformedId.
     */
    override fun setCurrentMaintenancePerformedId(maintenancePerformedId: Long) {
        sharedPreferencesHelper.currentMaintenancePerformedId = maintenancePerformedId
    }

    /**
     * Argument order is (isFirstTime, accountId); the flag is keyed by accountId, which must be
     * non-null.
     */
    override fun setWelcomeSalesForce(isFirstTime: Boolean, accountId: String) {
        sharedPreferencesHelper.setWelcomeSalesForce(isFirstTime, accountId)
    }

    /**
     * Reads the flag for the same accountId passed to setWelcomeSalesForce.
     */
    override fun isWelcomeSalesForce(accountId: String): Boolean {
        return sharedPreferencesHelper.isWelcomeSalesForce(accountId)
    }

    /**
     * Returns the stored first-view date as a Long. This class does no date conversion.
     */
    override fun getPrefRateAppFirstViewDate(): Long {
        return sharedPreferencesHelper.getPrefRateAppFirstViewDate()
    }

    override fun setPrefRateAppFirstViewDate(date: Long) {
        sharedPreferencesHelper.setPrefRateAppFirstViewDate(date)
    }

    /**
     * This class offers no increment. To count a new view, a caller reads a count such as 3 and
     * then writes 4 through setPrefRateAppCountViews, using two separate calls.
     */
    override fun getPrefRateAppCountViews(): Int {
        return sharedPreferencesHelper.getPrefRateAppCountViews()
    }

    override fun setPrefRateAppCountViews(count: Int) {
        sharedPreferencesHelper.setPrefRateAppCountViews(count)
    }

    /**
     * Despite the verb-like name, this only stores the flag through setIgnorePopupLikeApp.
     */
    override fun ignorePopupLikeApp(isIgnore: Boolean) {
        sharedPreferencesHelper.setIgnorePopupLikeApp(isIgnore)
    }

    /**
     * The parameter is named isFirstTime, but its value is assigned directly to isTimelineToDo,
     * which isTimeLineToDo reads.
     */
    override fun setTimelineToDo(isFirstTime: Boolean) {
        sharedPreferencesHelper.isTimelineToDo = isFirstTime
    }

    override fun isTimeLinePerformed(): Boolean {
        return sharedPreferencesHelper.isTimelinePerformed
    }

    /**
     * Same pattern as setTimelineToDo: isFirstTime is assigned as is to isTimelinePerformed.
     */
    override fun setTimelinePerformed(isFirstTime: Boolean) {
        sharedPreferencesHelper.isTimelinePerformed = isFirstTime
    }

    override fun isDealerLocatorEnable(): Boolean {
        return sharedPreferencesHelper.isDealerLocatorEnable
    }

    override fun getContactFrom(): String {
        return sharedPreferencesHelper.getContactFrom()
    }

    override fun getLogIncidentURL(): String {
        return sharedPreferencesHelper.getLogIncidentURL()
    }

    override fun isOnlyLastTripEnable(): Boolean {
        return sharedPreferencesHelper.isOnlyLastTripEnable
    }

    /**
     * Stores a Long that getPrefLastUpdateRequestReloadData returns; this class does not interpret
     * it.
     */
    override fun setPrefLastUpdateRequestReloadData(date: Long) {
        sharedPreferencesHelper.setPrefLastUpdateRequestReloadData(date)
    }

    override fun getPrefLastUpdateRequestReloadData(): Long {
        return sharedPreferencesHelper.getPrefLastUpdateRequestReloadData()
    }

    override fun getCatToken(): String? {
        return sharedPreferencesHelper.catToken
    }

    /**
     * Assigns the nullable catToken property, so null can be stored and read back.
     */
    override fun setCatToken(catToken: String?) {
        sharedPreferencesHelper.catToken = catToken
    }

    /**
     * Hands the whole SettingsBO to the helper's singular setSettingBO; how it is split into
     * preferences is up to the helper.
     */
    override fun setSettings(settingsBO: SettingsBO) {
        sharedPreferencesHelper.setSettingBO(settingsBO)
    }

    /**
     * Stores the response as a raw String, and getLastLrrResponse returns that text without
     * parsing.
     */
    override fun setLastLrrResponse(response: String) {
        sharedPreferencesHelper.setLastLrrResponse(response)
    }

    override fun getLastLrrResponse(): String {
        return sharedPreferencesHelper.lastLrrResponse
    }

    override fun isDisableDimboCongrats(vin: String?): Boolean {
        return sharedPreferencesHelper.isDisableDimboCongrats(vin)
    }

    /**
     * Takes only a vin and no boolean, so through this class the flag can be set but not reset.
     */
    override fun setDisableDimboCongrats(vin: String?) {
        sharedPreferencesHelper.setDisableDimboCongrats(vin)
    }

    override fun isBrandUpdateEnable(): Boolean {
        return sharedPreferencesHelper.isBrandUpdateEnable
    }

    /**
     * Nullable URL, passed through with no default.
     */
    override fun getBrandUpdateWindowsURL(): String? {
        return sharedPreferencesHelper.brandUpdateWindowsURL
    }

    override fun getBrandUpdateMacURL(): String? {
        return sharedPreferencesHelper.brandUpdateMacURL
    }

    override fun isMileageUpdated(): Boolean {
        return sharedPreferencesHelper.isMileageUpdated()
    }

    /**
     * Writes the flag that isMileageUpdated reads; the interface and helper use the same pair of
     * names.
     */
    override fun setMileageUpdate(flag: Boolean) {
        sharedPreferencesHelper.setMileageUpdate(flag)
    }

    override fun isSamsEnabled(): Boolean {
        return sharedPreferencesHelper.isSamsEnabled()
    }

    /**
     * Reads through a get-prefixed helper method that still returns a Boolean.
     */
    override fun isPlayListVideoEnabled(): Boolean {
        return sharedPreferencesHelper.getPlayListVideoEnable()
    }

    override fun isVoyantsEnabled(): Boolean {
        return sharedPreferencesHelper.isVoyantsEnabled
    }

    /**
     * The interface spells Voyants, while the helper method spells Voyents; callers use the
     * interface spelling.
     */
    override fun getUrlVoyants(): String {
        return sharedPreferencesHelper.getUrlVoyents()
    }

    /**
     * Like the other webview flags below, this is a plain boolean read with no combination of
     * flags here.
     */
    override fun isSamsTmtsInWebview(): Boolean {
        return sharedPreferencesHelper.isSamsTmtsInWebview()
    }

    override fun isSamsNavcoInWebview(): Boolean {
        return sharedPreferencesHelper.isSamsNavcoInWebview()
    }

    override fun isDimboWebviewEnabled(): Boolean {
        return sharedPreferencesHelper.isDimboWebviewEnable()
    }

    override fun isSamsRemotelevInWebview(): Boolean {
        return sharedPreferencesHelper.isSamsRemotelevInWebview()
    }

    override fun isSmartAppsEnable(): Boolean {
        return sharedPreferencesHelper.isSmartAppsEnable
    }

    override fun isDimboEnable(): Boolean {
        return sharedPreferencesHelper.isDimboEnable
    }

    /**
     * The interface name isRaccessEnable maps to the helper's isRemoteAccessEnable.
     */
    override fun isRaccessEnable(): Boolean {
        return sharedPreferencesHelper.isRemoteAccessEnable()
    }

    override fun isCentralPRDV(): Boolean {
        return sharedPreferencesHelper.isCentralPRDV()
    }

    override fun getPrdvUrl(): String {
        return sharedPreferencesHelper.prdvUrl
    }

    override fun isPrdvNative(): Boolean {
        return sharedPreferencesHelper.isPrdvNative
    }

    override fun isOcrAwsEnable(): Boolean {
        return sharedPreferencesHelper.isOcrAwsEnable
    }

    override fun customerHelpEmail(): String {
        return sharedPreferencesHelper.getCustomerHelpEmail()
    }

    override fun getCustomerHelpTel(): String {
        // The helper's value is turned into text with toString(), so the interface returns a
        // String whatever type the helper holds.
        return sharedPreferencesHelper.customerHelpTel.toString()
    }

    override fun isPrdvActive(): Boolean {
        return sharedPreferencesHelper.isPrdvActive
    }

    override fun isAlertListViewed(): Boolean {
        return sharedPreferencesHelper.isAlertListViewed()
    }

    override fun setAlertListViewed(flag: Boolean) {
        sharedPreferencesHelper.setAlertListViewed(flag)
    }

    override fun isTMTSAlertEnabled(): Boolean {
        return sharedPreferencesHelper.isTMTSAlertEnabled()
    }

    /**
     * Nullable parameters object, returned as is; callers must check for null before reading its
     * fields.
     */
    override fun getChargeLocatorService(): ChargeLocatorServiceParam? {
        return sharedPreferencesHelper.chargeLocatorService
    }

    override fun isLcvLantera(): Boolean {
        return sharedPreferencesHelper.isLcvLantera
    }

    override fun isDIMBOAlertVisible(): Boolean {
        return sharedPreferencesHelper.isDIMBOAlertVisible()
    }

    override fun setDIMBOAlertVisible(flag: Boolean) {
        sharedPreferencesHelper.setDIMBOAlertVisible(flag)
    }

    override fun getSettingsUpdate(): String {
        return sharedPreferencesHelper.getSettingsUpdate()
    }

    /**
     * Accepts null, while getSettingsUpdate is declared to return a non-null String.
     */
    override fun putSettingsUpdate(settingsUpdate: String?) {
        sharedPreferencesHelper.putSettingsUpdate(settingsUpdate)
    }

    override fun isChargingTipsFaqEnable(): Boolean {
        return sharedPreferencesHelper.isChargingTipsFaqEnable
    }

    override fun isChargeLocatorOnBoardingAlreadyDisplayed(): Boolean {
        return sharedPreferencesHelper.isChargeLocatorOnBoardingAlreadyDisplayed()
    }

    /**
     * Writes the flag that isChargeLocatorOnBoardingAlreadyDisplayed reads.
     */
    override fun setChargeLocatorOnBoardingAlreadyDisplayed(isAlreadyDisplay: Boolean) {
        sharedPreferencesHelper.setChargeLocatorOnBoardingAlreadyDisplayed(isAlreadyDisplay)
    }

    /**
     * Write-only through this interface: it forwards the flag and returns nothing.
     */
    override fun setHomeUIUpdate(flag: Boolean) {
        sharedPreferencesHelper.setHomeUIUpdate(flag)
    }

    override fun setFirstTimePrecond(value: Boolean) {
        sharedPreferencesHelper.setFirstTimePrecond(value)
    }

    override fun isFirstTimePrecond(): Boolean {
        return sharedPreferencesHelper.isFirstTimePrecond
    }

    override fun getVersionCode(): Int {
        return sharedPreferencesHelper.appVersionCode
    }

    /**
     * Assigns the helper's appVersionCode property that getVersionCode reads.
     */
    override fun setVersionCode(ver: Int) {
        sharedPreferencesHelper.appVersionCode = ver
    }

    /**
     * Boolean? allows three states; true, false and null are all forwarded, and isUpgraded returns
     * Boolean?.
     */
    override fun setUpgraded(upgraded: Boolean?) {
        sharedPreferencesHelper.setUpgraded(upgraded)
    }

    override fun isUpgraded(): Boolean? {
        return sharedPreferencesHelper.isUpgraded
    }

    /**
     * Returns a Long timestamp; setLastTimeShowedPopUp stores it.
     */
    override fun getLastTimeShowedPopUp(): Long {
        return sharedPreferencesHelper.getLastTimeShowedPopUp()
    }

    override fun setLastTimeShowedPopUp(lastTime: Long) {
        sharedPreferencesHelper.setLastTimeShowedPopUp(lastTime)
    }

    override fun getPopUpYesClicked(): Boolean {
        return sharedPreferencesHelper.getPopUpYesClicked()
    }

    /**
     * Writes the flag that getPopUpYesClicked reads.
     */
    override fun setPopUpYesClicked(clicked: Boolean) {
        sharedPreferencesHelper.setPopUpYesClicked(clicked)
    }

    /**
     * Nullable flags are passed through without a false fallback, unlike the null-guarded reads
     * further down.
     */
    override fun getMileageUpdateEnable(): Boolean? {
        return sharedPreferencesHelper.mileageUpdateEnable
    }

    override fun getAppHubEnable(): Boolean? {
        return sharedPreferencesHelper.appHubEnable
    }

    override fun getInfoFuelEnable(): Boolean? {
        return sharedPreferencesHelper.infoFuelEnable
    }

    /**
     * Nullable URL from the helper.
     */
    override fun getInfoFuelUrl(): String? {
        return sharedPreferencesHelper.infoFuelUrl
    }

    /**
     * The interface name adds Action; the helper method is setPrefScanMyCarVehicleDownload.
     */
    override fun setPrefScanMyCarVehicleDownloadAction(flag: Boolean) {
        sharedPreferencesHelper.setPrefScanMyCarVehicleDownload(flag)
    }

    override fun setOnlyYouMember(onlyYouFlag: Boolean) {
        sharedPreferencesHelper.setOnlyYouMember(onlyYouFlag)
    }

    /**
     * Reads the flag written by setOnlyYouMember.
     */
    override fun isOnlyYouMember(): Boolean {
        return sharedPreferencesHelper.isOnlyYouMember()
    }

    override fun isOnlyYouEnabled(): Boolean {
        // Checks onlyYouParams for null and then reads its flag. For example, with onlyYouParams
        // null the result is false; with params whose isOnlyYouEnabled is true, the result is
        // true.
        return if (sharedPreferencesHelper.onlyYouParams != null) sharedPreferencesHelper.onlyYouParams.isOnlyYouEnabled else false
    }

    override fun isPrivilegesEnabled(): Boolean {
        // Same null guard as isOnlyYouEnabled; it reads isPrivilegesEnabled instead.
        return if (sharedPreferencesHelper.onlyYouParams != null) sharedPreferencesHelper.onlyYouParams.isPrivilegesEnabled else false
    }

    /**
     * The vin is non-null here, unlike most vin-taking methods. The display type is stored as a
     * String.
     */
    override fun setMaintenanceDisplayTypeForVin(vin: String, displayType: String) {
        sharedPreferencesHelper.setMaintenanceDisplayTypeForVin(vin, displayType)
    }

    override fun getMaintenanceDisplayTypeForVin(vin: String): String {
        return sharedPreferencesHelper.getMaintenanceDisplayTypeForVin(vin)
    }

    override fun comingFromOnlyYouPresentation(): Boolean {
        return sharedPreferencesHelper.isComingFromOnlyYouPresentation()
    }

    /**
     * Writes the flag that comingFromOnlyYouPresentation reads.
     */
    override fun setComingFromOnlyYouPresentation(flag: Boolean) {
        sharedPreferencesHelper.setComingFromOnlyYouPresentation(flag)
    }

    /**
     * Returns the helper's URL string with no validation here.
     */
    override fun getSsoUrl(): String {
        return sharedPreferencesHelper.getSsoUrl()
    }

    override fun getHivebriteUrl(): String {
        return sharedPreferencesHelper.getHivebriteUrl()
    }

    override fun isDrivingDataEnable(): Boolean {
        return sharedPreferencesHelper.getDrivingDataEnable()
    }

    /**
     * This and the five getters below only return helper strings; any parsing of the event values
     * happens elsewhere.
     */
    override fun getUsabillaAppId(): String {
        return sharedPreferencesHelper.getUsabillaAppId()
    }

    override fun getUsabillaFormId(): String {
        return sharedPreferencesHelper.getUsabillaFormId()
    }

    override fun getUsabillaEventsHome(): String {
        return sharedPreferencesHelper.getUsabillaEventsHome()
    }

    override fun getUsabillaEventsDriving(): String {
        return sharedPreferencesHelper.getUsabillaEventsDriving()
    }

    override fun getUsabillaEventsMaintenance(): String {
        return sharedPreferencesHelper.getUsabillaEventsMaintenance()
    }

    override fun getUsabillaEventsVehicle(): String {
        return sharedPreferencesHelper.getUsabillaEventsVehicle()
    }

    override fun getUsabillaEventsPreconditioning(): String {
        return sharedPreferencesHelper.getUsabillaEventsPreconditioning()
    }

    /**
     * Per-vin flag with a non-null vin; setShowDialogInactivity writes it.
     */
    override fun showDialogInactivity(vin: String): Boolean {
        return sharedPreferencesHelper.showDialogInactivity(vin)
    }

    override fun setShowDialogInactivity(vin: String, isShown: Boolean) {
        sharedPreferencesHelper.setShowDialogInactivity(vin, isShown)
    }

    override fun getSettingsInfo(): String {
        return sharedPreferencesHelper.getSettingsInfo()
    }

    /**
     * Reads getDrivingDataVisible, while setDrivingDataVisible writes setDrivingVisible. Whether
     * the two share storage is decided in the helper.
     */
    override fun isDrivingDataVisible(): Boolean {
        return sharedPreferencesHelper.getDrivingDataVisible()
    }

    override fun setDrivingDataVisible(isDriving: Boolean) {
        sharedPreferencesHelper.setDrivingVisible(isDriving)
    }

    override fun isValetEnabled(): Boolean {
        return if (sharedPreferencesHelper.onlyYouParams != null) sharedPreferencesHelper.onlyYouParams.isValetEnabled else false
    }

    /**
     * Takes a nullable string key named flag, while setDiscoverButtonClicked requires a non-null
     * key.
     */
    override fun isDiscoverButtonClicked(flag: String?): Boolean {
        return sharedPreferencesHelper.isDiscoverButtonClicked(flag)
    }

    override fun setDiscoverButtonClicked(flag: String) {
        sharedPreferencesHelper.setDiscoverButtonClicked(flag)
    }

    override fun isRemoteLevEnabled(): Boolean {
        return sharedPreferencesHelper.isRemoteLevEnabled()
    }

    override fun getLastCulture(): String {
        return sharedPreferencesHelper.getLastCulture()
    }

    override fun setLastCulture(lastCulture: String) {
        sharedPreferencesHelper.setLastCulture(lastCulture)
    }

    /**
     * Takes no arguments; the helper produces the value that getLastConnectedMessage later returns
     * as nullable.
     */
    override fun updateLastConnectedMessage() {
        sharedPreferencesHelper.updateLastConnectedMessage()
    }

    override fun getLastConnectedMessage(): String? {
        return sharedPreferencesHelper.getLastConnectedMessage()
    }

    override fun getPrivacyState(): String {
        return sharedPreferencesHelper.getPrivacyState()
    }

    /**
     * Accepts a null state, while getPrivacyState is declared non-null.
     */
    override fun setPrivacyState(state: String?) {
        sharedPreferencesHelper.setPrivacyState(state)
    }

    override fun getPrivacyNotificationId(): Int {
        return sharedPreferencesHelper.getPrivacyNotificationId()
    }

    /**
     * Stores the Int id that getPrivacyNotificationId returns.
     */
    override fun setPrivacyNotificationId(id: Int) {
        sharedPreferencesHelper.setPrivacyNotificationId(id)
    }

    override fun isMaintenancePerformedEnable(): Boolean {
        return sharedPreferencesHelper.isMaintenancePerformedEnable()
    }

    /**
     * The interface name differs from the helper's setMaintenancePerformedEnable, which
     * isMaintenancePerformedEnable reads.
     */
    override fun setPerformedMaintenanceFlag(flag: Boolean) {
        sharedPreferencesHelper.setMaintenancePerformedEnable(flag)
    }

    /**
     * The value goes to the helper's on-board trip banner setting as is, with no inversion here in
     * either direction; getDoNotShowBannerButton reads the same setting.
     */
    override fun setDoNotShowBannerButton(isClicked: Boolean) {
        sharedPreferencesHelper.setOnBoardTripBannerEnable(isClicked)
    }

    override fun getDoNotShowBannerButton(): Boolean {
        return sharedPreferencesHelper.getOnBoardTripBannerEnable()
    }

    /**
     * Delegates the clearing to the helper, unlike setWelcomeTimeline, which assigns the property.
     */
    override fun clearWelcomeTimeline() {
        sharedPreferencesHelper.clearWelcomeTimeline()
    }

    override fun getAccessoriesStoreUrl(): String {
        return sharedPreferencesHelper.getAccessoriesStoreUrl()
    }

    /**
     * The decision is made by the helper from a nullable date string; this class adds no logic.
     */
    override fun needCGURevalidation(cguValidationDate: String?): Boolean {
        return sharedPreferencesHelper.needCGURevalidation(cguValidationDate)
    }

    override fun getUpdateNewReleaseVersionShown(): String {
        return sharedPreferencesHelper.updateNewReleaseVersionShown
    }

    /**
     * Assigns a nullable version string, while getUpdateNewReleaseVersionShown is declared
     * non-null.
     */
    override fun setUpdateNewReleaseVersionShown(version: String?) {
        sharedPreferencesHelper.updateNewReleaseVersionShown = version
    }

    /**
     * The setter takes a Date?, while the matching getter returns a number; the conversion between
     * them belongs to the helper.
     */
    override fun setUpdateManagementDateShownMYM(date: Date?) {
        sharedPreferencesHelper.setUpdateManagementDateShownMYM(date)
    }

    override fun setUpdateManagementDateShownOS(date: Date?) {
        sharedPreferencesHelper.setUpdateManagementDateShownOS(date)
    }

    override fun getUpdateManagementDateShownOS(): Long {
        // The helper's value is widened with toLong(); for example, a stored 42 comes back as 42L.
        return sharedPreferencesHelper.getUpdateManagementDateShownOS().toLong()
    }

    override fun getUpdateManagementDateShownMYM(): Long {
        // Same toLong() conversion as getUpdateManagementDateShownOS.
        return sharedPreferencesHelper.getUpdateManagementDateShownMYM().toLong()
    }

    override fun getUpdateManagementMessageCounterMYM(): Int {
        return sharedPreferencesHelper.getUpdateManagementMessageCounterMYM()
    }

    /**
     * Stores the Int counter that getUpdateManagementMessageCounterMYM returns; no bounds are
     * checked here.
     */
    override fun setUpdateManagementMessageCounterMYM(counter: Int) {
        sharedPreferencesHelper.setUpdateManagementMessageCounterMYM(counter)
    }

    override fun getMileageFlagUpdatedManually(): Boolean {
        return sharedPreferencesHelper.mileageFlagUpdatedManually
    }

    /**
     * Assigns the property that getMileageFlagUpdatedManually reads.
     */
    override fun setMileageFlagUpdatedManually(isMileageFlagUpdatedManually: Boolean) {
        sharedPreferencesHelper.mileageFlagUpdatedManually = isMileageFlagUpdatedManually
    }

    override fun isVehicleCourtesyEnabled(): Boolean? {
        // Declared Boolean?, but both branches shown here yield the plpParams flag or false, with
        // false used when plpParams is null.
        return if (sharedPreferencesHelper.plpParams != null) sharedPreferencesHelper.plpParams.isVehicleCourtesyEnabled else false
    }

    override fun getPLPTermsAndConditionsUrl(): String {
        return sharedPreferencesHelper.getPlpTermsAndConditionsUrl()
    }

    override fun getEVRoutingAppPackageName(): String {
        return sharedPreferencesHelper.getEVRoutingAppPackageName()
    }

    override fun getSFIDEligibility(): String? {
        // The name differs from the helper property appSaleforcesSFID, and the value is nullable.
        return sharedPreferencesHelper.appSaleforcesSFID
    }

    override fun getConnectedInsuranceQuoteUrl(): String {
        return sharedPreferencesHelper.connectedInsuranceQuoteUrl
    }

    override fun isOwnerManualEnabled(): Boolean? {
        return sharedPreferencesHelper.isOwnerManualEnabled()
    }

    override fun getOwnerManualUrl(): String {
        return sharedPreferencesHelper.ownerManualUrl
    }

    override fun getSavedVersion(): String {
        return sharedPreferencesHelper.getSavedVersion()
    }

    override fun setCurrentVersion(currentVersion: String) {
        sharedPreferencesHelper.setCurrentVersion(currentVersion)
    }

    /**
     * Requires a non-null vin, while setMapVersionSeenState accepts a nullable vin and data.
     */
    override fun getMapVersionSeenState(vin: String): String {
        return sharedPreferencesHelper.getMapVersionSeenState(vin)
    }

    override fun setMapVersionSeenState(vin: String?, data: String?) {
        sharedPreferencesHelper.setMapVersionSeenState(vin, data)
    }

    /**
     * The software-version pair mirrors the map-version pair, but here the getter's vin is
     * nullable too.
     */
    override fun getSoftVersionSeenState(vin: String?): String {
        return sharedPreferencesHelper.getSoftVersionSeenState(vin)
    }

    override fun setSoftVersionSeenState(vin: String?, data: String?) {
        sharedPreferencesHelper.setSoftVersionSeenState(vin, data)
    }

    /**
     * Reads the Drawer-named flag, while setMapSoftTabBadgeCountShown writes the Badge-named one;
     * any link between them lives in the helper.
     */
    override fun isMapSoftTabDrawerCountShown(vin: String): Boolean {
        return sharedPreferencesHelper.isMapSoftTabDrawerCountShown(vin)
    }

    override fun setMapSoftTabBadgeCountShown(vin: String?, isShown: Boolean) {
        sharedPreferencesHelper.setMapSoftTabBadgeCountShown(vin, isShown)
    }

    /**
     * Clearing for a vin is delegated entirely to the helper.
     */
    override fun clearMapSoftData(vin: String?) {
        sharedPreferencesHelper.clearMapSoftData(vin)
    }

    override fun getCurrentAppVersion(): String {
        return sharedPreferencesHelper.getCurrentAppVersion()
    }

    /**
     * The launch date is kept as a nullable String, and getWhatsNewLaunchDate returns a non-null
     * String.
     */
    override fun setWhatsNewLaunchDate(launchDate: String?) {
        sharedPreferencesHelper.setWhatsNewLaunchDate(launchDate)
    }

    override fun getWhatsNewLaunchDate(): String {
        return sharedPreferencesHelper.getWhatsNewLaunchDate()
    }

    override fun getConnectedInsuranceAppointmentUrl(): String {
        return sharedPreferencesHelper.connectedInsuranceAppointmentUrl
    }

    override fun isPLPEnabled(): Boolean? {
        // Same plpParams null guard as isVehicleCourtesyEnabled, returning false when plpParams is
        // absent.
        return if (sharedPreferencesHelper.plpParams != null) sharedPreferencesHelper.plpParams.isPlpEnabled else false
    }

    override fun isPLPAccessoriesEnabled(): Boolean? {
        // Same guard again, reading isAccessoriesEnabled.
        return if (sharedPreferencesHelper.plpParams != null) sharedPreferencesHelper.plpParams.isAccessoriesEnabled else false
    }

    override fun setClearTripFilterData(clearTripFilter: Boolean) {
        sharedPreferencesHelper.setClearTripFilterData(clearTripFilter)
    }

    /**
     * Reads the flag written by setClearTripFilterData.
     */
    override fun getClearTripFilterData(): Boolean {
        return sharedPreferencesHelper.getClearTripFilterData()
    }

    override fun isPlayEnabled(): Boolean {
        return sharedPreferencesHelper.isPlayEnabled()
    }

    override fun getPlayStoreUrl(): String {
        return sharedPreferencesHelper.getPlayStoreUrl()
    }

    /**
     * Per-vin flag with a non-null vin; getPrefForceRefreshActivationStep reads it.
     */
    override fun setPrefForceRefreshActivationStep(vin: String, refresh: Boolean) {
        sharedPreferencesHelper.setPrefForceRefreshActivationStep(vin, refresh)
    }

    override fun getPrefForceRefreshActivationStep(vin: String): Boolean {
        return sharedPreferencesHelper.getPrefForceRefreshActivationStep(vin)
    }

    override fun isPrdvQuoteEnabled(): Boolean {
        return sharedPreferencesHelper.isPrdvQuoteEnabled()
    }

    override fun isWebRadioEnable(): Boolean {
        return sharedPreferencesHelper.isWebRadioEnable()
    }

    override fun isO2XFetchFromLocalDBEnabled(vin: String?): Boolean {
        return sharedPreferencesHelper.isO2XFetchFromLocalDBEnabled(vin)
    }

    /**
     * Argument order is (flag, vin), the reverse of setAlreadyTripReceived.
     */
    override fun setO2XFetchFromLocalDBEnabled(flag: Boolean, vin: String?) {
        sharedPreferencesHelper.setO2XFetchFromLocalDBEnabled(flag, vin)
    }

    override fun isResetButtonEnable(): Boolean {
        return sharedPreferencesHelper.isResetButtonEnable
    }

    /**
     * Argument order is (vin, isTripReceived); isAlreadyTripReceived reads it for the same vin.
     */
    override fun setAlreadyTripReceived(vin: String?, isTripReceived: Boolean) {
        sharedPreferencesHelper.setAlreadyTripReceived(vin, isTripReceived)
    }

    override fun isAlreadyTripReceived(vin: String?): Boolean {
        return sharedPreferencesHelper.isAlreadyTripReceived(vin)
    }

    /**
     * Like the other feature flags, this is a plain read with no fallback added.
     */
    override fun isRlevPushNotifEnabled(): Boolean {
        return sharedPreferencesHelper.isRlevPushNotifEnabled()
    }
}
