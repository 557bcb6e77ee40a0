/*
 * Shows one AppSettingsModelView as a list row with a heart that marks whether the app is a
 * favorite. The constructor inflates the view from the parent, and init enlarges the heart's touch
 * area once, when the holder is created. Each bind call then refreshes the heart's image and tint,
 * the icon and the name, and routes taps on the whole row to the listener's onItemClicked with the
 * bound item.
 */
package com.lantera.amimobilemodule.view.settings.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.getDp
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getColorFromAttr
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.increaseHitArea
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.setImageFromAttrOrResId
import com.lantera.amimobilemodule.basics_common.commons.utils.ImageLoader
import com.lantera.amimobilemodule.databinding.ViewItemAppSettingsFavoriteBinding
import com.lantera.amimobilemodule.view.settings.modelview.AppSettingsModelView

class FavoriteAppsHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.view_item_app_settings_favorite, parent, false)
) {
    private val binding = ViewItemAppSettingsFavoriteBinding.bind(itemView)

    init {
        binding.favorite.increaseHitArea(getDp(8))
    }

    fun bind(item: AppSettingsModelView, listener: FavoriteAppsAdapter.IFavoriteAppsAdapter) {
        // Both branches set the image and the tint, so a recycled row never keeps the heart state
        // of an earlier item.
        if (item.isFavorite) {
            binding.favorite.setImageFromAttrOrResId(R.attr.icHeartFilled)
            binding.favorite.imageTintList = ColorStateList.valueOf(
                itemView.context.getColorFromAttr(R.attr.mainColorAccent)
            )
        } else {
            binding.favorite.setImageFromAttrOrResId(R.attr.icHeartEmpty)
            binding.favorite.imageTintList = ColorStateList.valueOf(
                itemView.context.getColorFromAttr(R.attr.favoriteUncheckColor)
            )
        }
        item.icon?.let { icon ->
            ImageLoader.loadImage(binding.icon, icon)
        } ?: run {
            // The drawable is cleared here so a recycled row does not keep the previous item's
            // icon.
            binding.icon.setImageDrawable(null)
        }
        binding.backupLabelView.text = item.name
        binding.root.setOnClickListener { listener.onItemClicked(item) }
    }
}
