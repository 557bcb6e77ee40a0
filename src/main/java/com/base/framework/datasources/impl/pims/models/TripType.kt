package com.base.framework.datasources.impl.pims.models

import com.google.gson.annotations.SerializedName

/**
 * The "type" PIMS gives a trip it reports: a trip kept from earlier (Stored), the trip just
 * finished (Current), or Unknown. MISSING marks the place of a trip absent from the list.
 */
enum class TripType {
    @SerializedName("Unknown")
    UNKNOWN,

    @SerializedName("Stored")
    STORED,

    @SerializedName("Current")
    CURRENT,

    MISSING
}
