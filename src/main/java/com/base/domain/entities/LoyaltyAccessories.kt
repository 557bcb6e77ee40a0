/*
 * Wraps the accessories list, which Gson reads from the JSON key "accessories".
 */
package com.base.domain.entities

import com.google.gson.annotations.SerializedName

data class LoyaltyAccessories(

    @SerializedName("accessories")
    val accessoriesList: List<AccessoriesList>
)
