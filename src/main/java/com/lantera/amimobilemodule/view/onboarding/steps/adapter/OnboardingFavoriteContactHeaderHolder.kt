/*
 * Shows the category title of one section in the onboarding favorite-contact list, using the base
 * holder to inflate the header layout.
 */
package com.lantera.amimobilemodule.view.onboarding.steps.adapter

import android.view.ViewGroup
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.databinding.ViewItemOnboardingFavoriteContactHeaderBinding
import com.lantera.amimobilemodule.view.phone.modelview.FavoriteContactHeaderModelView

class OnboardingFavoriteContactHeaderHolder(
    parent: ViewGroup,
) : BaseOnboardingFavoriteContactHolder(
    parent,
    R.layout.view_item_onboarding_favorite_contact_header
) {
    private val binding = ViewItemOnboardingFavoriteContactHeaderBinding.bind(itemView)

    fun bind(item: FavoriteContactHeaderModelView) {
        // Only the category is read from the model; the binding is created once per holder and
        // reused on every bind.
        binding.header.setText(item.category)
    }
}
