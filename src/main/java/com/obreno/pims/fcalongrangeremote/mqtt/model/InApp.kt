/*
 * In-app message fields; only criticality is non-null, all are mutable.
 */
package com.obreno.pims.fcalongrangeremote.mqtt.model

data class InApp(
    var body: String?,
    var criticality: String,
    var subtitle: String?,
    var action: String?,
    var title: String?
)
