package com.obreno.pims.fcavehicleinformation.model

import com.obreno.pims.fcavehicleinformation.utils.Status

/**
 * Registration model
 *
 * @property latestVersion
 * @property status
 * @property version
 */
data class Registration(
    val latestVersion: String,
    val status: Status,
    val version: String
)
