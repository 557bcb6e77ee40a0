/*
 * Pairs an activation Status with a version string in an immutable data class.
 */
package com.obreno.pims.fcavehicleinformation.model

import com.obreno.pims.fcavehicleinformation.utils.Status

data class Activation(
        val status: Status,
        val version: String
)
