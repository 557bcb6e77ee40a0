/*
 * A single scheduled program entry; data-class equality compares the day IntArray by reference,
 * not by its contents.
 */
package com.obreno.pims.longrangeremote.mqtt.request.model.request

import com.google.gson.annotations.Expose

data class PreconditioningProgram(
    @Expose val on: Int,
    @Expose val hour: Int,
    @Expose val minute: Int,
    @Expose val day: IntArray,
)
