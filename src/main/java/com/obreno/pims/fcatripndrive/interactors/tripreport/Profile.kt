package com.obreno.pims.fcatripndrive.interactors.tripreport

/**
 * A named profile with its timestamp.
 */
 data class Profile(
        val name: String,
        val timestamp: Long
)
