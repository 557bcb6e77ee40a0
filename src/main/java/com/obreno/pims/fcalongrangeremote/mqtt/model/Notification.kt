/*
 * Nullable notification model; only data and clickAction can be reassigned after construction.
 */
package com.obreno.pims.fcalongrangeremote.mqtt.model

data class Notification(
    val context: HashMap<String?, String?>?,
    val featureVariables: HashMap<String?, String?>?,
    var data: Data?,
    val inApp: InApp?,
    var clickAction: String?,
)
