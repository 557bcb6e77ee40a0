/*
 * Implements ResourcesRepository by forwarding every call, one for one and with the same name and
 * arguments, to the single injected ResourcesDataSource. Nothing is cached, converted or checked
 * here. Each result comes straight from the data source on each call, and so does any exception it
 * throws. The class keeps no state beyond that one reference, so calls may come in any order and
 * may be repeated. To change what a getter returns, change the data source, not this class.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.ResourcesDataSource
import com.base.domain.repository.ResourcesRepository

/**
 * The data source is fixed at construction and never replaced, so every getter reads from the same
 * instance; tests can swap behaviour by passing a different ResourcesDataSource.
 */
class ResourcesRepositoryImpl(private val resourcesDataSource: ResourcesDataSource) : ResourcesRepository {

    /**
     * Looks up text by the given name through the data source; nothing here checks the name or the
     * result, so an unknown name gets whatever the data source does for it.
     */
    override fun getStringResourceByName(name: String): String = resourcesDataSource.getStringResourceByName(name)

    /**
     * Each call asks the data source again, so a brand change there shows up on the next call with
     * no refresh step here.
     */
    override fun getCurrentBrandName(): String = resourcesDataSource.getCurrentBrandName()

    /**
     * The three package getters differ only in which data source method they call; the suffixes
     * DS, OP and VX are used as they stand.
     */
    override fun getPackageDS(): String = resourcesDataSource.getPackageDS()

    override fun getPackageOP(): String = resourcesDataSource.getPackageOP()

    override fun getPackageVX(): String = resourcesDataSource.getPackageVX()

    /**
     * The BTA pack getters are separate methods with no shared argument, so adding a variant means
     * adding a member here, on the interface and on the data source.
     */
    override fun getConnectedServicesBTAPack(): String =
        resourcesDataSource.getConnectedServicesBTAPack()

    override fun getConnectedVehicleStatusStandby1Text(): String =
        resourcesDataSource.getConnectedVehicleStatusStandby1Text()

    override fun getConnectedServicesBTAPackMonitoring(): String =
        resourcesDataSource.getConnectedServicesBTAPackMonitoring()

    override fun getConnectedServicesBTAPackMapping(): String =
        resourcesDataSource.getConnectedServicesBTAPackMapping()

    override fun getConnectedServicesBTAPackTracking(): String =
        resourcesDataSource.getConnectedServicesBTAPackTracking()

    /**
     * Title and text for the same case are two independent calls; nothing keeps them consistent
     * except the data source.
     */
    override fun getTripsIncompatibleAttachedFileTitle(): String =
        resourcesDataSource.getTripsIncompatibleAttachedFileTitle()

    override fun getTripsIncompatibleAttachedFileText(): String =
        resourcesDataSource.getTripsIncompatibleAttachedFileText()

    /**
     * Both cache times come back as Int and are passed on without conversion, so their unit is
     * whatever the data source uses.
     */
    override fun getCacheBTATripsTime(): Int = resourcesDataSource.getCacheBTATripsTime()

    override fun getCacheBTAAlertsTime(): Int = resourcesDataSource.getCacheBTAAlertsTime()

    override fun getCommonError(): String = resourcesDataSource.getCommonError()

    override fun getMigrationLinkFailTitle(): String = resourcesDataSource.getMigrationLinkFailTitle()

    /**
     * The short time labels are four separate getters; the caller chooses which one fits a value,
     * because no duration is passed in.
     */
    override fun getCommonTimeMonthShort(): String = resourcesDataSource.getCommonTimeMonthShort()

    override fun getCommonTimeDayShort(): String = resourcesDataSource.getCommonTimeDayShort()

    override fun getCommonTimeHourShort(): String = resourcesDataSource.getCommonTimeHourShort()

    override fun getCommonTimeMinuteShort(): String = resourcesDataSource.getCommonTimeMinuteShort()

    /**
     * The unit and consumption labels are fetched one at a time; choosing km or miles, litres or
     * gallons is left to the caller.
     */
    override fun getCommonUnitsMetricsKm(): String = resourcesDataSource.getCommonUnitsMetricsKm()

    override fun getCommonUnitsMetricsMiles(): String =
        resourcesDataSource.getCommonUnitsMetricsMiles()

    override fun getCommonUnitsVolumeLiters(): String =
        resourcesDataSource.getCommonUnitsVolumeLiters()

