package com.lantera.amimobilemodule.feature_radioplayerweb.view.onboarding.modelview

/**
 * Model that describes a station and its favorite state.
 * @param station Station that was favorited (or not).
 * @param isFavorite State if the [station] was favorited or un-favorited.
 */
data class FavoriteStationModelView(
    val station: StationItemModelView,
    val isFavorite: Boolean
)
