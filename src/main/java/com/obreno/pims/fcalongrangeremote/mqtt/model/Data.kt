/*
 * Holds notification response fields; notificationId and userId can be reassigned, all are
 * nullable.
 */
package com.obreno.pims.fcalongrangeremote.mqtt.model

data class Data(var notificationId: String?,
                val response: String?,
                val roRequestId: String?,
                val status: String?,
                var userId: String?)
