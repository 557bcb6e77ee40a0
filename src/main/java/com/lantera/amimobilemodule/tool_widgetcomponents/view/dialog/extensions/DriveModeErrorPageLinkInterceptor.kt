/*
 * Handles link taps on the drive-mode error page. The two internal permission routes open the
 * app's permission settings screen and return true, marking the tap as handled. Any other URL
 * returns false and is left to the fragment.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.extensions

import com.lantera.amimobilemodule.basics_common.commons.utils.ExternalIntentUtils
import com.lantera.amimobilemodule.tool_widgetcomponents.view.error.FullPageErrorFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.routes.internal.RouteInternalConstants

class DriveModeErrorPageLinkInterceptor : FullPageErrorFragment.LinkInterceptor() {
    override fun onLinkClick(
        fragment: FullPageErrorFragment,
        url: String,
    ): Boolean =
        if (url == RouteInternalConstants.ROUTE_SYS_PERMISSION_DRIVE ||
            url == "internal://sys_open_from_bg"
        ) {
            ExternalIntentUtils.openAppPermissionSettingsScreen(fragment.requireContext())
            true
        } else {
            false
        }
}
