/*
 * Accepts the home no_warning route and runs the inherited home navigation unchanged.
 */
package com.lantera.amimobilemodule.view.route

class HomePageRouteNoWarningAction : HomePageRouteAction() {
    override fun isValid(route: String): Boolean {
        return route == "internal_lantera://www.internal.route/open/screen/home/no_warning"
    }
}
