/*
 * A home button, labelled by key HP_18, that opens the home configuration screen once the drive
 * mode warning check lets it through. It extends the single-page external app base class but never
 * calls launchDefaultAppOrSettings.
 */
package com.lantera.amimobilemodule.view.actions.homemultiplepages

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.arch_sub_module_structure.model.ImageBundle
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.DialogUiManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.extensions.checkDriveModeWarning
import com.lantera.amimobilemodule.view.actions.abstrancts.AOpenHomeSinglePageExternalAppAction
import com.lantera.amimobilemodule.view.home.HomeConfigurationFragment

class OpenHomeMultiplePagesConfigAction :
    AOpenHomeSinglePageExternalAppAction(
        tag = "OpenHomeMultiplePagesConfigAction",
        labelKey = "HP_18",
    ) {

    override suspend fun getIconImageBundle(context: Context): ImageBundle {
        // The icon is a theme attribute, so it follows the active theme.
        return ImageBundle.from(R.attr.icCustomize)
    }

    override suspend fun execute(activity: FragmentActivity, permissionCheck: suspend (Array<String>) -> Boolean) {
        // permissionCheck is ignored here. The fragment replacement sits inside the callback, so
        // it happens only when checkDriveModeWarning invokes that callback.
        DialogUiManager.checkDriveModeWarning(activity) {
            activity.replaceFragment(
                HomeConfigurationFragment.newInstance(),
                "HomeConfigurationFragment",
                true
            )
        }
    }
}
