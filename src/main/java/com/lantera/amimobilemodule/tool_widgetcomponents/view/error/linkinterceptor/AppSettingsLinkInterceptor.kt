package com.lantera.amimobilemodule.tool_widgetcomponents.view.error.linkinterceptor

import com.lantera.amimobilemodule.basics_common.commons.utils.ExternalIntentUtils
import com.lantera.amimobilemodule.tool_widgetcomponents.view.error.FullPageErrorFragment

/**
 * Opens the app's settings (where the permissions are granted) for the link
 * "internal://sys_app_settings" of an error page; other links are not handled.
 */
class AppSettingsLinkInterceptor : FullPageErrorFragment.LinkInterceptor() {
    override fun onLinkClick(fragment: FullPageErrorFragment, link: String): Boolean =
        if (link == ROUTE_SYS_APP_SETTINGS) {
            ExternalIntentUtils.openAppPermissionSettingsScreen(fragment.requireContext())
            true
        } else {
            false
        }

    private companion object {
        const val ROUTE_SYS_APP_SETTINGS = "internal://sys_app_settings"
    }
}
