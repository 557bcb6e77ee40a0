package com.lantera.amimobilemodule.view.home.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.gone
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.invisible
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.visible
import com.lantera.amimobilemodule.basics_common.commons.utils.ImageLoader
import com.lantera.amimobilemodule.databinding.ViewItemHomeButtonInfoBinding
import com.lantera.amimobilemodule.databinding.ViewItemHomeCustomizeInfoBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.drawable.Assets
import com.lantera.amimobilemodule.view.actions.homemultiplepages.OpenHomeMultiplePagesConfigAction
import com.lantera.amimobilemodule.view.home.modelview.HomeButtonItemModelView

/**
 * RecyclerView adapter for home page buttons.
 * Supports multiple view types for different button styles (default vs customize).
 *
 * This adapter handles two types of buttons:
 * - Default action buttons (standard home buttons)
 * - Customize action buttons (buttons that open the multiple pages configuration)
 */
class HomeButtonRecyclerAdapter(
    /** Whether items should have 1:1 aspect ratio */
    private val forceSquareItem: Boolean = false,
    /** Callback invoked when a button is clicked */
    private val listener: (HomeButtonItemModelView) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_CUSTOMIZE = 1
        private const val VIEW_TYPE_DEFAULT = 2
    }

    /** Internal list of button data items */
    private val dataList = mutableListOf<HomeButtonItemModelView>()

    /**
     * Updates the adapter with a new list of button items.
     *
     * @param dataList The new list of button data to display
     */
    fun update(dataList: List<HomeButtonItemModelView>) {
        // Copies the items into the adapter's own list, so later changes to the caller's list do
        // not reach the adapter until the next update.
        this.dataList.apply {
            clear()
            addAll(dataList)
        }
        // Every update rebinds all rows, since no diff between the old and new lists is computed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Any view type other than VIEW_TYPE_CUSTOMIZE, not only VIEW_TYPE_DEFAULT, gets an
        // action-button holder.
        return when (viewType) {
            VIEW_TYPE_CUSTOMIZE -> CustomizeButtonViewHolder(
                binding = ViewItemHomeCustomizeInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                forceSquareItem = forceSquareItem,
                listener = listener,
            )

            else -> ActionButtonViewHolder(
                binding = ViewItemHomeButtonInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                forceSquareItem = forceSquareItem,
                listener = listener,
            )
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val item = getItem(position)
        // The cast relies on getItemViewType using this same check on the action; if the two
        // checks ever differ, the cast throws ClassCastException.
        if (item.action is OpenHomeMultiplePagesConfigAction) {
            (holder as CustomizeButtonViewHolder).bind(item)
        } else {
            (holder as ActionButtonViewHolder).bind(item)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).action is OpenHomeMultiplePagesConfigAction) {
            VIEW_TYPE_CUSTOMIZE
        } else
        {
            VIEW_TYPE_DEFAULT
        }
    }

    override fun getItemCount(): Int = dataList.size

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 until getItemCount().
     */
    fun getItem(position: Int): HomeButtonItemModelView = dataList[position]

    /** ViewHolder for regular action buttons */
    class ActionButtonViewHolder(
        private val binding: ViewItemHomeButtonInfoBinding,
        forceSquareItem: Boolean,
        private val listener: ((HomeButtonItemModelView) -> Unit)? = null,
    ) : RecyclerView.ViewHolder(binding.root) {
        /** Default aspect ratio for buttons */
        private val defaultRatio: String?

        init {
            if (forceSquareItem) {
                (binding.homeButtonContainer.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio = "1:1"
            }
            // Read back after the optional square override, so it holds the ratio a non-full-span
            // item returns to. Holders are recycled, so a holder that showed a "2:1" full-span
            // item must be reset to this value on the next bind.
            defaultRatio = (binding.homeButtonContainer.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio
        }

        /**
         * Binds button data to the view holder.
         *
         * @param item The button data to bind
         */
        fun bind(item: HomeButtonItemModelView) {
            binding.apply {
                if (item.action != null) {
                    root.visible()
                    // Set aspect ratio based on span
                    (binding.homeButtonContainer.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio = if (item.isFullSpan) "2:1" else defaultRatio
                    // Set label
                    homeButtonLabelView.text = item.label
                    // Set icon if available
                    item.iconDrawable?.also {
                        ImageLoader.loadImage(imageview, it)
                        imageview.visible()
                    } ?: run {
                        // Clears the drawable so a recycled holder does not keep the previous
                        // item's icon.
                        imageview.setImageDrawable(null)
                        imageview.gone()
                    }
                    // Set click listener
                    root.setOnClickListener { listener?.invoke(item) }
                    // Set background
                    root.background = Assets.getHomeButton(itemView.context)
                } else {
                    // Invisible rather than gone, so an item with no action keeps its cell in the
                    // grid but shows nothing and ignores clicks.
                    root.invisible()
                    // Remove click listener
                    root.setOnClickListener(null)
                }
            }
        }
    }

    /** ViewHolder for customize action buttons */
    class CustomizeButtonViewHolder(
        private val binding: ViewItemHomeCustomizeInfoBinding,
        forceSquareItem: Boolean,
        private val listener: ((HomeButtonItemModelView) -> Unit)? = null,
    ) : RecyclerView.ViewHolder(binding.root) {
        /** Default aspect ratio for buttons */
        private val defaultRatio: String?

        init {
            if (forceSquareItem) {
                (binding.homeButtonContainer.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio = "1:1"
            }
            // Same rule as the action holder: captured after the square override so recycled
            // holders can drop a "2:1" ratio.
            defaultRatio = (binding.homeButtonContainer.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio
        }

        /**
         * Binds button data to the view holder.
         *
         * @param item The button data to bind
         */
        fun bind(item: HomeButtonItemModelView) {
            binding.apply {
                if (item.action != null) {
                    root.visible()

                    // Set aspect ratio based on span
                    (binding.homeButtonContainer.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio = if (item.isFullSpan) "2:1" else defaultRatio
                    // Set label
                    homeButtonLabelView.text = item.label
                    // Set icon if available
                    item.iconDrawable?.also {
                        ImageLoader.loadImage(imageview, it)
                        imageview.visible()
                    } ?: run {
                        // Clears the old icon so a recycled holder shows none when this item has
                        // no drawable.
                        imageview.setImageDrawable(null)
                        imageview.gone()
                    }
                    // Set click listener
                    root.setOnClickListener { listener?.invoke(item) }
                    // Set customize-specific background
                    root.background = Assets.getHomeCustomizeButton(itemView.context)
                } else {
                    root.invisible()
                    // Remove click listener
                    root.setOnClickListener(null)
                }
            }
        }
    }
}
