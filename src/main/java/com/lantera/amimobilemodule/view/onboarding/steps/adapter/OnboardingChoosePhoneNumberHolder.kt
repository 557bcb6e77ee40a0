/*
 * Binds one phone number of a contact into a row with its type label, the number, a heart showing
 * whether it is a favorite, and top and bottom dividers. Taps on the row are reported to the
 * adapter's listener with the number string.
 */
package com.lantera.amimobilemodule.view.onboarding.steps.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.getDp
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getColorFromAttr
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.increaseHitArea
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.setImageFromAttrOrResId
import com.lantera.amimobilemodule.databinding.ViewItemOnboardingContactNumberBinding
import com.lantera.amimobilemodule.model.contact.PhoneNumber
import com.lantera.amimobilemodule.repository.ContactRepository

class OnboardingChoosePhoneNumberHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.view_item_onboarding_contact_number,
        parent,
        false
    )
) {
    private val binding = ViewItemOnboardingContactNumberBinding.bind(itemView)

    init {
        // Enlarges the heart's touch area by getDp(8) once, at creation, because the same view is
        // reused across binds.
        binding.favorite.increaseHitArea(getDp(8))
    }

    fun bind(number: PhoneNumber, listener: OnboardingChoosePhoneNumberAdapter.IListener) {
        binding.type.setText(ContactRepository.getNumberTypeLabel(number.type))
        binding.number.text = number.number

        // Both branches set the icon and the tint, so a recycled row never keeps the heart state
        // of the number it showed before.
        if (number.isFavorite) {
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

        // Every row except the first gets a top divider, and only the last gets a bottom one; with
        // three items, positions 1 and 2 show the top divider and position 2 alone shows the
        // bottom.
        binding.topDivider.visibility = if (bindingAdapterPosition > 0) View.VISIBLE else View.GONE

        binding.bottomDivider.visibility = if (
            bindingAdapterPosition == (bindingAdapter?.itemCount ?: 0) - 1
        ) View.VISIBLE else View.GONE

        binding.root.setOnClickListener {
            // Only the number text is passed on, so the listener receives neither the type nor the
            // favorite flag.
            listener.onItemClick(number.number)
        }
    }
}
