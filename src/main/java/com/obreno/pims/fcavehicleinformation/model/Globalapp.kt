/*
 * Holds two version strings alongside a Status value from utils.
 */
package com.obreno.pims.fcavehicleinformation.model

import com.obreno.pims.fcavehicleinformation.utils.Status

data class Globalapp(
    val latestVersion:String,
    val status: Status,
    val version:String

)
