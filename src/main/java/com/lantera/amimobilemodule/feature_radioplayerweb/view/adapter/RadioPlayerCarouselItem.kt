package com.lantera.amimobilemodule.feature_radioplayerweb.view.adapter

import com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.abstracts.RadioPlayerState

/**
 * One station of the player carousel: its id (rpuid), name, cover url and play state.
 */
data class RadioPlayerCarouselItem(
    val id: String,
    val name: String?,
    val icon: String?,
    val state: RadioPlayerState,
)
