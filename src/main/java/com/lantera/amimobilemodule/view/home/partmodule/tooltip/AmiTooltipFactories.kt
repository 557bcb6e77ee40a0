package com.lantera.amimobilemodule.view.home.partmodule.tooltip

import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getColorFromAttr
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.gone
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.SpsLayoutTooltipBinding
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon

/**
 * Tooltip of the home connection bar: the text of [labelKey] and, when [ctaLabelKey] is given, a
 * call-to-action (the view with id cta) the caller wires.
 */
abstract class AAmiTooltipFactory(
    private val labelKey: String,
    private val ctaLabelKey: String?,
) : Balloon.Factory() {

    override fun create(context: Context, lifecycle: LifecycleOwner?): Balloon {
        val binding = SpsLayoutTooltipBinding.inflate(LayoutInflater.from(context))
        binding.label.text = LabelManager.getLabel(labelKey)
        if (ctaLabelKey == null) binding.cta.gone() else binding.cta.text = LabelManager.getLabel(ctaLabelKey)
        return Balloon.Builder(context)
            .setLayout(binding.root)
            .setArrowOrientation(ArrowOrientation.TOP)
            .setBackgroundColor(context.getColorFromAttr(R.attr.backgroundSecondary))
            .setCornerRadius(8f)
            .setDismissWhenTouchOutside(true)
            .apply { lifecycle?.let { setLifecycleOwner(it) } }
            .build()
    }

    companion object {
        // Label keys of the tooltips; as with LabelConstants, each value is the constant's name.
        const val I_HP_MAGIC_BUTTON_CONNECTED_TOOLTIP = "I_HP_MAGIC_BUTTON_CONNECTED_TOOLTIP"
        const val I_HP_MAGIC_BUTTON_DISCONNECTED_TOOLTIP = "I_HP_MAGIC_BUTTON_DISCONNECTED_TOOLTIP"
        const val I_HP_MAGIC_BUTTON_BATTERY_LOW_TOOLTIP = "I_HP_MAGIC_BUTTON_BATTERY_LOW_TOOLTIP"
        const val I_HP_MAGIC_BUTTON_BATTERY_LOW_TOOLTIP_CTA = "I_HP_MAGIC_BUTTON_BATTERY_LOW_TOOLTIP_CTA"
    }
}

/** Tells the magic button is connected. */
class AmiConnectedTooltipFactory : AAmiTooltipFactory(I_HP_MAGIC_BUTTON_CONNECTED_TOOLTIP, null)

/** Tells the magic button is not connected. */
class AmiDisconnectedTooltipFactory : AAmiTooltipFactory(I_HP_MAGIC_BUTTON_DISCONNECTED_TOOLTIP, null)

/** Tells the magic button battery is low, with a call-to-action the caller wires. */
class AmiBatteryLowTooltipFactory :
    AAmiTooltipFactory(I_HP_MAGIC_BUTTON_BATTERY_LOW_TOOLTIP, I_HP_MAGIC_BUTTON_BATTERY_LOW_TOOLTIP_CTA)
