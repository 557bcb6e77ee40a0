/*
 * Opens the recent call list only while a smart audio device is connected, and otherwise shows an
 * error dialog with the "PR_15" label. execute starts a coroutine that reads the current
 * connection state once from the SmartAudioRepository found through Koin. The coroutine then shows
 * either the dialog or the fragment.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view.actions

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.ACommonAction
import com.lantera.amimobilemodule.arch_sub_module_structure.model.ImageBundle
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioRepository
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view.SmartAudioRecentCallFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.DialogUiManager

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import org.koin.core.context.GlobalContext

class OpenRecentCallAction : ACommonAction(
    "OpenRecentCallAction",
    "PP_15"
) {

    /**
     * The icon is given as the theme attribute icPhone rather than as a fixed drawable.
     */
    override suspend fun getIconImageBundle(context: Context): ImageBundle {
        return ImageBundle.from(R.attr.icPhone)
    }

    override suspend fun execute(
        activity: FragmentActivity,
        permissionCheck: suspend (Array<String>) -> Boolean
    ) {
        // The coroutine runs in the activity's lifecycleScope, so execute returns before the check
        // finishes, and the work is cancelled if the activity is destroyed.
        activity.lifecycleScope.launch {
            if (::isSmartAudioConnected.invoke().not()) {
                DialogUiManager.showErrorDialog(
                    activity,
                    LabelManager.getLabel("PR_15"),
                )
            }
            else {
                activity.replaceFragment(
                    SmartAudioRecentCallFragment.newInstance(),
                    "SmartAudioRecentCallFragment",
                    true,
                )
            }
        }
    }

    /**
     * Looks up the repository in the global Koin container on each call and suspends until
     * isConnectedFlow emits, then keeps only that first value. If the flow completes without
     * emitting, first() throws NoSuchElementException.
     */
    private suspend fun isSmartAudioConnected(): Boolean {
        return GlobalContext.get()
            .get<SmartAudioRepository>()
            .isConnectedFlow()
            .first()
    }

}
