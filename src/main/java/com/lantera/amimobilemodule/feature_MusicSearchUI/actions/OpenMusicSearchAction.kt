/*
 * Runs when the user picks the music search entry on the home page. It logs an analytics click
 * event whose screen and label depend on whether the activity is in landscape. It then replaces
 * the current fragment with the music search navigation host. The icon comes from a theme
 * attribute.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.actions

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.utils.MDUtil
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.ACommonAction
import com.lantera.amimobilemodule.arch_sub_module_structure.model.ImageBundle
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.feature_MusicSearchUI.R
import com.lantera.amimobilemodule.feature_MusicSearchUI.view.MusicSearchNavHostFragment
import com.lantera.amimobilemodule.tool_analyticstracker.AnalyticsTracker
import com.lantera.amimobilemodule.tool_analyticstracker.model.AnalyticsEvent

class OpenMusicSearchAction : ACommonAction(
    name = "OpenMusicSearchAction",
    labelKey = "HP_03"
) {

    override suspend fun getIconImageBundle(context: Context): ImageBundle {
        return ImageBundle.from(R.attr.icMusicNote)
    }

    /**
     * The analytics event is sent before the fragment swap, so a click is logged even if the swap
     * fails.
     */
    override suspend fun execute(
        activity: FragmentActivity,
        permissionCheck: suspend (Array<String>) -> Boolean
    ) {

        // Analytics tracking
        if (with(MDUtil) { activity.isLandscape() }) {
            AnalyticsTracker.track(
                AnalyticsEvent.action(
                    "homepage/landscape",
                    "click::Button",
                    "open-library-landscape"
                )
            )
        } else {
            AnalyticsTracker.track(
                AnalyticsEvent.action(
                    "homepage",
                    "click::Button",
                    "open-library"
                )
            )
        }

        // Adding the transaction to the back stack means pressing back returns to the previous
        // screen.
        activity.replaceFragment(
            fragment = MusicSearchNavHostFragment.newInstance(),
            tag = "MusicSearchNavHostFragment",
            addToBackStack = true,
        )
    }
}
