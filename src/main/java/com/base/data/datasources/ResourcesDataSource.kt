/*
 * Declares getters for text, resource IDs and a few configuration values, most taking no
 * arguments, plus a handful of methods that format text from caller-supplied pieces (step count,
 * duration, distance) or resolve a string by name or numeric ID. All members are synchronous and
 * none takes a Context.
 */
package com.base.data.datasources

import androidx.annotation.StringRes

interface ResourcesDataSource {
    @StringRes
    fun getConnectedServicesRemoteLevContinueActivation(): Int

    @StringRes
    fun getServicesContractPendingSubscription(): Int

    @StringRes
    fun getContractStatusPendingIdentification(): Int

    /**
     * From here on the Int getters carry no resource annotation, so lint cannot check how their
     * values are used; status getters take no status code and differ only by name, so a new status
     * needs a new method.
     */
    fun getContractStatusActivate(): Int

    fun getContractCancelledStatus104(): Int

    fun getContractPendingCancellationStatus105(): Int

    fun getContractExpiredStatus106(): Int

    fun getContractPendingTerminationStatus109(): Int

    fun getContractFailedPaymentStatus110(): Int

    fun getContractDeactivatedStatus111(): Int

    fun getContractPendingDeactivationStatus112(): Int

    fun getConnectedVehicleStatusStandby1Text(): String

    /**
     * Takes the remaining step count and returns finished banner text, so callers pass the number
     * instead of formatting it.
     */
    fun getBannerDescriptionForStepActivationLeft(stepsLeft: Int): String

    fun getBannerDescriptionContractPendingSubscription(): String

    fun getPackageDS(): String

    fun getPackageOP(): String

    fun getPackageVX(): String

    fun getContractPendingColor(): Int

    fun getContractTerminatedStatus108(): Int

    fun getContractCancelledColor(): Int

    fun getContractActivatedColor(): Int

    fun getStepsFirstStep(): Int

    fun getTrackingSourceGA(): String

    fun getContractStatusActivationOngoing(): Int

    fun isLogContactFormActivate(): Boolean

    fun getCommonError(): String

    fun getCommonErrorNoNetwork(): String

    fun getWhatsNew(): String

    fun getBrand(): String

    fun getCurrentBrandName(): String

    fun getCommonClose(): Int

    fun getCommonLater(): Int

    fun getContractPendingOTAInfo(): Int

    fun getBannerPendingOTANotAvailable(): String

    fun getBannerPendingOTAAvailable(): String

    fun getBannerPendingOTABannerNoReason(): String

    fun getBannerDescriptionForActiveContractWithError(): String

    fun getBannerDescriptionForDeviceActivation(): String

    fun getBannerTutoAfterCarkey(): String

    fun getStrongAuthEnrolment(): Int

    fun getCommonMore(): Int

    fun getCommonRefresh(): Int

    fun getCommonPursue(): Int

    fun getCommonDistanceKm(): String

    fun getCommonDistanceMi(): String

    fun getCommonConsoKmL(): String

    fun getCommonConsoMpg(): String

    fun getCommonConsoL100(): String

    fun getCommonVolumeL(): String

    fun getCommonVolumeGal(): String

    fun getAfterSalesServicesCategoryLabel(): Int

    fun getConnectedServicesCategoryLabel(): Int

    /**
     * Resolves a string by resource name at runtime, so a wrong name is not caught at compile time
     * as it would be with the fixed getters.
     */
    fun getStringResourceByName(name: String): String

    fun getStringFromResources(id: Int): String

    fun getCommonTimeDayShort(): String

    fun getCommonTimeMonthShort(): String

    fun getCommonTimeHourShort(): String

    fun getCommonTimeMinuteShort(): String

    fun getCommonUnitsMetricsKm(): String

    fun getCommonUnitsMetricsMiles(): String

    fun getCommonUnitsVolumeLiters(): String

    fun getCommonUnitsVolumeGallon(): String

    fun getCountry(): String

    fun getCertificate(): String

    fun getMyBrand(): String

    /**
     * Cache times are Int, while SharedPreferenceDataSource keeps the BTA alert and trip update
     * times as Long, so convert before comparing.
     */
    fun getCacheBTAAlertsTime(): Int

    fun getCacheBTATripsTime(): Int

    fun getConnectedServicesBTAPack(): String

    fun getConnectedServicesBTAPackTracking(): String

    fun getConnectedServicesBTAPackMapping(): String

    fun getConnectedServicesBTAPackMonitoring(): String


    /**
     * Duration and distance text are built from two non-null strings, a value and a unit, so
     * numbers must be turned into text first.
     */
    fun getMaintenanceDuration(duration: String, unit: String): String

    fun getMaintenanceDurationSingular(day: String): String

    fun getMaintenanceDurationPlural(days: String): String

    fun getMaintenanceDistance(distance: String, unit: String): String

    fun getLEVServiceName(): Int
    fun getDealerLocatorRiSel(): Int
    fun getDealerLocatorSel(): Int
    fun getDealerLocatorErcsSel(): Int
    fun getDealerLocatorFavSele(): Int
    fun getDealerLocatorRiUnSel(): Int
    fun getDealerLocatorUnSel(): Int
    fun getDealerLocatorFavUnSel(): Int
    fun getDealerLocatorErcsUnSel(): Int
    fun getMigrationLinkFailTitle(): String
    fun getSiteOwner(): String

    fun getSiteFamilly(): String
    fun getSiteTarget(): String

    fun getSiteTypeLevel1(): String

    fun getSiteTypeLevel2(): String

    fun getTripsIncompatibleAttachedFileTitle(): String

    fun getTripsIncompatibleAttachedFileText(): String

    /**
     * The only Long in this interface; its signature does not state a unit.
     */
    fun getTimeLimit(): Long
}
