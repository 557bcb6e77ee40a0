/*
 * Holds one drive style label paired with its duration value.
 */
package com.obreno.pims.fcatripndrive.interactors.tripreport

data class DriveStyle(val style: String, val duration: Long)
