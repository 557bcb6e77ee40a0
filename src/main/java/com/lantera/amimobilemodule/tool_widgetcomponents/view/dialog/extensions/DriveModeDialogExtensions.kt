/*
 * Runs a caller's action only after two checks pass: every permission that DriveModeFacade lists
 * must be granted, and DriveRepository must not report drive mode. When a check fails, a full-page
 * error fragment replaces the current screen with a labelled message and the action is skipped.
 * The isBlocking flag sets how that page dismisses, and its links go to
 * DriveModeErrorPageLinkInterceptor, which matches the route defined at the end.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.extensions

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.DriveModeFacade
import com.lantera.amimobilemodule.tool_widgetcomponents.repository.DriveRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.DialogUiManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.error.FullPageErrorFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.routes.internal.RouteInternalConstants
import org.koin.core.context.GlobalContext

suspend fun DialogUiManager.checkDriveModeWarning(
    activity: FragmentActivity,
    isBlocking: Boolean = false,
    nextAction: suspend () -> Unit,
) {
    // A null list becomes empty, so no permission counts as denied; one ungranted permission is
    // enough to make this true.
    val isPermissionDenied =
        DriveModeFacade.getPermissionRequiredList().orEmpty().map {
            ContextCompat.checkSelfPermission(
                activity.applicationContext,
                it,
            ) != PackageManager.PERMISSION_GRANTED
        }.any { it }

    // Permissions are checked before drive mode, so when both fail the user sees the "PR_00"
    // message.
    if (isPermissionDenied) {
        showErrorPage(
            activity = activity,
            isBlocking = isBlocking,
            errorMessage = LabelManager.getLabel("PR_00"),
        )
        return
    }

    // Looked up from Koin's global context on each call, so Koin must be started before this runs.
    val isDriveMode = GlobalContext.get().get<DriveRepository>().isDriveMode

    if (isDriveMode) {
        showErrorPage(
            activity = activity,
            isBlocking = isBlocking,
            errorMessage = LabelManager.getLabel("DI_02"),
        )
        return
    }

    // Reached only when both checks pass.
    nextAction.invoke()
}

private fun showErrorPage(
    activity: FragmentActivity,
    isBlocking: Boolean,
    errorMessage: String,
) {
    // Blocking pages use "dismiss_mode_finish" and others use "dismiss_mode_back"; the page is
    // also pushed onto the back stack.
    activity.replaceFragment(
        FullPageErrorFragment.newInstance(
            requestKey = "",
            errorDescriptionLabel = errorMessage,
            errorButtonLabel = LabelManager.getLabel("DI_03"),
            dismissMode = if (isBlocking) "dismiss_mode_finish" else "dismiss_mode_back",
            linkInterceptor = DriveModeErrorPageLinkInterceptor(),
        ),
        tag = "FullPageErrorFragment",
        addToBackStack = true,
    )
}

val RouteInternalConstants.ROUTE_SYS_PERMISSION_DRIVE get() = "internal://sys_permission_drive"
