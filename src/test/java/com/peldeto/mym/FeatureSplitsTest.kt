package com.peldeto.mym

import androidx.appcompat.app.AppCompatActivity
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.StartStandIns
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * The dynamic features' resources come as split apks that MyMarqueApplication adds through SplitCompat.install
 * (issue #9): in an activity of the started app, a layout of each feature's first screen resolves and inflates by
 * the id of the feature's own R class.
 */
@RunWith(AppStartRunner::class)
class FeatureSplitsTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
    }

    /** Feature -> (layout name, its id in the feature's R): the layout the feature's first screen shows. */
    private val firstScreens = mapOf(
        "vehicle" to ("fragment_add_car_vin" to com.peldeto.mym.vehicle.R.layout.fragment_add_car_vin),
        "assistance" to ("activity_roadside_ticket_submission" to com.peldeto.mym.assistance.R.layout.activity_roadside_ticket_submission),
        "remote" to ("remote_features_fragment" to com.peldeto.mym.remote.R.layout.remote_features_fragment),
        "smartapps" to ("activity_trips" to com.peldeto.mym.smartapps.R.layout.activity_trips),
        "maintenance" to ("v2_fragment_timeline_tab_layout" to com.peldeto.mym.maintenance.R.layout.v2_fragment_timeline_tab_layout),
        "dealer" to ("activity_dealer_refacto" to com.peldeto.mym.dealer.R.layout.activity_dealer_refacto),
        "tmts" to ("activity_alert_detail_screen" to com.peldeto.mym.tmts.R.layout.activity_alert_detail_screen),
        "onlyyou" to ("fragment_only_you_service_card" to com.peldeto.mym.onlyyou.R.layout.fragment_only_you_service_card),
        "plp" to ("fragment_plp_accessories_card" to com.peldeto.mym.plp.R.layout.fragment_plp_accessories_card),
        "evrouting" to ("activity_evrouting" to com.peldeto.mym.evrouting.R.layout.activity_evrouting),
        "sps" to ("fragment_sps_play_home" to com.peldeto.mym.sps.R.layout.fragment_sps_play_home),
    )

    @Test
    fun `each feature's first screen layout inflates by its feature R id in the started app`() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        val failed = firstScreens.mapNotNull { (feature, layout) ->
            val (name, id) = layout
            try {
                assertEquals("layout/$name", screen.resources.getResourceTypeName(id) + "/" + screen.resources.getResourceEntryName(id))
                screen.layoutInflater.inflate(id, null, false)
                null
            } catch (e: Throwable) {
                "$feature: $e"
            }
        }
        assertEquals(emptyList<String>(), failed)
    }
}
