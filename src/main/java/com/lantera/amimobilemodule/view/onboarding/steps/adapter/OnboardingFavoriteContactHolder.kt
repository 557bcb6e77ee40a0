/*
 * Binds one favorite-contact row, with the layout id handed to the base holder. Each bind loads
 * the photo with a placeholder, sets the name, decides whether the number-type label shows, picks
 * the filled or empty heart with its tint, and sends root clicks to the adapter's listener. The
 * heart's touch area is enlarged once, when the holder is created.
 */
package com.lantera.amimobilemodule.view.onboarding.steps.adapter

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.getDp
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getColorFromAttr
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.increaseHitArea
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.setImageFromAttrOrResId
import com.lantera.amimobilemodule.basics_common.commons.utils.ImageLoader
import com.lantera.amimobilemodule.databinding.ViewItemOnboardingFavoriteContactBinding
import com.lantera.amimobilemodule.repository.ContactRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.view.drawable.Assets
import com.lantera.amimobilemodule.view.phone.modelview.FavoriteContactModelView

/**
 * Contact adapter View Holder
 *
 */
class OnboardingFavoriteContactHolder(parent: ViewGroup) : BaseOnboardingFavoriteContactHolder(parent, R.layout.view_item_onboarding_favorite_contact) {
    /**
     * The binding is made once per holder from itemView and reused whenever the holder is rebound.
     */
    private val binding = ViewItemOnboardingFavoriteContactBinding.bind(itemView)

    init {
        // Grows the heart's touch area by 8 dp; it sits in init so it runs once per holder, not on
        // every bind.
        binding.favorite.increaseHitArea(8.getDp())
    }

    fun bind(item: FavoriteContactModelView, listener: OnboardingFavoriteContactsAdapter.IOnboardingFavoriteContactsAdapter) {
        // Each local function updates one view, and all of them run in order at the end; their
        // return values are not used.
        with(itemView.context) {
            fun getIcon() = ImageLoader.loadImage(binding.icon, item.contact.photoUri, Assets.getContactPlaceholder(this))
            fun getName() = item.contact.name.also { binding.name.text = it }
            // The label shows only when the contact is favorite and does not have exactly one
            // number. Two numbers and favorite gives VISIBLE; two numbers and not favorite makes
            // takeIf return null, which maps to GONE.
            fun getType() = View.VISIBLE.takeIf { item.contact.numbers.size != 1 && item.isFavorite }.also { binding.type.visibility = it ?: View.GONE }
            // Uses the type of the first number flagged favorite; if none is flagged, the label
            // lookup is skipped and null is passed to setText.
            fun getTypeValue() = item.contact.numbers.find { it.isFavorite }?.type
                ?.let { ContactRepository.getNumberTypeLabel(it) }
                .also { binding.type.setText(it) }
            // Icon and tint are set in both branches on every bind, so a recycled row never keeps
            // the previous contact's heart state.
            fun getFavorite() {
                if (item.isFavorite) {
                    binding.favorite.setImageFromAttrOrResId(R.attr.icHeartFilled)
                    binding.favorite.imageTintList = ColorStateList.valueOf(this.getColorFromAttr(R.attr.favoriteCheckColor))
                } else {
                    binding.favorite.setImageFromAttrOrResId(R.attr.icHeartEmpty)
                    binding.favorite.imageTintList = ColorStateList.valueOf(this.getColorFromAttr(R.attr.favoriteUncheckColor))
                }
            }
            // The click listener is replaced on each bind, so it always reports the item currently
            // bound.
            fun getRoot() = binding.root.setOnClickListener { listener.onItemClicked(item) }

            getIcon()
            getName()
            getType()
            getTypeValue()
            getFavorite()
            getRoot()
        }
    }
}
