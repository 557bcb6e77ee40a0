/*
 * Configures the image button module to show the toolbar logo attribute. It uses an empty action
 * id and a tint attribute that defaults to -1. After the base class adjusts the toolbar container,
 * it widens the center container to match its parent.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT

import androidx.annotation.AttrRes
import androidx.core.view.updateLayoutParams

import com.lantera.amimobilemodule.tool_widgetcomponents.R
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.ViewCustomToolbarBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.ImageButtonToolbarModule

class LogoToolbarModule(
    @AttrRes tintAttrRes: Int = -1
) : ImageButtonToolbarModule(
    resId = R.attr.icToolbarLogo,
    actionId = "",
    tintRes = tintAttrRes
) {

    override fun applyContainerChanges(containerBinding: ViewCustomToolbarBinding) {
        // Calling super first means the width set below comes last and replaces any width the base
        // applied.
        super.applyContainerChanges(containerBinding)
        containerBinding.toolbarCenterContainerView.apply {
            updateLayoutParams<ViewGroup.LayoutParams> { width = MATCH_PARENT }
        }
    }
}
