/*
 * Shows one onboarding station tile: its image, a favorite marker driven by isFavorite, and a tap
 * handler that returns the item to the adapter's listener. The holder remembers the last image URL
 * it loaded, so rebinding the same station on a list update does not reload the picture.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.view.onboarding.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.basics_common.commons.utils.ImageLoader
import com.lantera.amimobilemodule.feature_radioplayerweb.R
import com.lantera.amimobilemodule.feature_radioplayerweb.databinding.ViewItemOnboardingFavoriteRadioBinding
import com.lantera.amimobilemodule.feature_radioplayerweb.view.onboarding.modelview.FavoriteStationModelView

class OnboardingFavoriteStationsHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater
        .from(parent.context)
        .inflate(R.layout.view_item_onboarding_favorite_radio, parent, false)
) {

    /**
     * Last URL loaded into this holder. It starts null, so a first item whose imageUrl is also
     * null skips loading and keeps the icon visibility from inflation.
     */
    private var url: String? = null

    private val binding = ViewItemOnboardingFavoriteRadioBinding.bind(itemView)

    fun bind(item: FavoriteStationModelView, listener: OnboardingFavoriteStationsAdapter.IOnboardingFavoriteStationsAdapter) {
        // Reload only when the URL changes; the callback shows the icon when its flag is true and
        // hides it otherwise.
        if(url != item.station.imageUrl) {
            url = item.station.imageUrl
            ImageLoader.loadImage(binding.icon, url, null) {
                if(it) {
                    binding.icon.visibility = View.VISIBLE
                } else {
                    binding.icon.visibility = View.GONE
                }
            }
        }
        binding.favorite.visibility = when(item.isFavorite) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        // Set on every bind so a recycled holder reports the item it now shows rather than an
        // earlier one.
        binding.root.setOnClickListener {
            listener.onItemClicked(item)
        }
    }
}
