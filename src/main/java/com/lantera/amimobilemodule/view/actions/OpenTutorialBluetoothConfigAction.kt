/*
 * Opens the Bluetooth configuration tutorial by replacing the current fragment with a fresh
 * BluetoothConfigurationTutorialFragment. The change goes on the back stack, so pressing back
 * leaves the tutorial.
 */
package com.lantera.amimobilemodule.view.actions

import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.ACommonAction
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.view.tutorial.BluetoothConfigurationTutorialFragment

/**
 * The name given to ACommonAction is "OpenTutorialBluetoothAction" with the key "ME_34", not the
 * class name.
 */
class OpenTutorialBluetoothConfigAction : ACommonAction(
    "OpenTutorialBluetoothAction",
    "ME_34"
) {

    override suspend fun execute(
        activity: FragmentActivity,
        permissionCheck: suspend (Array<String>) -> Boolean
    ) {
        activity.replaceFragment(
                BluetoothConfigurationTutorialFragment.newInstance(),
                "BluetoothConfigurationTutorialFragment",
                addToBackStack = true
        )
    }
}
