/*
 * Gives each navigable activity a singleton that implements AddressableActivity by returning the
 * target activity's fully qualified class name as a string. Some entries also hold key or code
 * constants that the caller and the target activity share. Targets are named only by string, so
 * the compiler does not check that these classes exist. Renaming or moving an activity needs the
 * matching string updated here.
 */
package com.peldeto.mym.navigation

/**
 * A namespace object with no state; each nested object is a stateless singleton.
 */
object Activities {
    object DealerDetailsActivity : AddressableActivity {
        /**
         * Key constants for data passed to DealerDetailsActivity. Senders and the receiver should
         * both reference these constants so that both sides use the identical string value.
         */
        const val DEALER_BO = "dealerBO"
        const val MMX = "mmx"
        const val QUERY = "query"
        const val FROM_DEALER_LOCATOR = "fromDealearLocator"
        override fun getClassName(): String {
            return "com.peldeto.mym.dealer.view.activities.DealerDetailsActivity"
        }
    }

    /**
     * Entries like this one carry no constants and only supply the class name.
     */
    object DealerLocatorActivity : AddressableActivity {
        override fun getClassName(): String {
            return "com.peldeto.mym.dealer.view.activities.DealerLocatorActivity"
        }
    }

    object DealerAppointmentActivity : AddressableActivity {
        override fun getClassName(): String {
            return "com.peldeto.mym.dealer.view.activities.DealerAppointmentActivity"
        }
    }

    object DealerAppointmentDetailsActivity : AddressableActivity {
        override fun getClassName(): String {
            return "com.peldeto.mym.dealer.view.activities.DealerAppointmentDetailsActivity"
        }
    }

    object MaintenanceDetailActivity : AddressableActivity {
        override fun getClassName(): String {
            return "com.peldeto.mym.maintenance.view.activities.MaintenanceDetailActivity"
        }
    }

    object PreconditionActivity : AddressableActivity {
        override fun getClassName(): String {
            return "com.peldeto.mym.remote.view.activities.PreconditionActivity"
        }
    }

    object AddCarActivity : AddressableActivity {
        override fun getClassName(): String {
            return "com.peldeto.mym.vehicle.view.activities.AddCarActivity"
        }
        /**
         * The result and request codes sit beside the class name, so the launching screen and
         * AddCarActivity compare against the same values.
         */
        const val RESULT_ADD_CAR = 10
        const val REQUEST_CODE_ACTION_ADD_CAR = 1015
    }

    object SubmissionActivity : AddressableActivity {
        override fun getClassName(): String {
            return "com.peldeto.mym.assistance.view.activities.SubmissionActivity"
        }
    }

    object ListDevisActivity : AddressableActivity {
        override fun getClassName(): String {
            return "com.peldeto.mym.dealer.view.activities.ListDevisActivity"
        }
    }

    object ChargingActivity : AddressableActivity {
        override fun getClassName(): String {
            return "com.peldeto.mym.remote.view.activities.ChargingActivity"
        }
    }

    object SkipAlertActivity : AddressableActivity {
        override fun getClassName(): String {
            return "com.peldeto.mym.tmts.view.activities.SkipAlertActivity"
        }
    }

    object AlertDetailActivity : AddressableActivity {
        override fun getClassName(): String {
            return "com.peldeto.mym.tmts.view.activities.AlertDetailActivity"
        }
    }

    object KeepTrackActivity : AddressableActivity {
        override fun getClassName(): String {
            return "com.peldeto.mym.assistance.view.activities.KeepTrackActivity"
        }
    }

    object TripsDetailsActivity : AddressableActivity {
        override fun getClassName(): String {
            return "com.peldeto.mym.smartapps.view.activities.TripsDetailsActivity"
        }
        /**
         * The constant's name and its string value differ. Callers should use EXTRA_TRIP_BO, and
         * the key string both sides actually see is the value EXTRA_TRIP_ID.
         */
        const val EXTRA_TRIP_BO = "EXTRA_TRIP_ID"
    }

    object TripCategoriesEditActivity : AddressableActivity {
        override fun getClassName(): String {
            return "com.peldeto.mym.smartapps.view.activities.TripCategoriesEditActivity"
        }
    }

    object TripsTutoActivity : AddressableActivity {
        override fun getClassName(): String {
            return "com.peldeto.mym.smartapps.view.activities.TripsTutoActivity"
        }
    }

    object BluetoothTutoActivity : AddressableActivity {
        override fun getClassName(): String {
            return "com.peldeto.mym.smartapps.view.activities.BluetoothTutoActivity"
        }
    }

    object EVRoutingActivity : AddressableActivity {
        override fun getClassName(): String {
            return "com.peldeto.mym.evrouting.view.activities.EVRoutingActivity"
        }
    }

    object OnlyYouDocumentWebViewActivity : AddressableActivity {
        override fun getClassName(): String {
            return "com.peldeto.mym.onlyyou.view.activities.OnlyYouDocumentWebViewActivity"
        }
    }

    object FaqChargingTipsActivity : AddressableActivity {
        override fun getClassName(): String {
            return "com.peldeto.mym.lev.view.activities.FaqChargingTipsActivity"
        }
    }
}
