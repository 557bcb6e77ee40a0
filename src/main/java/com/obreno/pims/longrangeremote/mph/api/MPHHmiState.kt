/*
 * Gson reads the charging state codes "0" to "4" into these states; there is no fallback constant,
 * so any other code becomes null.
 */
package com.obreno.pims.longrangeremote.mph.api

import com.google.gson.annotations.SerializedName

enum class MPHHmiState {
    /**
     * Disconnected
     */
    @SerializedName("0")
    DISCONNECTED,

    /**
     * In progress
     */
    @SerializedName("1")
    INPROGRESS,

    /**
     * Failure
     */
    @SerializedName("2")
    FAILURE,

    /**
     * Stopped
     */
    @SerializedName("3")
    STOPPED,

    /**
     * Finished
     */
    @SerializedName("4")
    FINISHED
}
