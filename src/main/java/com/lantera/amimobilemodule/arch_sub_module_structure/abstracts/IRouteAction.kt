package com.lantera.amimobilemodule.arch_sub_module_structure.abstracts

import androidx.fragment.app.FragmentActivity

/**
 * Handles an internal route (a deep link string such as BuildConfig.ROUTE_ACTION_OPEN_HOME).
 */
interface IRouteAction {
    /** Whether this action handles [route]. */
    fun isValid(route: String): Boolean

    suspend fun execute(
        activity: FragmentActivity,
        permissionCheck: (suspend (Array<String>) -> Boolean)?,
    )
}
