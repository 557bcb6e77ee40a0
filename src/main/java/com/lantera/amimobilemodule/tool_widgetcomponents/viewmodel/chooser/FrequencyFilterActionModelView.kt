package com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.chooser

import androidx.annotation.DrawableRes

import com.lantera.amimobilemodule.tool_widgetcomponents.model.frequency.FrequencyFilterAction

/**
 * Holds a frequency filter action, the drawable shown for it, and whether it is enabled.
 */
data class FrequencyFilterActionModelView(
    val action: FrequencyFilterAction,
    @DrawableRes val imageDrawable: Int,
    val isEnabled: Boolean
)
