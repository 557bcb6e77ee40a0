/*
 * Resets the screen to a fresh HomeFragment unless one is already showing. The class is open so
 * another route can reuse this navigation under its own route string.
 */
package com.lantera.amimobilemodule.view.route

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.IRouteAction
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.currentFragment
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.view.home.HomeFragment

open class HomePageRouteAction : IRouteAction {
    override fun isValid(route: String): Boolean {
        return route == "internal_lantera://www.internal.route/open/screen/home"
    }

    override suspend fun execute(activity: FragmentActivity, permissionCheck: (suspend (Array<String>) -> Boolean)?) {
        // 如果当前 fragment 不是 HomeFragment，则清空回退栈并替换为 HomeFragment
        val current = activity.currentFragment
        if (current !is HomeFragment) {
            // With a null name, POP_BACK_STACK_INCLUSIVE removes every back-stack entry, so
            // HomeFragment becomes the root. The count check skips the pop when the stack is
            // already empty.
            if (activity.supportFragmentManager.backStackEntryCount > 0) {
                activity.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            // The "HomeFragment" tag goes with the replaced fragment, so it can be found again by
            // that name.
            activity.replaceFragment(HomeFragment.newInstance(), "HomeFragment")
        }
    }
}
