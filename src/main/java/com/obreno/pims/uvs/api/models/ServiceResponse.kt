/*
 * One entry in the FDSResponse service lists, naming a service and its operators.
 */
package com.obreno.pims.uvs.api.models

data class ServiceResponse(
    val name:String,
    val code:String,
    val operators:List<String>,
    val mqtt_service:String
)
