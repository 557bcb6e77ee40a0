/*
 * Home-page tile that, when executed, logs a homepage click labelled open-media and then calls the
 * inherited launcher with the music settings type. Its tag, label key and icon are fixed values
 * passed to the shared external-app base class.
 */
package com.lantera.amimobilemodule.view.actions.homesinglepage

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.arch_sub_module_structure.model.ImageBundle
import com.lantera.amimobilemodule.tool_analyticstracker.AnalyticsTracker
import com.lantera.amimobilemodule.tool_analyticstracker.model.AnalyticsEvent
import com.lantera.amimobilemodule.view.actions.abstrancts.AOpenHomeSinglePageExternalAppAction
import com.lantera.amimobilemodule.view.settings.modelview.AppSettingsType

internal class OpenHomeSinglePageMusicAction
    : AOpenHomeSinglePageExternalAppAction(
    tag = "MusicOpenAction",
    labelKey = "HP_03",
) {
    override suspend fun getIconImageBundle(context: Context) =
        ImageBundle.from(R.drawable.ic_0006_x80musicnotev2_solid_ami_v1_to_remove)

    override suspend fun execute(activity: FragmentActivity, permissionCheck: suspend (Array<String>) -> Boolean) {
        AnalyticsTracker.track(
            AnalyticsEvent.action(
                pageName = "homepage",
                action = "click::Button",
                label = "open-media",
            )
        )
        // The event is sent before the launch call, so the click is recorded whatever that call
        // then does.
        launchDefaultAppOrSettings(activity, AppSettingsType.MUSIC)
    }
}
