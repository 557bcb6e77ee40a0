package com.lantera.amimobilemodule.view.actions

import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.ACommonAction
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.view.tutorial.PermissionTutorialFragment
import com.lantera.amimobilemodule.view.tutorial.modelview.PermissionTutorialInfoModelView

/**
 * Opens the tutorial on the permissions of [permissionList] the user has not granted yet.
 */
class OpenTutorialPermissionAction(
    private val permissionList: List<PermissionTutorialInfoModelView>,
) : ACommonAction(
    "OpenTutorialPermissionAction",
    "ME_51"
) {
    /**
     * The tutorial explains the permissions instead of asking for them, so permissionCheck is not
     * called.
     */
    override suspend fun execute(
        activity: FragmentActivity,
        permissionCheck: suspend (Array<String>) -> Boolean
    ) {
        activity.replaceFragment(
            PermissionTutorialFragment.newInstance(permissionList),
            PermissionTutorialFragment.TAG,
            addToBackStack = true
        )
    }
}
