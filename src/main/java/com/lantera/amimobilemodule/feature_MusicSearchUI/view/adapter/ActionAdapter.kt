/*
 * Shows actions as rows, each with a tinted icon drawn on a tinted circle, a localized label and a
 * trailing chevron. Every holder gets a lambda that reads the adapter's actionInvoker at click
 * time, so the invoker can be set after rows exist. Each bind rebuilds the drawables, text, click
 * listener and enabled state, and the diff callback decides which rows are rebound.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view.adapter

import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.lantera.amimobilemodule.basics_common.commons.extensions.dp
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getColorFromAttr
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getDrawableFromAttrOrResId
import com.lantera.amimobilemodule.feature_MusicSearchUI.R
import com.lantera.amimobilemodule.feature_MusicSearchUI.databinding.ViewItemMusicSearchActionBinding
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.ActionModelView
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager

internal class ActionAdapter(var actionInvoker: ((ActionModelView) -> Unit)? = null) : ListAdapter<ActionModelView, ActionAdapter.Holder>(DiffUtilCallback()) {

    /**
     * If actionInvoker is null when a row is tapped, the click is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(parent) { actionInvoker?.invoke(it) }

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(getItem(position))

    class Holder(val parent: ViewGroup, val actionInvoker: (ActionModelView) -> Unit) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_item_music_search_action, parent, false)) {

        private val binding = ViewItemMusicSearchActionBinding.bind(itemView)

        fun bind(item: ActionModelView) {
            // This yields null when the item has no icon or a drawable cannot be resolved. The
            // also block still runs, so a recycled row then loses its old icon instead of keeping
            // it.
            item.iconRes?.let { iconRes ->
                itemView.context.getDrawableFromAttrOrResId(iconRes)?.let { iconDrawable ->
                    iconDrawable.setTint(itemView.context.getColorFromAttr(R.attr.libraryIconColor))
                    ContextCompat.getDrawable(itemView.context, R.drawable.shape_circle)?.let { background ->
                        background.setTint(itemView.context.getColorFromAttr(R.attr.libraryIconBackgroundColor))
                        // Layer 0 is the 48dp circle and layer 1 the 32dp icon, each inset 8dp on
                        // both sides. That gives a drawable 64dp wide (48 + 8 + 8) and 48dp high,
                        // with the icon centered over the circle.
                        LayerDrawable(arrayOf(background, iconDrawable)).apply {
                            setLayerInsetLeft(0, 8.dp)
                            setLayerInsetLeft(1, 8.dp)
                            setLayerInsetRight(0, 8.dp)
                            setLayerInsetRight(1, 8.dp)
                            setLayerHeight(0, 48.dp)
                            setLayerWidth(0, 48.dp)
                            setLayerHeight(1, 32.dp)
                            setLayerWidth(1, 32.dp)
                            setLayerGravity(1, Gravity.CENTER)
                        }
                    }
                }
            }.also { drawable ->
                val chevronDrawable = itemView.context.getDrawableFromAttrOrResId(R.attr.icChevronRight)?.also {
                    it.setTint(itemView.context.getColorFromAttr(R.attr.libraryArrowColor))
                }
                binding.action.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, chevronDrawable, null)
                binding.action.apply {
                    text = LabelManager.getLabel(item.label)
                    // Removes any text transformation the style may apply, such as all-caps, so
                    // the label appears exactly as LabelManager returns it.
                    transformationMethod = null
                    setOnClickListener { actionInvoker.invoke(item) }
                    isEnabled = item.isEnabled
                }
            }
        }
    }

    class DiffUtilCallback : DiffUtil.ItemCallback<ActionModelView>() {

        /**
         * Rows are matched by label, so the diff treats two actions that share a label as one
         * item.
         */
        override fun areItemsTheSame(oldItem: ActionModelView, newItem: ActionModelView) = oldItem.label == newItem.label

        /**
         * Only the enabled state and the icon are compared, because the label already matched in
         * areItemsTheSame.
         */
        override fun areContentsTheSame(oldItem: ActionModelView, newItem: ActionModelView) = oldItem.isEnabled == newItem.isEnabled &&
                oldItem.iconRes == newItem.iconRes
    }
}