    override fun getCommonUnitsVolumeGallon(): String =
        resourcesDataSource.getCommonUnitsVolumeGallon()

    override fun getCommonConsoL100(): String = resourcesDataSource.getCommonConsoL100()

    override fun getCommonConsoKmL(): String = resourcesDataSource.getCommonConsoKmL()

    override fun getCommonConsoMpg(): String = resourcesDataSource.getCommonConsoMpg()

    override fun getCommonVolumeL(): String = resourcesDataSource.getCommonVolumeL()

    override fun getCommonVolumeGal(): String = resourcesDataSource.getCommonVolumeGal()

    override fun getCommonDistanceKm(): String = resourcesDataSource.getCommonDistanceKm()

    override fun getCommonDistanceMi(): String = resourcesDataSource.getCommonDistanceMi()

    /**
     * Unlike the cache times this limit is a Long, and the value is returned unchanged.
     */
    override fun getTimeLimit(): Long = resourcesDataSource.getTimeLimit()

    /**
     * A Boolean switch read from the data source on each call.
     */
    override fun isLogContactFormActivate(): Boolean =
        resourcesDataSource.isLogContactFormActivate()

    /**
     * No number parsing happens here: both arguments stay strings, so a caller passing "5000" gets
     * back the data source's text built from exactly that string.
     */
    override fun getMaintenanceDistance(distance: String, unit: String): String =
        resourcesDataSource.getMaintenanceDistance(distance, unit)

    override fun getMaintenanceDuration(duration: String, unit: String): String =
        resourcesDataSource.getMaintenanceDuration(duration, unit)

    /**
     * Singular and plural are separate calls; nothing here looks at duration, so the caller must
     * pick the right variant for the count.
     */
    override fun getMaintenanceDurationSingular(duration: String): String =
        resourcesDataSource.getMaintenanceDurationSingular(duration)

    override fun getMaintenanceDurationPlural(duration: String): String =
        resourcesDataSource.getMaintenanceDurationPlural(duration)

    /**
     * From here on many getters return Int rather than text; the number is handed back untouched,
     * so callers must know how to use it.
     */
    override fun getConnectedServicesCategoryLabel(): Int =
        resourcesDataSource.getConnectedServicesCategoryLabel()

    override fun getAfterSalesServicesCategoryLabel(): Int =
        resourcesDataSource.getAfterSalesServicesCategoryLabel()

    override fun getServicesContractPendingSubscription(): Int =
        resourcesDataSource.getServicesContractPendingSubscription()

    override fun getContractPendingColor(): Int =
        resourcesDataSource.getContractPendingColor()

    override fun getContractStatusPendingIdentification(): Int =
        resourcesDataSource.getContractStatusPendingIdentification()

    override fun getContractStatusActivationOngoing(): Int =
        resourcesDataSource.getContractStatusActivationOngoing()

    override fun getContractCancelledColor(): Int =
        resourcesDataSource.getContractCancelledColor()

    override fun getContractStatusActivate(): Int =
        resourcesDataSource.getContractStatusActivate()

    override fun getContractActivatedColor(): Int =
        resourcesDataSource.getContractActivatedColor()

    /**
     * The numeric suffixes in these contract status getter names are part of the names only; no
     * number is passed to the data source.
     */
    override fun getContractPendingCancellationStatus105(): Int =
        resourcesDataSource.getContractPendingCancellationStatus105()

    override fun getContractCancelledStatus104(): Int =
        resourcesDataSource.getContractCancelledStatus104()

    override fun getContractExpiredStatus106(): Int =
        resourcesDataSource.getContractExpiredStatus106()

    override fun getContractPendingTerminationStatus109(): Int =
        resourcesDataSource.getContractPendingTerminationStatus109()

    override fun getContractTerminatedStatus108(): Int =
        resourcesDataSource.getContractTerminatedStatus108()

    override fun getContractFailedPaymentStatus110(): Int =
        resourcesDataSource.getContractFailedPaymentStatus110()

    override fun getContractPendingDeactivationStatus112(): Int =
        resourcesDataSource.getContractPendingDeactivationStatus112()

    override fun getContractDeactivatedStatus111(): Int =
        resourcesDataSource.getContractDeactivatedStatus111()

