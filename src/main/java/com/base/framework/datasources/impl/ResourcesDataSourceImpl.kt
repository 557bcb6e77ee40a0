/*
 * Implements ResourcesDataSource by reading Android resources, so data-layer code can get text,
 * numbers, flags, colors and resource ids without holding a Context itself. Most text is read from
 * the context returned by toCultureContext(), while integers, booleans, colors and the tagging
 * strings are read from the injected context directly. The only state is the injected Context and
 * UIUtils, and each method is an independent lookup with no required call order. A few methods
 * build text from other entries, such as the maintenance duration, step-count and what's-new
 * messages. The methods from getAfterSalesServicesCategoryLabel onward return resource ids, which
 * callers must resolve themselves.
 */
package com.base.framework.datasources.impl

import android.content.Context
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.base.data.datasources.ResourcesDataSource
import com.base.utils.UIUtils
import com.base.utils.toCultureContext
import com.peldeto.mym.R

/**
 * Holds no cache: every call resolves its resource again, and text methods call toCultureContext()
 * on each call.
 */
class ResourcesDataSourceImpl(private val context: Context, private val uiUtils: UIUtils) :
    ResourcesDataSource {
    /**
     * Name-based lookup goes through UIUtils rather than the context; orEmpty() turns any null
     * result into an empty string, so callers never get null.
     */
    override fun getStringResourceByName(name: String): String {
        return uiUtils.getStringResourceByName(name).orEmpty()
    }

    /**
     * Also used by getWhatsNew to fill the brand placeholder of its template.
     */
    override fun getCurrentBrandName(): String = context.toCultureContext().getString(R.string.brand_name)

    // region Package Names
    override fun getPackageDS(): String = context.toCultureContext().getString(R.string.MyDS_AppID)

    /**
     * The package identifiers are plain string resources, so they can be changed per build through
     * resources without touching this code.
     */
    override fun getPackageOP(): String = context.toCultureContext().getString(R.string.MyOP_AppID)

    override fun getPackageVX(): String = context.toCultureContext().getString(R.string.MyVX_AppID)
    // endregion

    override fun getConnectedServicesBTAPack(): String =
        context.toCultureContext().getString(R.string.ConnectedServices_BTA_Pack)

    override fun getConnectedVehicleStatusStandby1Text(): String =
        context.toCultureContext().getString(R.string.ConnectedVehicle_Status_Standby_1_Text)

    override fun getConnectedServicesBTAPackMonitoring(): String =
        context.toCultureContext().getString(R.string.ConnectedServices_BTA_Pack_Monitoring)

    override fun getConnectedServicesBTAPackMapping(): String =
        context.toCultureContext().getString(R.string.ConnectedServices_BTA_Pack_Mapping)

    override fun getConnectedServicesBTAPackTracking(): String =
        context.toCultureContext().getString(R.string.ConnectedServices_BTA_Pack_Tracking)

    override fun getTripsIncompatibleAttachedFileTitle(): String =
        context.toCultureContext().getString(R.string.Trips_Incompatible_AttachedFile_Title)

    override fun getTripsIncompatibleAttachedFileText(): String =
        context.toCultureContext().getString(R.string.Trips_Incompatible_AttachedFile_Text)

    /**
     * Integer resources are read from context.resources and not through toCultureContext(); the
     * unit of this value is whatever its consumers assume, since nothing here converts it.
     */
    override fun getCacheBTATripsTime(): Int =
        context.resources.getInteger(R.integer.cache_bta_trips)

    override fun getCacheBTAAlertsTime(): Int =
        context.resources.getInteger(R.integer.cache_bta_alerts)

    //region Common Error
    override fun getCommonError(): String =
        context.toCultureContext().getString(R.string.Common_Error)

    override fun getCommonErrorNoNetwork(): String =
        context.toCultureContext().getString(R.string.Common_Error_NoNetwork)
    //endregion

    override fun getMigrationLinkFailTitle(): String =
        context.toCultureContext().getString(R.string.MigrationLink_Fail_Title)

    //region Common Time
    override fun getCommonTimeMonthShort(): String =
        context.toCultureContext().getString(R.string.Common_Time_Month_Short)

    override fun getCommonTimeDayShort(): String =
        context.toCultureContext().getString(R.string.Common_Time_Day_Short)

    override fun getCommonTimeHourShort(): String =
        context.toCultureContext().getString(R.string.Common_Time_Hour_Short)

    override fun getCommonTimeMinuteShort(): String =
        context.toCultureContext().getString(R.string.Common_Time_Minute_Short)
    //endregion

    //region Common Units
    override fun getCommonUnitsMetricsKm(): String =
        context.toCultureContext().getString(R.string.Common_Units_Metrics_Km)

    override fun getCommonUnitsMetricsMiles(): String =
        context.toCultureContext().getString(R.string.Common_Units_Metrics_Miles)

    override fun getCommonUnitsVolumeLiters(): String =
        context.toCultureContext().getString(R.string.Common_Units_Volume_Liters)

    override fun getCommonUnitsVolumeGallon(): String =
        context.toCultureContext().getString(R.string.Common_Units_Volume_Gallon)
    //endregion

    //region Common Conso
    override fun getCommonConsoL100(): String =
        context.toCultureContext().getString(R.string.Common_Conso_L100)

    override fun getCommonConsoKmL(): String =
        context.toCultureContext().getString(R.string.Common_Conso_KmL)

    override fun getCommonConsoMpg(): String =
        context.toCultureContext().getString(R.string.Common_Conso_Mpg)
    //endregion

    override fun getCommonVolumeL(): String =
        context.toCultureContext().getString(R.string.Common_Volume_L)

    override fun getCommonVolumeGal(): String =
        context.toCultureContext().getString(R.string.Common_Volume_Gal)

    override fun getCommonDistanceKm(): String =
        context.toCultureContext().getString(R.string.Common_Distance_Km)

    override fun getCommonDistanceMi(): String =
        context.toCultureContext().getString(R.string.Common_Distance_Mi)

    override fun getStringFromResources(@StringRes id: Int): String =
        context.toCultureContext().getString(id)

    /**
     * Reads the cache_maintenance integer and widens it to Long so it can be compared with Long
     * timestamps or durations without overflow at the call site.
     */
    override fun getTimeLimit(): Long =
        context.resources.getInteger(R.integer.cache_maintenance).toLong()

    override fun getCertificate(): String =
        context.toCultureContext().getString(R.string.certificate_file_name)

    /**
     * A boolean resource flag, so it can differ between resource qualifiers or build variants.
     */
    override fun isLogContactFormActivate(): Boolean =
        context.resources.getBoolean(R.bool.activate_logs_contact_form)

    /**
     * The order of the arguments matters: distance fills the template's first format argument and
     * unit the second, for example ("12000", "km").
     */
    override fun getMaintenanceDistance(distance: String, unit: String): String =
        context.toCultureContext().resources.getString(
            R.string.Maintenance_Distance,
            distance,
            unit
        )

    override fun getMaintenanceDuration(duration: String, unit: String): String =
        context.toCultureContext().resources.getString(
            R.string.Maintenance_Duration,
            duration,
            unit
        )

    /**
     * Reuses the Maintenance_Duration template and supplies the singular day word as the unit, so
     * a call with "1" formats as Maintenance_Duration("1", Common_Time_Day_Long); the culture
     * context is fetched twice, once for the template and once for the unit word.
     */
    override fun getMaintenanceDurationSingular(day: String): String =
        context.toCultureContext().resources.getString(
            R.string.Maintenance_Duration,
            day,
            context.toCultureContext().resources.getString(R.string.Common_Time_Day_Long)
        )

    /**
     * Same as the singular variant, but with Common_Time_Day_Long_Plural as the unit. The caller
     * decides which variant fits the number, since neither method checks the value it is given.
     */
    override fun getMaintenanceDurationPlural(days: String): String =
        context.toCultureContext().resources.getString(
            R.string.Maintenance_Duration,
            days,
            context.toCultureContext().resources.getString(R.string.Common_Time_Day_Long_Plural)
        )

    /**
     * Colors are resolved through ContextCompat on the injected context, which also handles color
     * lookups on older API levels, and are returned as packed ARGB ints.
     */
    override fun getContractPendingColor(): Int =
        ContextCompat.getColor(context, R.color.ConnectedServicesContractPending)

    override fun getContractCancelledColor(): Int =
        ContextCompat.getColor(context, R.color.ConnectedServicesContractCancelled)

    override fun getContractActivatedColor(): Int =
        ContextCompat.getColor(context, R.color.ConnectedServicesContractActivated)

    override fun getBannerTutoAfterCarkey(): String =
        context.toCultureContext().getString(R.string.Banner_tuto_after_carkey_remote)

    override fun getBannerPendingOTAAvailable(): String =
        context.toCultureContext().getString(R.string.ConnectedServices_Contract_PendingOTA_Home_Available)

    override fun getBannerPendingOTANotAvailable(): String =
        context.toCultureContext().getString(R.string.ConnectedServices_Contract_PendingOTA_Home_None)

    override fun getBannerPendingOTABannerNoReason(): String =
        context.toCultureContext().getString(R.string.ConnectedServices_Contract_PendingOTA_Banner_NoReason)

    /**
     * Fills the enrolment banner template with getMyBrand(), which reads from the injected context
     * and not through toCultureContext().
     */
    override fun getBannerDescriptionForDeviceActivation(): String =
        context.toCultureContext().getString(
            R.string.MediumAuth_SafetyCode_DeviceEnrolement_Banner,
            getMyBrand()
        )

    override fun getBannerDescriptionContractPendingSubscription(): String =
        context.toCultureContext().getString(R.string.Services_Contrat_Pending_Subscription)

    /**
     * Exactly 1 selects StrongAuth_Step, which takes no number. Every other value, including 0 and
     * negatives, formats StrongAuth_Steps with the count as text. For example, 3 gives
     * StrongAuth_Steps("3"). Either result is then inserted into MediumAuth_Banner_StepsLeft.
     */
    override fun getBannerDescriptionForStepActivationLeft(stepsLeft: Int): String =
        if (stepsLeft == 1) {
            context.toCultureContext().getString(
                R.string.MediumAuth_Banner_StepsLeft,
                context.toCultureContext()
                    .getString(R.string.StrongAuth_Step)
            )
        } else {
            context.toCultureContext().getString(
                R.string.MediumAuth_Banner_StepsLeft,
                context.toCultureContext()
                    .getString(R.string.StrongAuth_Steps, stepsLeft.toString())
            )
        }

    /**
     * Read from context.resources, not through toCultureContext(), so it is fixed per resource set
     * and is not formatted.
     */
    override fun getTrackingSourceGA(): String =
        context.resources.getString(R.string.tracking_source_ga_subscription_sams)

    /**
     * Returns the country code of the first Configuration.locale of the injected context;
     * Locale.getCountry() gives an empty string when the locale has no country.
     */
    override fun getCountry(): String = context.resources.configuration.locale.country

    override fun getBannerDescriptionForActiveContractWithError(): String =
        context.toCultureContext().getString(R.string.LRR_ErrorCode_2204_404_40400)

    /**
     * This and the tagging getters below read from the injected context directly and do not call
     * toCultureContext().
     */
    override fun getMyBrand(): String =
        context.getString(R.string.MyBrand)

    override fun getBrand(): String =
        context.getString(R.string.tagging_brand)

    override fun getSiteTypeLevel1(): String =
        context.getString(R.string.tagging_siteTypeLevel1)

    override fun getSiteTypeLevel2(): String =
        context.getString(R.string.tagging_siteTypeLevel2)

    override fun getSiteFamilly(): String =
        context.getString(R.string.tagging_siteFamily)

    override fun getSiteOwner(): String =
        context.getString(R.string.tagging_siteOwner)

    override fun getSiteTarget(): String =
        context.getString(R.string.tagging_siteTarget)

    /**
     * The outer template is read from the injected context, but its brand argument comes from
     * getCurrentBrandName(), which goes through toCultureContext().
     */
    override fun getWhatsNew(): String =
        context.getString(R.string.UserCommunication_WhatNews_text, getCurrentBrandName())
    /**
     * From here on, each method returns a resource id without resolving it, so the caller must
     * look it up with its own Context.
     */
    override fun getAfterSalesServicesCategoryLabel(): Int = R.string.Aftersales_Services_Category_Label

    override fun getCommonClose(): Int = R.string.Common_Close

    /**
     * The method returns the id of AppRating_Later, whatever its name suggests.
     */
    override fun getCommonLater(): Int = R.string.AppRating_Later

    override fun getCommonMore(): Int = R.string.Common_More

    override fun getCommonPursue(): Int = R.string.Common_Pursue

    override fun getCommonRefresh(): Int = R.string.Common_Refresh

    override fun getConnectedServicesCategoryLabel(): Int = R.string.Connected_Services_Category_Label

    override fun getConnectedServicesRemoteLevContinueActivation(): Int = R.string.ConnectedServices_RemoteLev_Continue_Activation

    /**
     * Each contract status id maps to one fixed string resource; choosing which status applies is
     * left to the caller.
     */
    override fun getContractCancelledStatus104(): Int = R.string.ConnectedServices_Contract_Cancelled_Status_104

    override fun getContractDeactivatedStatus111(): Int = R.string.ConnectedServices_Contract_Deactivated_Status_111

    override fun getContractExpiredStatus106(): Int = R.string.ConnectedServices_Contract_Expired_Status_106

    override fun getContractFailedPaymentStatus110(): Int = R.string.ConnectedServices_Contract_FailedPayment_Status_110

    override fun getContractPendingCancellationStatus105(): Int = R.string.ConnectedServices_Contract_PendingCancellation_Status_105

    override fun getContractPendingDeactivationStatus112(): Int = R.string.ConnectedServices_Contract_PendingDeactivation_Status_112

    override fun getContractPendingOTAInfo(): Int = R.string.ConnectedServices_Contract_PendingOTA_Info

    override fun getContractPendingTerminationStatus109(): Int = R.string.ConnectedServices_Contract_PendingTermination_Status_109

    override fun getContractStatusActivate(): Int = R.string.ConnectedServices_Contract_Status_Activate

    override fun getContractStatusActivationOngoing(): Int = R.string.ConnectedServices_Contract_Status_ActivationOngoing

    override fun getContractStatusPendingIdentification(): Int = R.string.ConnectedServices_Contract_Status_PendingIdentification

    override fun getContractTerminatedStatus108(): Int = R.string.ConnectedServices_Contract_Terminated_Status_108

    /**
     * The dealer-locator icons come in selected and unselected pairs, and the caller picks one of
     * each pair by state.
     */
    override fun getDealerLocatorErcsSel(): Int = R.drawable.ic_dealer_locator_ercs_selected

    override fun getDealerLocatorErcsUnSel(): Int = R.drawable.ic_dealer_locator_ercs_unselected

    override fun getDealerLocatorFavSele(): Int = R.drawable.ic_dealer_locator_favorite_selected

    override fun getDealerLocatorFavUnSel(): Int = R.drawable.ic_dealer_locator_favorite_unselected

    override fun getDealerLocatorRiSel(): Int = R.drawable.ic_dealer_locator_ri_selected

    override fun getDealerLocatorRiUnSel(): Int = R.drawable.ic_dealer_locator_ri_unselected

    override fun getDealerLocatorSel(): Int = R.drawable.ic_dealer_locator_selected

    override fun getDealerLocatorUnSel(): Int = R.drawable.ic_dealer_locator_unselected

    override fun getLEVServiceName(): Int = R.string.LEV_ServiceName

    /**
     * Points to the same string as getBannerDescriptionContractPendingSubscription, which returns
     * that text already resolved.
     */
    override fun getServicesContractPendingSubscription(): Int = R.string.Services_Contrat_Pending_Subscription

    override fun getStepsFirstStep(): Int = R.string.Steps_First_Step

    override fun getStrongAuthEnrolment(): Int = R.string.StrongAuth_Enrolment

}
