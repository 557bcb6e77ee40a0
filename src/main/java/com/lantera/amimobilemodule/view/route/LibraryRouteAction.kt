/*
 * Opens the library by first resetting the stack to home and then running the music search action
 * on top of it.
 */
package com.lantera.amimobilemodule.view.route

import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.IRouteAction
import com.lantera.amimobilemodule.feature_MusicSearchUI.actions.OpenMusicSearchAction

class LibraryRouteAction : IRouteAction {
    override fun isValid(route: String): Boolean {
        return route == "internal_lantera://www.internal.route/open/screen/library"
    }

    override suspend fun execute(activity: FragmentActivity, permissionCheck: (suspend (Array<String>) -> Boolean)?) {
        HomePageRouteAction().execute(activity, permissionCheck)
        // If permissionCheck is null, execution returns after the home step, because the search
        // action needs a non-null check.
        OpenMusicSearchAction().execute(activity, permissionCheck ?: return)
    }
}
