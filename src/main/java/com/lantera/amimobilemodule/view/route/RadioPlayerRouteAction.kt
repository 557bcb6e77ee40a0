/*
 * Opens the radio player by first resetting the stack to home and then running the radio player
 * web action on top of it.
 */
package com.lantera.amimobilemodule.view.route

import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.IRouteAction
import com.lantera.amimobilemodule.feature_radioplayerweb.view.actions.OpenRadioPlayerWebAction

class RadioPlayerRouteAction : IRouteAction {
    override fun isValid(route: String): Boolean {
        return route == "internal_lantera://www.internal.route/open/screen/radio"
    }

    override suspend fun execute(activity: FragmentActivity, permissionCheck: (suspend (Array<String>) -> Boolean)?) {
        HomePageRouteAction().execute(activity, permissionCheck)
        // If permissionCheck is null, execution returns after the home step, because the radio
        // action needs a non-null check.
        OpenRadioPlayerWebAction().execute(activity, permissionCheck ?: return)
    }
}
