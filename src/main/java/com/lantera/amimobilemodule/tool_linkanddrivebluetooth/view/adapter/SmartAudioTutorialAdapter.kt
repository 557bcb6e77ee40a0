/*
 * Shows a fixed four-step tutorial in a RecyclerView, each step being an illustration paired with
 * a translated label rendered as HTML. The adapter holds no data list: onCreateViewHolder inflates
 * a fresh row, onBindViewHolder hands the position to the holder, and the holder maps that
 * position to a drawable and label key. The item count and the branches in bind are hard-coded
 * separately, so they must be changed together.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.databinding.ViewItemSmartAudioTutorialStepBinding

class SmartAudioTutorialAdapter : RecyclerView.Adapter<SmartAudioTutorialAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        // Must equal the number of positions bind handles; any extra position would return early
        // and show whatever the row last held.
        return 4
    }

    class ViewHolder(
        parent: ViewGroup,
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.view_item_smart_audio_tutorial_step,
            parent,
            false,
        )
    ) {
        /**
         * Bound once per holder over the inflated itemView and reused on every bind.
         */
        private val binding: ViewItemSmartAudioTutorialStepBinding = ViewItemSmartAudioTutorialStepBinding.bind(itemView)

        fun bind(position: Int) {
            // Each tutorial step pairs an illustration with its label key
            val (imageRes, labelId) = when (position) {
                0 -> Pair(R.drawable.smart_audio_tutorial_step_1, "ME_98")
                1 -> Pair(R.drawable.smart_audio_tutorial_step_2, "ME_99")
                2 -> Pair(R.drawable.smart_audio_tutorial_step_3, "ME_100")
                3 -> Pair(R.drawable.smart_audio_tutorial_step_4, "ME_101")
                else -> null
            } ?: return

            // Positions outside 0 to 3 produce null and return above, so the views are only
            // touched for known steps.
            binding.image.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.root.context,
                    imageRes,
                )
            )
            // Flag 0 is legacy HTML mode, so any markup in the label renders as styled text.
            binding.text.text = HtmlCompat.fromHtml(LabelManager.getLabel(labelId), 0)
        }
    }
}
