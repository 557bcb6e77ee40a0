/*
 * Holds an advice statement and its content identifier, which is read from the contentId JSON key.
 */
package com.obreno.pims.fcatripndrive.data.response.ecocoaching

import com.google.gson.annotations.SerializedName

data class Suggestion(
        val adviseStatement: String,
        @SerializedName("contentId")
        val contentID: String)
