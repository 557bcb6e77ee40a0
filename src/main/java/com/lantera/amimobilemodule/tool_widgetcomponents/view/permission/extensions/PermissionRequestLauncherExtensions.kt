package com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.extensions

import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.PermissionHandler

/**
 * Asks for [permissions] before an action runs, and tells whether all of them are granted (the
 * system answers at once for permissions already granted; an empty request is granted).
 */
suspend fun PermissionHandler.PermissionRequestLauncher.performActionPermissionCheck(permissions: Array<String>): Boolean =
    launchSuspended(permissions).isAllGranted
