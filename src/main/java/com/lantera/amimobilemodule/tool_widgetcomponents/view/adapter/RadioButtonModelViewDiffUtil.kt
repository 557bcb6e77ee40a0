package com.lantera.amimobilemodule.tool_widgetcomponents.view.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lantera.amimobilemodule.tool_widgetcomponents.view.modelview.RadioButtonModelView

/** Radio buttons are the same row when their labels match. */
class RadioButtonModelViewDiffUtil : DiffUtil.ItemCallback<RadioButtonModelView>() {
    override fun areItemsTheSame(oldItem: RadioButtonModelView, newItem: RadioButtonModelView): Boolean = oldItem.label == newItem.label

    override fun areContentsTheSame(oldItem: RadioButtonModelView, newItem: RadioButtonModelView): Boolean = oldItem == newItem
}
