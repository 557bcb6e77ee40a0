/*
 * Models a command reply; only responseStatus and statusTimestamp are declared non-nullable.
 */
package com.obreno.pims.fcalongrangeremote.models

data class CommandResponse (val command:VehicleServiceType?, val correlationId:String?, val message:String?,
                            val asyncRespTimeout: Long?, val responseStatus: String, val statusTimestamp: Long)
