/*
 * Menu action with a dial-pad icon whose execute hands straight to ExternalIntentUtils.openDialer.
 * It never calls permissionCheck and adds no fragment or back stack entry of its own.
 */
package com.lantera.amimobilemodule.view.actions

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.ACommonAction
import com.lantera.amimobilemodule.arch_sub_module_structure.model.ImageBundle
import com.lantera.amimobilemodule.basics_common.commons.utils.ExternalIntentUtils

class OpenDialerAction : ACommonAction(
    name = OpenDialerAction::class.java.simpleName,
    labelKey = "PP_03"
) {
    override suspend fun getIconImageBundle(context: Context): ImageBundle? {
        // As in the other actions, the icon comes from a theme attribute.
        return ImageBundle.from(R.attr.icDialpad)
    }

    override suspend fun execute(
        activity: FragmentActivity,
        permissionCheck: suspend (permissions: Array<String>) -> Boolean
    ) {
        ExternalIntentUtils.openDialer(activity)
    }
}
