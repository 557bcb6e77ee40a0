/*
 * Builds a component instance from the name a configuration lists for it, giving each new instance
 * the factory's Context. Names not in the table yield null, which PimsServiceImpl turns into a
 * component-not-loaded error that stops its initialization. Every call constructs a new object, so
 * asking twice for one name gives two separate instances, and nothing here calls initialize on
 * them.
 */
package com.obreno.pims.core.v2.services

import android.content.Context
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.pushnotification.PushNotification
import com.obreno.pims.basicauthentication.manager.PIMSBasicAuthentication
import com.obreno.pims.btconnectivity.BTConnectivityComponent
import com.obreno.pims.carkey.CarKeyComponent
import com.obreno.pims.eligibilities.PIMSEligibilitiesComponent
import com.obreno.pims.fcabasicauthentication.BasicAuthentication
import com.obreno.pims.fcalongrangeremote.PIMSFCALongRangeRemote
import com.obreno.pims.fcastrongauthentication.StrongAuthentication
import com.obreno.pims.fcatripndrive.FCATripsAndDriveComponent
import com.obreno.pims.fcavehicleinformation.VehicleInformationComponent
import com.obreno.pims.longrangeremote.LongRangeRemoteComponent
import com.obreno.pims.monitoring.PIMSMonitoringComponent
import com.obreno.pims.o2x.O2X
import com.obreno.pims.pimscards.PIMSCardsComponent
import com.obreno.pims.pimsdigitalkey.PIMSDigitalKeyComponent
import com.obreno.pims.sendtonav.SendToNavigationComponent
import com.obreno.pims.strongauthentication.StrongAuthComponent
import com.obreno.pims.tokenmanager.TokenManagerComponent
import com.obreno.pims.tripndrive.manager.TripAndDriveComponent
import com.obreno.pims.userinformation.PIMSUserInformationComponent
import com.obreno.pims.uvs.UserVehicleStepsComponent
import com.obreno.pims.vehicleinformation.PIMSVehicleInformationComponent
import com.obreno.pims.vehiclemedia.PIMSVehicleMediaComponent

/**
 * The Context given here is shared by every component this factory builds.
 */
class ComponentFactory(private val context: Context) : IComponentFactory {
    /**
     * Names match exactly and case-sensitively: "PIMSCarkey" builds a CarKeyComponent, while
     * "PIMSCarKey" falls through to null. Similar names are separate entries, e.g.
     * "PIMSTripNDrive" gives TripAndDriveComponent and "PIMSFCATripNDrive" gives
     * FCATripsAndDriveComponent, so each new name needs its own branch.
     */
    override fun get(name: String) : GenericCoreComponent? {
        PIMSLogger.v("name: $name")
        // The declared nullable type lets the else branch return null next to the concrete
        // component types, all of which must be GenericCoreComponent.
        val component: GenericCoreComponent? = when(name) {
            "PIMSVehicleInformation" -> PIMSVehicleInformationComponent(context)
            "PIMSBTConnectivity" -> BTConnectivityComponent(context)
            "PIMSFCABasicAuthentication" -> BasicAuthentication(context)
            "PIMSVehicleMedia" -> PIMSVehicleMediaComponent(context)
            "PIMSO2X" -> O2X(context)
            "PIMSMonitoring" -> PIMSMonitoringComponent(context)
            "PIMSLongRangeRemote" -> LongRangeRemoteComponent(context)
            "PIMSFCALongRangeRemote" -> PIMSFCALongRangeRemote(context)
            "PIMSDigitalKey" -> PIMSDigitalKeyComponent(context)
            "PIMSFCAStrongAuthentication" -> StrongAuthentication(context)
            "PIMSBasicAuthentication" -> PIMSBasicAuthentication(context)
            "PIMSTokenManager" -> TokenManagerComponent(context)
            "PIMSSendToNav" -> SendToNavigationComponent(context)
            "PIMSStrongAuthentication" -> StrongAuthComponent(context)
            "PIMSTripNDrive" -> TripAndDriveComponent(context)
            "PIMSFCATripNDrive" -> FCATripsAndDriveComponent(context)
            "PIMSUserInformation" -> PIMSUserInformationComponent(context)
            "PIMSEligibilities" -> PIMSEligibilitiesComponent(context)
            "PIMSUserVehicleSteps" -> UserVehicleStepsComponent(context)
            "PIMSCards" -> PIMSCardsComponent(context)
            "PIMSCarkey" -> CarKeyComponent(context)
            "PIMSFCAVehicleInformation" -> VehicleInformationComponent(context)
            "PIMSPushNotification" -> PushNotification(context)
            else -> null
        }
        // PimsServiceImpl then initializes the returned object and registers it under the apis
        // that its initialize result reports.
        return component
    }
}
