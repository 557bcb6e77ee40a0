package com.lantera.amimobilemodule.feature_radioplayerweb.view.onboarding.adapter.diffutils

import androidx.recyclerview.widget.DiffUtil
import com.lantera.amimobilemodule.feature_radioplayerweb.view.onboarding.modelview.FavoriteStationModelView

/** Stations are the same row when their ids match; the row changes with the favorite state. */
class FavoriteStationModelViewDiffUtil : DiffUtil.ItemCallback<FavoriteStationModelView>() {
    override fun areItemsTheSame(oldItem: FavoriteStationModelView, newItem: FavoriteStationModelView): Boolean =
        oldItem.station.id == newItem.station.id

    override fun areContentsTheSame(oldItem: FavoriteStationModelView, newItem: FavoriteStationModelView): Boolean =
        oldItem.isFavorite == newItem.isFavorite && oldItem.station.name == newItem.station.name &&
            oldItem.station.imageUrl == newItem.station.imageUrl
}
