/*
 * Executing this action shows the drive-mode test screen by replacing the current fragment in the
 * activity.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.actions

import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.ACommonAction
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.test.DriveModeTestFragment

class ConfigureTestDriveModeAction : ACommonAction(
    name = "ConfigureTestDriveModeAction",
    labelKey = "*Test Drive Mode"
) {

    /**
     * Asks for no permissions. It replaces the fragment under the tag DriveModeTestFragment and
     * passes true to replaceFragment.
     */
    override suspend fun execute(activity: FragmentActivity, permissionCheck: suspend (Array<String>) -> Boolean) {
        activity.replaceFragment(DriveModeTestFragment.newInstance(), "DriveModeTestFragment", true)
    }

}
