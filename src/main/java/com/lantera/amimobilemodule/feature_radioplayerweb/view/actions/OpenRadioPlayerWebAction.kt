/*
 * Home-button action that records a click in analytics and then opens the radio player. The
 * event's page and label depend on the activity's orientation, and landscape gets its own values.
 * Navigation happens only when the visible fragment is not already a RadioPlayerFragment, so
 * tapping the button while the player shows only logs the click.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.view.actions

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.utils.MDUtil
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.orchestrator.AHomeButtonAction
import com.lantera.amimobilemodule.arch_sub_module_structure.model.ImageBundle
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.currentFragment
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.feature_radioplayerweb.R
import com.lantera.amimobilemodule.feature_radioplayerweb.view.RadioPlayerFragment
import com.lantera.amimobilemodule.tool_analyticstracker.AnalyticsTracker
import com.lantera.amimobilemodule.tool_analyticstracker.model.AnalyticsEvent

class OpenRadioPlayerWebAction : AHomeButtonAction(
    "OpenRadioPlayerWebAction",
    "HP_02"
) {

    override suspend fun getIconImageBundle(context: Context): ImageBundle {
        return ImageBundle.from(R.drawable.ic_0202_radio_solid_ami_v1_to_remove)
    }

    override suspend fun execute(activity: FragmentActivity, permissionCheck: suspend (Array<String>) -> Boolean) {
        // with(MDUtil) puts MDUtil's isLandscape extension in scope for the activity.
        if (with(MDUtil) { activity.isLandscape() }) {
            AnalyticsTracker.track(
                AnalyticsEvent.action(
                    "homepage/landscape",
                    "click::Button",
                    "open-radio-landscape",
                )
            )
        } else {
            // Portrait, and any other non-landscape state, uses the plain homepage values.
            AnalyticsTracker.track(
                AnalyticsEvent.action(
                    "homepage",
                    "click::Button",
                    "open-radio",
                )
            )
        }

        // Tracking always runs before this check, so a click is counted even when navigation is
        // skipped.
        if (activity.currentFragment !is RadioPlayerFragment) {
            activity.replaceFragment(RadioPlayerFragment.newInstance(), "RadioPlayerFragment", true)
        }
    }

}
