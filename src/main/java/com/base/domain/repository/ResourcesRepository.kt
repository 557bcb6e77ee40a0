package com.base.domain.repository

/**
 * Members mix String and Int types, and names alone do not show which one a member is, so check
 * the declared type before use.
 */
interface ResourcesRepository {


    // common
    val commonError: String
    val commonClose: Int
    fun getStringResourceByName(name: String): String
    val brand: String

    val isLogContactFormActivate: Boolean

    val contractCancelledColor: Int

    val contractPendingColor: Int
    val contractActivatedColor: Int
    val commonUnitsVolumeLiters: String
    val commonUnitsVolumeGallon: String
    val commonUnitsMetricsKm: String
    val commonUnitsMetricsMiles: String
    /**
     * Duration, distance and unit are all passed as String, so any numeric formatting happens
     * before the call.
     */
    fun getMaintenanceDuration(duration: String, unit: String): String

    val commonRefresh: Int

    fun getMaintenanceDistance(distance: String, unit: String): String

    /**
     * The caller decides between plural and singular wording.
     */
    fun getMaintenanceDurationPlural(duration: String): String
    fun getMaintenanceDurationSingular(duration: String): String

    val commonPursue: Int

    val commonConsoL100: String

    val commonConsoMpg: String

    val commonConsoKmL: String

    val commonDistanceKm: String
    val commonDistanceMi: String

    val commonVolumeL: String
    val commonVolumeGal: String

    val commonMore: Int

    val commonTimeHourShort: String

    val commonTimeMinuteShort: String

    val commonTimeDayShort: String

    val commonTimeMonthShort: String

    val dealerLocatorUnSel: Int

    val dealerLocatorSel: Int

    val dealerLocatorFavSele: Int

    val dealerLocatorFavUnSel: Int

    val dealerLocatorRiSel: Int

    val dealerLocatorRiUnSel: Int

    val dealerLocatorErcsUnSel: Int

    val dealerLocatorErcsSel: Int

    // BTA connectivity
    val cacheBTAAlertsTime: Int
    /**
     * Both cache times are typed Int.
     */
    val cacheBTATripsTime: Int

    // Header
    val currentBrandName: String

    val commonLater: Int

    // GA
    val trackingSourceGA: String

    /**
     * The numbers in these names are part of the names as they stand. All of these members are
     * Int.
     */
    val contractTerminatedStatus108: Int

    val contractPendingTerminationStatus109: Int

    val contractCancelledStatus104: Int

    val contractDeactivatedStatus111: Int

    val contractPendingDeactivationStatus112: Int

    val contractExpiredStatus106: Int

    val contractPendingCancellationStatus105: Int

    val contractFailedPaymentStatus110: Int

    val contractPendingOTAInfo: Int

    // Site information
    val siteFamilly: String
    val siteTarget: String
    val siteTypeLevel1: String
    val siteTypeLevel2: String
    val siteOwner: String

    // Contracts / services / subscriptions
    val packageDS : String

    val packageVX : String

    val packageOP : String

    val connectedServicesBTAPack : String

    val connectedServicesBTAPackTracking : String

    val connectedServicesBTAPackMapping : String

    val connectedServicesBTAPackMonitoring : String

    val contractStatusActivationOngoing: Int

    val contractStatusActivate: Int

    val bannerDescriptionForDeviceActivation: String

    val bannerDescriptionForActiveContractWithError: String

    val bannerDescriptionContractPendingSubscription: String

    val bannerTutoAfterCarkey: String

    // Banner remotes
    val bannerPendingOTAAvailable: String

    val bannerPendingOTABannerNoReason: String

    val bannerPendingOTANotAvailable: String

    // Categories
    val connectedServicesCategoryLabel: Int
    val afterSalesServicesCategoryLabel: Int
    val connectedVehicleStatusStandby1Text: String

    val connectedServicesRemoteLevContinueActivation: Int
    /**
     * Takes the count of remaining steps as an Int.
     */
    fun getBannerDescriptionForStepActivationLeft(stepsLeft: Int): String

    val stepsFirstStep: Int

    val strongAuthEnrolment: Int

    val servicesContractPendingSubscription: Int

    val migrationLinkFailTitle: String

    /**
     * Typed Long, unlike the Int-typed members.
     */
    val timeLimit: Long

    // whats new title
    val whatsNew: String

    val contractStatusPendingIdentification: Int

    // trips incompatible attached file
    val tripsIncompatibleAttachedFileTitle: String

    val tripsIncompatibleAttachedFileText: String
}
