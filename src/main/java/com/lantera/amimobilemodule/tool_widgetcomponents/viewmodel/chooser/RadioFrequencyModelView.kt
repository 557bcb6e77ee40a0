package com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.chooser

import com.lantera.amimobilemodule.tool_widgetcomponents.model.frequency.RadioFrequency

/**
 * Pairs a radio frequency with whether it is selected.
 */
data class RadioFrequencyModelView(
    val radio: RadioFrequency,
    val isSelected: Boolean
)
