/*
 * Maps a configuration response to steps, though it always returns a new empty list whatever the
 * response holds.
 */
package com.obreno.pims.uvs.utils

import com.obreno.pims.uvs.api.models.ConfigurationResponse

fun ConfigurationResponse.toSteps(): List<Step> = ArrayList<Step>()
