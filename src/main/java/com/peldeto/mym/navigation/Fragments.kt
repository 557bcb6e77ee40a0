/*
 * Holds a registry of navigation targets. Each nested singleton in Fragments implements
 * AddressableFragment by setting className to the fully qualified name of a fragment class,
 * written as a plain string, so nothing here imports those classes. Some objects also carry const
 * keys for the extras passed to that target. Because the names are only strings, the compiler does
 * not catch a moved or renamed fragment class. Each path must match the real package of its class,
 * and that package does not always follow the object's name or the section comment above it.
 */
package com.peldeto.mym.navigation

/**
 * Object that holds the constants of the different fragments in the application.
 */
object Fragments {

    object LoyaltyPresentationFragment : AddressableFragment {
        /**
         * This class lives under "com.base" rather than "com.peldeto.mym". Copy the path exactly
         * instead of following the pattern of its neighbours.
         */
        override val className: String = "com.base.view.fragments.loyalty.LoyaltyPresentationFragment"
    }

    /**
     * This and the next object point into the onlyyou package. PLPAccessoriesCardFragment and
     * PLPAccessoriesFragment near the end have similar names but are separate classes in the plp
     * package, so pick the object for the flow you are wiring.
     */
    object AccessoriesCardFragment : AddressableFragment {
        override val className: String = "com.peldeto.mym.onlyyou.view.fragments.AccessoriesCardFragment"
    }

    object AccessoriesFragment : AddressableFragment {
        override val className: String = "com.peldeto.mym.onlyyou.view.fragments.AccessoriesFragment"
    }


    /**
     * This class also lives under com.base rather than com.peldeto.mym, like the loyalty one above
     * it.
     */
    object BluetoothTutorialFragment : AddressableFragment {
        override val className: String = "com.base.view.fragments.BluetoothTutorialFragment"
    }

    object PrivilegeFragment : AddressableFragment {
        override val className: String = "com.peldeto.mym.onlyyou.view.fragments.PrivilegeFragment"
    }

    object OnlyYouPrivilegeCardFragment : AddressableFragment {
        override val className: String = "com.peldeto.mym.onlyyou.view.fragments.OnlyYouPrivilegeCardFragment"
    }

    object EligibilityOnlyYouFragment : AddressableFragment {
        override val className: String = "com.peldeto.mym.onlyyou.view.fragments.EligibilityOnlyYouFragment"
    }

    object RentDetailFragment : AddressableFragment {
        override val className: String = "com.peldeto.mym.onlyyou.view.fragments.RentDetailFragment"
    }

    object ValetFragment : AddressableFragment {
        override val className: String = "com.peldeto.mym.onlyyou.view.fragments.ValetFragment"
    }

    object RentCardFragment : AddressableFragment {
        override val className: String = "com.peldeto.mym.onlyyou.view.fragments.RentCardFragment"
    }

    /**
     * Despite the vehicle-style name, this class sits in the remote package, next to
     * RemoteCommandFragment.
     */
    object LevFeaturesFragment : AddressableFragment {
        override val className: String = "com.peldeto.mym.remote.view.fragments.LevFeaturesFragment"
    }

    object LastMileGuidanceFragment : AddressableFragment {
        override val className: String = "com.peldeto.mym.vehicle.view.fragments.LastMileGuidanceFragment"
    }

    object DashboardTripsFragment : AddressableFragment {
        override val className: String = "com.peldeto.mym.smartapps.view.fragments.DashboardTripsFragment"
    }

    object DashboardDataFragment : AddressableFragment {
        override val className: String = "com.peldeto.mym.smartapps.view.fragments.DashboardDataFragment"
    }

    object MissingTripDetailsFragment : AddressableFragment {
        override val className: String = "com.peldeto.mym.smartapps.view.fragments.MissingTripDetailsFragment"
    }

    object VehicleListDialogFragment : AddressableFragment {
        override val className: String = "com.peldeto.mym.vehicle.view.fragments.VehicleListDialogFragment"
    }

    object FindMyCarFragment : AddressableFragment {
        override val className: String = "com.peldeto.mym.vehicle.view.fragments.FindMyCarFragment"
    }

    object B9EFragment : AddressableFragment {
        override val className: String = "com.peldeto.mym.vehicle.view.fragments.B9EFragment"
    }

    /*
    DEALER LOCATOR
     */
    object DealerDetailsFragment : AddressableFragment {
        override val className: String = "com.peldeto.mym.dealer.view.fragments.DealerDetailsFragment"
        /**
         * This MMX holds lowercase "mmx", while DealerLocatorMapFragment.MMX holds "MMX". They are
         * different keys, so always reference the constant of the fragment you are targeting and
         * never reuse the other one or a literal.
         */
        const val MMX = "mmx"
        const val EXTRA_DEALER_MMX = "EXTRA_DEALER_MMX"
        const val EXTRA_FROM = "EXTRA_FROM"
        /**
         * This EXTRA_EMBEDDED has the same string value as the one in DealerLocatorMapFragment. A
         * bundle written with either constant is therefore read the same way by both.
         */
        const val EXTRA_EMBEDDED = "EXTRA_EMBEDDED"

    }

    object DealerAppointmentStep4Fragment : AddressableFragment {
        override val className: String = "com.peldeto.mym.dealer.view.fragments.DealerAppointmentStep4Fragment"
    }

    object DealerAppointmentStep1Fragment : AddressableFragment {
        override val className: String = "com.peldeto.mym.dealer.view.fragments.DealerAppointmentStep1Fragment"
    }

    object DealerAppointmentStep1SelectedFragment : AddressableFragment {
        override val className: String = "com.peldeto.mym.dealer.view.fragments.DealerAppointmentStep1SelectedFragment"
    }

