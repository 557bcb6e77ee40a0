/*
 * Shows the smart audio tutorial screen: each run puts a new SmartAudioTutorialFragment in place
 * under the tag "SmartAudioTutorialFragment" through the replaceFragment extension. It never calls
 * the permission check it is given.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view.actions

import androidx.fragment.app.FragmentActivity

import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.ACommonAction
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view.SmartAudioTutorialFragment

class OpenConnectionTutorialAction : ACommonAction(
    "OpenConnectionTutorialAction",
    "ME_97"
) {

    override suspend fun execute(
        activity: FragmentActivity,
        permissionCheck: suspend (Array<String>) -> Boolean
    ) {
        activity.replaceFragment(
            SmartAudioTutorialFragment.newInstance(),
            "SmartAudioTutorialFragment",
            true,
        )
    }

}
