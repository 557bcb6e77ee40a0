/*
 * RecyclerView adapter that shows a radio list mixed with section headers, and gives each row type
 * its own holder and layout. ListAdapter diffs submitted lists with RadioListModelViewDiffUtil.
 * When only a station's favourite flag changes, the diff's Boolean payload reaches the payload
 * overload of onBindViewHolder, which redraws just the heart. Heart taps and the header's reorder
 * button are forwarded to the IRadioListAdapter listener given at construction.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.view.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.basics_common.commons.extensions.getDp
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getColorFromAttr
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.increaseHitArea
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.setImageFromAttrOrResId
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.visibleIf
import com.lantera.amimobilemodule.basics_common.commons.utils.ImageLoader
import com.lantera.amimobilemodule.feature_radioplayerweb.R
import com.lantera.amimobilemodule.feature_radioplayerweb.databinding.ViewRadioListHeaderItemBinding
import com.lantera.amimobilemodule.feature_radioplayerweb.databinding.ViewRadioListItemBinding
import com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview.IRadioListModelView
import com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview.RadioListHeaderModelView
import com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview.RadioListModelView
import com.lantera.amimobilemodule.tool_widgetcomponents.view.drawable.Assets

class RadioListAdapter(
    private val listener: IRadioListAdapter,
) : ListAdapter<IRadioListModelView, RadioListAdapter.IRadioListHolder>(
    RadioListModelViewDiffUtil(),
) {

    /**
     * Only click reports go through here. The adapter never flips favourite state itself, so the
     * heart changes only when the item is rebound.
     */
    interface IRadioListAdapter {
        fun onHeartClick(item: RadioListModelView)
        fun onReorderClick()
    }

    /**
     * Common base for both holders. It inflates the given layout into the parent without attaching
     * it, as RecyclerView requires.
     */
    abstract class IRadioListHolder(parent: ViewGroup, layout: Int) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
    )

    companion object {
        private const val ITEM_TYPE_RADIO_LIST = 0
        private const val ITEM_TYPE_RADIO_LIST_HEADER = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IRadioListHolder {
        // Any view type other than ITEM_TYPE_RADIO_LIST yields a header holder.
        return if (viewType == ITEM_TYPE_RADIO_LIST) RadioListHolder(parent) else RadioListHeaderHolder(parent)
    }

    /**
     * This when has no else branch, so it compiles only while these two classes cover every
     * IRadioListModelView. A new subtype needs its own view type and holder here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is RadioListModelView -> ITEM_TYPE_RADIO_LIST
            is RadioListHeaderModelView -> ITEM_TYPE_RADIO_LIST_HEADER
        }
    }

    override fun onBindViewHolder(holder: IRadioListHolder, position: Int) {
        if (getItemViewType(position) == ITEM_TYPE_RADIO_LIST) {
            // The casts rely on onCreateViewHolder having built the holder for the same view type.
            val radioListHolder = holder as RadioListHolder
            radioListHolder.bind(getItem(position) as RadioListModelView, listener)
        } else {
            val radioListHeaderHolder = holder as RadioListHeaderHolder
            radioListHeaderHolder.bind(getItem(position) as RadioListHeaderModelView, listener)
        }
    }

    /**
     * The Boolean payloads read here come from RadioListModelViewDiffUtil.getChangePayload.
     */
    override fun onBindViewHolder(
        holder: IRadioListHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // A Boolean payload only carries the new favorite state
        val isFavorite = payloads.lastOrNull() as? Boolean

        // Only the newest payload is read. A station row with a Boolean payload updates only the
        // heart and swaps item, so the click listener set in bind reports the new state. Any other
        // payload, or none, falls back to the full bind through super.
        if (getItemViewType(position) == ITEM_TYPE_RADIO_LIST &&
            isFavorite != null
        ) {
            holder as RadioListHolder
            holder.setFavorite(isFavorite)
            (getItem(position) as? RadioListModelView)?.let { holder.item = it }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    class RadioListHeaderHolder(parent: ViewGroup) : IRadioListHolder(parent, R.layout.view_radio_list_header_item) {

        private val binding = ViewRadioListHeaderItemBinding.bind(itemView)

        fun bind(item: RadioListHeaderModelView, listener: IRadioListAdapter) {
            // A header that is empty or only whitespace is hidden.
            binding.header.visibleIf { item.header.isNotBlank() }
            binding.header.text = item.header

            // Visibility is set on every bind because holders are recycled. The button shows only
            // for a favourites header that allows reordering.
            binding.reorder.isVisible = item.isFavorite && item.isReorderVisible

            binding.reorder.setOnClickListener {
                listener.onReorderClick()
            }
        }

    }

    class RadioListHolder(parent: ViewGroup) : IRadioListHolder(parent, R.layout.view_radio_list_item) {

        private val binding = ViewRadioListItemBinding.bind(itemView)
        /**
         * Null until the first bind, and a click while it is null reports nothing.
         */
        var item: RadioListModelView? = null

        init {
            // Set once per holder in init, since the heart's larger touch area does not depend on
            // the bound item.
            binding.favorite.increaseHitArea(8.getDp())
        }

        fun bind(item: RadioListModelView, listener: IRadioListAdapter) {
            this.item = item
            // Null text falls back to empty, so a recycled row never keeps the previous station's
            // name or description.
            binding.name.text = item.station.name ?: ""
            binding.description.text = item.station.description ?: ""

            setIcon(item.station.cover)
            setFavorite(item.isFavorite)

            binding.favorite.setOnClickListener {
                this.item?.let { listener.onHeartClick(it) }
            }
        }

        /**
         * Icon and tint always change together, so a recycled row cannot show a filled heart in
         * the unchecked colour.
         */
        fun setFavorite(isFavorite: Boolean) {
            if (isFavorite) {
                binding.favorite.setImageFromAttrOrResId(R.attr.icHeartFilled)
                binding.favorite.imageTintList = ColorStateList.valueOf(
                    itemView.context.getColorFromAttr(R.attr.favoriteCheckColor)
                )
            } else {
                binding.favorite.setImageFromAttrOrResId(R.attr.icHeartEmpty)
                binding.favorite.imageTintList = ColorStateList.valueOf(
                    itemView.context.getColorFromAttr(R.attr.favoriteUncheckColor)
                )
            }

            binding.favorite.setImageFromAttrOrResId(
                if (isFavorite) R.attr.icHeartFilled else R.attr.icHeartEmpty,
            )
        }

        private fun setIcon(url: String?) {
            // The stroke is cleared first so a recycled row does not keep the border of its
            // previous image. It is set again only when the loader's callback passes true.
            binding.icon.setStrokeColor(null)

            val placeHolder = Assets.getRadioPlaceholder(itemView.context)
            binding.icon.let {
                ImageLoader.loadImage(
                    it,
                    url,
                    placeHolder,
                    placeHolder,
                ) { isResource ->
                    if (isResource) {
                        it.setStrokeColor(
                            ColorStateList.valueOf(
                                itemView.context.getColorFromAttr(R.attr.borderThumbnailColor)
                            )
                        )
                    }
                }
            }
        }
    }

}