    object ReminderFragment : AddressableFragment {
        override val className: String = "com.peldeto.mym.dealer.view.fragments.ReminderFragment"
    }

    object DealerLocatorMapFragment : AddressableFragment {
        /**
         * These are const vals inside an object, so they are compile-time constants that get
         * inlined where they are used. Changing a value only reaches callers once those callers
         * are recompiled.
         */
        const val EXTRA_BO_MMX = "EXTRA_BO_MMX"
        const val EXTRA_DEALER_EXTRA_BO = "EXTRA_DEALER_EXTRA_BO"
        const val MMX = "MMX"
        const val EXTRA_CHECK_PRDV = "EXTRA_CHECK_PRDV"
        const val EXTRA_EMBEDDED = "EXTRA_EMBEDDED"

        override val className: String = "com.peldeto.mym.dealer.view.fragments.DealerLocatorMapFragment"
    }

    /*
    CALENDAR
     */
    object MaintenanceCalendarTimeLineFragment : AddressableFragment {
        override val className: String = "com.peldeto.mym.maintenance.view.fragments.MaintenanceCalendarTimeLineFragment"
    }

    /*
    REMOTE
     */
    object RemoteCommandFragment : AddressableFragment {
        override val className: String = "com.peldeto.mym.remote.view.fragments.RemoteCommandFragment"
    }

    /*
    O2X
     */
    object ContactO2XFragment : AddressableFragment {
        override val className: String = "com.peldeto.mym.o2x.view.fragments.ContactO2XFragment"
    }

    /*
    PRESENTATION
     */
    object PresentationPlayFragment : AddressableFragment {
        /**
         * The simple class name PresentationPlayFragment exists in both the o2x and sps packages.
         * Only the package part of the string tells them apart.
         */
        override val className: String = "com.peldeto.mym.o2x.view.fragments.PresentationPlayFragment"
    }

    /*
    PRESENTATION
    */
    object SPSPresentationPlayFragment : AddressableFragment {
        /**
         * This className does not end in its own object name: it points at the sps
         * PresentationPlayFragment. Keep the "SPS" prefix on the object and the plain class name
         * in the path.
         */
        override val className: String = "com.peldeto.mym.sps.view.fragments.PresentationPlayFragment"
    }

    /*
    MAINTENANCE
    */
    object MaintenanceHomeFragment : AddressableFragment {
        override val className: String = "com.peldeto.mym.maintenance.view.fragments.MaintenanceHomeFragment"
    }


    /*
    MAINTENANCE
    */
    object ContactSheetFragment : AddressableFragment {
        /**
         * This class sits under the MAINTENANCE heading, but its path is in com.base, not the
         * maintenance package.
         */
        override val className: String = "com.base.view.fragments.ContactSheetFragment"
    }

    /*
    BASE
     */
    object HandlePrivacyNACFragment : AddressableFragment {
        override val className: String = "com.base.view.fragments.HandlePrivacyNACFragment"
    }

    /*
 EVRouting
  */
    object EVRoutingSetupPreferenceFragment : AddressableFragment {
        /**
         * The evrouting classes use a singular "fragment" package segment rather than "fragments".
         * Copy it as written.
         */
        override val className: String = "com.peldeto.mym.evrouting.view.fragment.EVRoutingSetupPreferenceFragment"
    }

    object EVRoutingAppContainerFragment : AddressableFragment {
        /**
         * This custom getter has no backing field and returns the same literal on every read.
         * Callers see the same value they would from the initialised properties used elsewhere.
         */
        override val className: String
            get() = "com.peldeto.mym.evrouting.view.fragment.EVRoutingAppContainerFragment"
    }

    /*
    IVI FRAGMENT
     */
    object HandlePrivacyIVIFragment : AddressableFragment {
        /**
         * Like HandlePrivacyNACFragment, this class and CarPrivacyIVIToastFragment below it live
         * under com.base.
         */
        override val className: String = "com.base.view.fragments.HandlePrivacyIVIFragment"
    }

    object CarPrivacyIVIToastFragment : AddressableFragment {
        override val className: String = "com.base.view.fragments.CarPrivacyIVIToastFragment"
    }

    object KeepTrackButtonFragment : AddressableFragment {
        override val className: String = "com.peldeto.mym.assistance.view.fragments.KeepTrackButtonFragment"
    }

    /*
    PLP
     */
    object PLPAccessoriesCardFragment : AddressableFragment {
        override val className: String = "com.peldeto.mym.plp.view.fragments.PLPAccessoriesCardFragment"
    }

    object PLPAccessoriesFragment : AddressableFragment {
        override val className: String = "com.peldeto.mym.plp.view.fragments.PLPAccessoriesFragment"
    }

    object PLPTermsAndConditionsDialogFragment : AddressableFragment {
        override val className: String = "com.peldeto.mym.plp.view.fragments.PLPTermsAndConditionsDialogFragment"
    }

    object DealerAppointmentVehicleCourtesyStepFragment : AddressableFragment {
        /**
         * Although its name starts with DealerAppointment, this class is in the plp package, not
         * the dealer package, unlike the DealerAppointmentStep objects above.
         */
        override val className: String = "com.peldeto.mym.plp.view.fragments.DealerAppointmentVehicleCourtesyStepFragment"
    }

    object VehicleCourtesyFragment : AddressableFragment {
        /**
         * VehicleCourtesyFragment is also under plp, so both courtesy-vehicle targets resolve to
         * that package.
         */
        override val className: String = "com.peldeto.mym.plp.view.fragments.VehicleCourtesyFragment"
    }
}
