/*
 * Shows letter chooser buckets as RecyclerView rows. LetterChooserBucketDiffUtil diffs each
 * submitted list, and LetterChooserHolder inflates and binds each row. Taps on enabled buckets go
 * to the listener given at construction. A bucket with an icon resource shows that icon in place
 * of its text label.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getDrawableFromAttrOrResId
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.visibleIf
import com.lantera.amimobilemodule.tool_widgetcomponents.R
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.ViewLetterChooserBucketItemBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.drawable.Assets

internal class LetterChooserAdapter(private val listener: (LetterChooserBucket) -> Unit) :
    ListAdapter<LetterChooserBucket, LetterChooserAdapter.LetterChooserHolder>(
        LetterChooserBucketDiffUtil()
    ) {

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LetterChooserHolder {
        return LetterChooserHolder(parent)
    }

    override fun onBindViewHolder(holder: LetterChooserHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }

    class LetterChooserHolder(
        parent: ViewGroup
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.view_letter_chooser_bucket_item, parent, false)
    ) {
        private val binding: ViewLetterChooserBucketItemBinding =
            ViewLetterChooserBucketItemBinding.bind(itemView)

        /**
         * The click handler is set again on each bind and captures this bucket, so a recycled
         * holder reports the bucket it now shows. The handler also checks isEnabled itself.
         */
        fun bind(item: LetterChooserBucket, listener: (LetterChooserBucket) -> Unit) {
            binding.root.setOnClickListener {
                if (item.isEnabled) {
                    listener(item)
                }
            }
            binding.root.background = Assets.getLetterChooser(itemView.context)
            binding.root.isEnabled = item.isEnabled
            binding.text.isEnabled = item.isEnabled
            binding.text.text = item.label
            // Exactly one of text or icon is visible. The text shows only when iconRes is null,
            // and the icon only when it is set.
            binding.text.visibleIf { item.iconRes == null }
            // When iconRes is null, the old drawable stays on the icon view but is hidden.
            item.iconRes?.let { iconRes ->
                binding.icon.setImageDrawable(
                    itemView.context.getDrawableFromAttrOrResId(
                        iconRes
                    )
                )
            }
            binding.icon.visibleIf { item.iconRes != null }
        }
    }

    internal class LetterChooserBucketDiffUtil : DiffUtil.ItemCallback<LetterChooserBucket>() {
        override fun areItemsTheSame(
            oldItem: LetterChooserBucket,
            newItem: LetterChooserBucket
        ): Boolean {
            // Rows are identified by label alone. Changing "A" from enabled to disabled keeps the
            // same row, and areContentsTheSame then rebinds it.
            return oldItem.label == newItem.label
        }

        override fun areContentsTheSame(
            oldItem: LetterChooserBucket,
            newItem: LetterChooserBucket
        ): Boolean {
            // Data class equality compares label, isEnabled and iconRes.
            return oldItem == newItem
        }

    }
}
