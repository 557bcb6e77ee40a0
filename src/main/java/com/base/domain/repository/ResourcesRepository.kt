/*
 * Declares getters that return Int, String or Long values for labels, colors, contract statuses,
 * packages, site details, banner texts and cache times. Nearly all take no argument. A few take a
 * name or passed text or a count, and build a String from it. None of them suspend, so callers can
 * use them outside a coroutine.
 */
package com.base.domain.repository

interface ResourcesRepository {


    // common
    fun getCommonError(): String
    fun getCommonClose(): Int
    /**
     * Looks a string up by a name the caller supplies instead of through a fixed getter. The
     * return type is a non-null String, so an implementation must return some String even for a
     * name it does not know.
     */
    fun getStringResourceByName(name: String): String
    fun getBrand(): String

    fun isLogContactFormActivate(): Boolean

    fun getContractCancelledColor(): Int

    fun getContractPendingColor(): Int
    fun getContractActivatedColor(): Int
    fun getCommonUnitsVolumeLiters(): String
    fun getCommonUnitsVolumeGallon(): String
    fun getCommonUnitsMetricsKm(): String
    fun getCommonUnitsMetricsMiles(): String
    /**
     * Duration and unit arrive as text, so the caller formats the number and picks the unit string
     * before the call, for example with getCommonTimeDayShort.
     */
    fun getMaintenanceDuration(duration: String, unit: String): String

    fun getCommonRefresh(): Int

    /**
     * Distance and unit arrive as text, like getMaintenanceDuration, so the caller chooses a unit
     * such as getCommonUnitsMetricsKm or getCommonUnitsMetricsMiles.
     */
    fun getMaintenanceDistance(distance: String, unit: String): String

    /**
     * Singular and plural forms are separate methods, so the caller decides which to call from its
     * own count. Neither method picks the form itself.
     */
    fun getMaintenanceDurationPlural(duration: String): String
    fun getMaintenanceDurationSingular(duration: String): String

    fun getCommonPursue(): Int

    fun getCommonConsoL100(): String

    fun getCommonConsoMpg(): String

    fun getCommonConsoKmL(): String

    fun getCommonDistanceKm(): String
    fun getCommonDistanceMi(): String

    fun getCommonVolumeL(): String
    fun getCommonVolumeGal(): String

    fun getCommonMore(): Int

    fun getCommonTimeHourShort(): String

    fun getCommonTimeMinuteShort(): String

    fun getCommonTimeDayShort(): String

    fun getCommonTimeMonthShort(): String

    fun getDealerLocatorUnSel(): Int

    fun getDealerLocatorSel(): Int

    fun getDealerLocatorFavSele(): Int

    fun getDealerLocatorFavUnSel(): Int

    fun getDealerLocatorRiSel(): Int

    fun getDealerLocatorRiUnSel(): Int

    fun getDealerLocatorErcsUnSel(): Int

    fun getDealerLocatorErcsSel(): Int

    // BTA connectivity
    fun getCacheBTAAlertsTime(): Int
    /**
     * Both cache-time getters return Int, while getTimeLimit returns Long, so code that combines
     * them has to widen the Int.
     */
    fun getCacheBTATripsTime(): Int

    // Header
    fun getCurrentBrandName(): String

    fun getCommonLater(): Int

    // GA
    fun getTrackingSourceGA(): String

    /**
     * Each contract status getter has a number in its name. Code should compare against the Int
     * that is returned, not against the number in the name.
     */
    fun getContractTerminatedStatus108(): Int

    fun getContractPendingTerminationStatus109(): Int

    fun getContractCancelledStatus104(): Int

    fun getContractDeactivatedStatus111(): Int

    fun getContractPendingDeactivationStatus112(): Int

    fun getContractExpiredStatus106(): Int

    fun getContractPendingCancellationStatus105(): Int

    fun getContractFailedPaymentStatus110(): Int

    fun getContractPendingOTAInfo(): Int

    // Site information
    fun getSiteFamilly(): String
    fun getSiteTarget(): String
    fun getSiteTypeLevel1(): String
    fun getSiteTypeLevel2(): String
    fun getSiteOwner(): String

    // Contracts / services / subscriptions
    fun getPackageDS(): String

    fun getPackageVX(): String

    fun getPackageOP(): String

    fun getConnectedServicesBTAPack(): String

    fun getConnectedServicesBTAPackTracking(): String

    fun getConnectedServicesBTAPackMapping(): String

    fun getConnectedServicesBTAPackMonitoring(): String

    fun getContractStatusActivationOngoing(): Int

    fun getContractStatusActivate(): Int

    fun getBannerDescriptionForDeviceActivation(): String

    fun getBannerDescriptionForActiveContractWithError(): String

    fun getBannerDescriptionContractPendingSubscription(): String

    fun getBannerTutoAfterCarkey(): String

    // Banner remotes
    fun getBannerPendingOTAAvailable(): String

    fun getBannerPendingOTABannerNoReason(): String

    fun getBannerPendingOTANotAvailable(): String

    // Categories
    fun getConnectedServicesCategoryLabel(): Int
    fun getAfterSalesServicesCategoryLabel(): Int
    fun getConnectedVehicleStatusStandby1Text(): String

    fun getConnectedServicesRemoteLevContinueActivation(): Int
    /**
     * The remaining step count goes into the returned String. The signature puts no range on
     * stepsLeft, so zero or a negative value is accepted as well.
     */
    fun getBannerDescriptionForStepActivationLeft(stepsLeft: Int): String

    fun getStepsFirstStep(): Int

    fun getStrongAuthEnrolment(): Int

    fun getServicesContractPendingSubscription(): Int

    fun getMigrationLinkFailTitle(): String

    /**
     * getTimeLimit is the only getter here that returns Long, so a limit larger than the Int range
     * still fits.
     */
    fun getTimeLimit(): Long

    // whats new title
    fun getWhatsNew(): String

    fun getContractStatusPendingIdentification(): Int

    // trips incompatible attached file
    fun getTripsIncompatibleAttachedFileTitle(): String

    fun getTripsIncompatibleAttachedFileText(): String
}
