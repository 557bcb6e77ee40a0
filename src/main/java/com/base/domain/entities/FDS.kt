package com.base.domain.entities

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One feature of a connected service as the contract detail screen lists it: its title, icon and
 * description, all resource ids.
 */
data class FDS(
    @StringRes val idTitle: Int,
    @DrawableRes val idDrawable: Int,
    @StringRes val idDescription: Int
)
