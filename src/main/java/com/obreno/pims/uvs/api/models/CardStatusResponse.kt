/*
 * Reads the hla_status field as a nullable raw string.
 */
package com.obreno.pims.uvs.api.models

import com.google.gson.annotations.SerializedName

data class CardStatusResponse( @SerializedName("hla_status")
                               val status: String? = null)
