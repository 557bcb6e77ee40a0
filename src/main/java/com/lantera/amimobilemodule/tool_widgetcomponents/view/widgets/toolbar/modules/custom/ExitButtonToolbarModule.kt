/*
 * Configures the image button module as an exit control, using the exit icon attribute and a 40 dp
 * square size. The tint attribute defaults to the navigation bar icon color and the caller can
 * override it.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom

import androidx.annotation.AttrRes

import com.lantera.amimobilemodule.basics_common.commons.extensions.dp
import com.lantera.amimobilemodule.tool_widgetcomponents.R
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.ImageButtonToolbarModule

class ExitButtonToolbarModule(
    @AttrRes tintAttrRes: Int = R.attr.navBarIconColor
) : ImageButtonToolbarModule(
    resId = R.attr.icExit,
    actionId = ACTION_ID,
    width = 40.dp,
    height = 40.dp,
    tintRes = tintAttrRes
) {

    companion object {
        /**
         * The module passes this action id to its base, and other code can match it without an
         * instance.
         */
        const val ACTION_ID = "ExitButtonToolbarModule"
    }
}
