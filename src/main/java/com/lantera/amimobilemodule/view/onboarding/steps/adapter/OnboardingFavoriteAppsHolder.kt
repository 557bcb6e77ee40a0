/*
 * Binds one app into a card of the onboarding favorites list, showing its icon, its name and a
 * heart for its favorite state. Cards for apps that are not favorites are drawn half transparent.
 * The card's width is recomputed on each bind from how many items the adapter holds. A tap on the
 * row passes the whole item back through the adapter's listener.
 */
package com.lantera.amimobilemodule.view.onboarding.steps.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.getDp
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getColorFromAttr
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.increaseHitArea
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.setImageFromAttrOrResId
import com.lantera.amimobilemodule.basics_common.commons.utils.ImageLoader
import com.lantera.amimobilemodule.databinding.ViewItemOnboardingFavoriteAppBinding
import com.lantera.amimobilemodule.view.onboarding.steps.modelview.FavoriteAppModelView

class OnboardingFavoriteAppsHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.view_item_onboarding_favorite_app,
        parent,
        false
    )
) {
    private val binding = ViewItemOnboardingFavoriteAppBinding.bind(itemView)

    init {
        // Widens the heart's touch area by getDp(8) once per holder, since the view is reused
        // across binds.
        binding.favorite.increaseHitArea(getDp(8))
    }

    fun bind(item: FavoriteAppModelView, listener: OnboardingFavoriteAppsAdapter.IOnboardingFavoriteAppsAdapter) {
        with(binding) {
            // The set is cloned from the current layout and applied on every bind, so the width
            // follows the item count at bind time: a lone item gets half the width, otherwise full
            // width; a null adapter gives a null count and so full width.
            val set = ConstraintSet()
            set.clone(this.root)
            set.constrainPercentWidth(
                R.id.card,
                if (bindingAdapter?.itemCount == 1)
                    0.5f
                else
                    1f
            )
            set.applyTo(this.root)
            // getIcon() may return null, in which case a null URL is handed to ImageLoader.
            ImageLoader.loadImage(icon, item.app.getIcon()?.imageUrl, null, null)
            backupLabelView.text = item.app.getName()
            // Favorites are fully opaque and all other apps are drawn at 0.5 alpha.
            card.alpha = if (item.isFavorite) 1f else 0.5f

            if (item.isFavorite) {
                favorite.setImageFromAttrOrResId(R.attr.icHeartFilled)
                favorite.imageTintList = ColorStateList.valueOf(
                        itemView.context.getColorFromAttr(R.attr.favoriteCheckColor)
                )
            } else {
                favorite.setImageFromAttrOrResId(R.attr.icHeartEmpty)
                favorite.imageTintList = ColorStateList.valueOf(
                    itemView.context.getColorFromAttr(R.attr.favoriteUncheckColor)
                )
            }
            root.setOnClickListener {
                listener.onItemClicked(item)
            }
        }
    }
}
