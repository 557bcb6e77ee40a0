/*
 * Binds one phone number row: the type label, the number text, a heart that reflects the number's
 * favorite flag, and dividers chosen by the row's position. Taps on the row and on the heart hand
 * only the number string to the listener, not the PhoneNumber object.
 */
package com.lantera.amimobilemodule.view.phone.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.dp
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getColorFromAttr
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.increaseHitArea
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.setImageFromAttrOrResId
import com.lantera.amimobilemodule.databinding.ViewItemContactNumberBinding
import com.lantera.amimobilemodule.model.contact.PhoneNumber
import com.lantera.amimobilemodule.repository.ContactRepository

class ContactNumberHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.view_item_contact_number, parent, false)
) {

    private val binding: ViewItemContactNumberBinding = ViewItemContactNumberBinding.bind(itemView)

    init {
        // Applied once when the holder is created; bind does not repeat it.
        binding.favorite.increaseHitArea(8.dp)
    }

    fun bind(number: PhoneNumber, listener: ContactNumberAdapter.INumberChooserAdapter) {
        binding.type.text = ContactRepository.getNumberTypeLabel(number.type)
        binding.number.text = number.number
        if (number.isFavorite) {
            binding.favorite.setImageFromAttrOrResId(R.attr.icHeartFilled)
            binding.favorite.imageTintList = ColorStateList.valueOf(itemView.context.getColorFromAttr(R.attr.favoriteCheckColor))
        } else {
            binding.favorite.setImageFromAttrOrResId(R.attr.icHeartEmpty)
            binding.favorite.imageTintList = ColorStateList.valueOf(itemView.context.getColorFromAttr(R.attr.favoriteUncheckColor))
        }
        // With three rows, the top divider shows on positions 1 and 2 and the bottom divider only
        // on position 2, so each gap gets exactly one line.
        binding.topDivider.isVisible = bindingAdapterPosition > 0
        // When the holder has no adapter, the count falls back to 0, so the last index compared
        // against becomes -1.
        binding.bottomDivider.isVisible = bindingAdapterPosition == (bindingAdapter?.itemCount ?: 0) - 1
        binding.root.setOnClickListener {
            listener.onItemClick(number.number)
        }
        binding.favorite.setOnClickListener {
            listener.onHeartClick(number.number)
        }
    }
}