    /**
     * The common getters in this group return Int, not String like getCommonError above, so the
     * two kinds are not interchangeable at call sites.
     */
    override fun getCommonClose(): Int = resourcesDataSource.getCommonClose()

    override fun getCommonLater(): Int = resourcesDataSource.getCommonLater()

    override fun getCommonRefresh(): Int = resourcesDataSource.getCommonRefresh()

    override fun getCommonMore(): Int = resourcesDataSource.getCommonMore()

    override fun getBannerTutoAfterCarkey(): String =
        resourcesDataSource.getBannerTutoAfterCarkey()

    override fun getBannerPendingOTABannerNoReason(): String =
        resourcesDataSource.getBannerPendingOTABannerNoReason()

    /**
     * Sits among the OTA banner getters but returns Int while they return String.
     */
    override fun getContractPendingOTAInfo(): Int =
        resourcesDataSource.getContractPendingOTAInfo()

    override fun getBannerPendingOTAAvailable(): String =
        resourcesDataSource.getBannerPendingOTAAvailable()

    override fun getBannerPendingOTANotAvailable(): String =
        resourcesDataSource.getBannerPendingOTANotAvailable()

    override fun getCommonPursue(): Int = resourcesDataSource.getCommonPursue()

    override fun getBannerDescriptionForDeviceActivation(): String =
        resourcesDataSource.getBannerDescriptionForDeviceActivation()

    override fun getBannerDescriptionContractPendingSubscription(): String =
        resourcesDataSource.getBannerDescriptionContractPendingSubscription()

    /**
     * stepsLeft is forwarded as given with no range check, so zero or negative counts reach the
     * data source unchanged.
     */
    override fun getBannerDescriptionForStepActivationLeft(stepsLeft: Int): String =
        resourcesDataSource.getBannerDescriptionForStepActivationLeft(stepsLeft)

    override fun getStrongAuthEnrolment(): Int = resourcesDataSource.getStrongAuthEnrolment()

    override fun getTrackingSourceGA(): String = resourcesDataSource.getTrackingSourceGA()

    /**
     * The dealer locator getters come in selected and unselected pairs, each a separate Int read
     * from the data source.
     */
    override fun getDealerLocatorFavSele(): Int = resourcesDataSource.getDealerLocatorFavSele()

    override fun getDealerLocatorSel(): Int = resourcesDataSource.getDealerLocatorSel()

    override fun getDealerLocatorFavUnSel(): Int = resourcesDataSource.getDealerLocatorFavUnSel()

    override fun getDealerLocatorUnSel(): Int = resourcesDataSource.getDealerLocatorUnSel()

    override fun getDealerLocatorRiSel(): Int = resourcesDataSource.getDealerLocatorRiSel()

    override fun getDealerLocatorRiUnSel(): Int = resourcesDataSource.getDealerLocatorRiUnSel()

    override fun getDealerLocatorErcsSel(): Int = resourcesDataSource.getDealerLocatorErcsSel()

    override fun getDealerLocatorErcsUnSel(): Int = resourcesDataSource.getDealerLocatorErcsUnSel()

    /**
     * Takes no step index, so the data source alone decides the value.
     */
    override fun getStepsFirstStep(): Int = resourcesDataSource.getStepsFirstStep()


    override fun getConnectedServicesRemoteLevContinueActivation(): Int =
        resourcesDataSource.getConnectedServicesRemoteLevContinueActivation()


    override fun getBannerDescriptionForActiveContractWithError(): String =
        resourcesDataSource.getBannerDescriptionForActiveContractWithError()

    /**
     * getBrand and getCurrentBrandName call different data source methods; this class does not tie
     * their results together.
     */
    override fun getBrand(): String = resourcesDataSource.getBrand()

    /**
     * Each site getter returns one String from the data source; getSiteFamilly keeps its spelling
     * because it overrides the interface member of that name.
     */
    override fun getSiteTypeLevel1(): String = resourcesDataSource.getSiteTypeLevel1()

    override fun getSiteTypeLevel2(): String = resourcesDataSource.getSiteTypeLevel2()

    override fun getSiteFamilly(): String = resourcesDataSource.getSiteFamilly()

    override fun getSiteOwner(): String = resourcesDataSource.getSiteOwner()

    override fun getSiteTarget(): String = resourcesDataSource.getSiteTarget()

    override fun getWhatsNew(): String = resourcesDataSource.getWhatsNew()
}
