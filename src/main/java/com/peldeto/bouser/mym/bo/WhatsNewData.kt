/*
 * Gson model pairing the user_communications WhatsNew list with a launch_date Long.
 */
package com.peldeto.bouser.mym.bo

import com.google.gson.annotations.SerializedName

data class WhatsNewData(
    @SerializedName("user_communications")
    val whatsNewData: List<WhatsNew>,
    @SerializedName("launch_date")
    val launchDate: Long,
)
