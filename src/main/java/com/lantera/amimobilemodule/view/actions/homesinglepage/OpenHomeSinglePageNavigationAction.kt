/*
 * Home-page tile for navigation. Executing it logs a homepage click labelled open-nav, then calls
 * the inherited launcher with the navigation settings type. Its icon, tag and label key are fixed,
 * and only its span depends on a feature flag.
 */
package com.lantera.amimobilemodule.view.actions.homesinglepage

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.arch_sub_module_structure.model.ImageBundle
import com.lantera.amimobilemodule.basics_common.commons.BlacklistManager
import com.lantera.amimobilemodule.tool_analyticstracker.AnalyticsTracker
import com.lantera.amimobilemodule.tool_analyticstracker.model.AnalyticsEvent
import com.lantera.amimobilemodule.view.actions.abstrancts.AOpenHomeSinglePageExternalAppAction
import com.lantera.amimobilemodule.view.settings.modelview.AppSettingsType

/**
 * isFullSpan is read once, when each instance is built. It is true when BlacklistManager reports
 * the radioPlayerWeb feature as not enabled, and false when it is enabled.
 */
internal class OpenHomeSinglePageNavigationAction
    : AOpenHomeSinglePageExternalAppAction(
    tag = "NavigationOpenAction",
    labelKey = "HP_00",
    isFullSpan = !BlacklistManager.isFeatureEnabled("radioPlayerWeb"),
) {
    override suspend fun getIconImageBundle(context: Context) =
        ImageBundle.from(R.drawable.ic__027_guidance_solid_ami_v1_to_remove)

    override suspend fun execute(activity: FragmentActivity, permissionCheck: suspend (Array<String>) -> Boolean) {
        AnalyticsTracker.track(
            AnalyticsEvent.action(
                pageName = "homepage",
                action = "click::Button",
                label = "open-nav",
            )
        )
        launchDefaultAppOrSettings(activity, AppSettingsType.NAVIGATION)
    }
}
