package com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.extensions

import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.basics_common.commons.utils.ExternalIntentUtils
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.DialogUiManager

/**
 * Tells the user a permission is missing, with the text of [messageLabelKey]; the positive button
 * opens the app's settings, where it can be granted.
 */
fun DialogUiManager.showPermissionErrorDialog(activity: FragmentActivity, messageLabelKey: String) {
    showErrorDialog(
        context = activity,
        message = LabelManager.getLabel(messageLabelKey),
        negativeButtonLabel = activity.getString(android.R.string.cancel),
        buttonCallback = { tag ->
            if (tag == DialogUiManager.POSITIVE_BUTTON_TAG) {
                ExternalIntentUtils.openAppPermissionSettingsScreen(activity)
            }
        },
    )
}
