/*
 * One outgoing message: its id, payload, topic and a QoS that defaults to zero.
 */
package com.obreno.mmx.foundation.mqtt.model

data class PublishMessage(var id:Int,
                          var payload: String,
                          var topic: String,
                          private var qos: Int = 0)
