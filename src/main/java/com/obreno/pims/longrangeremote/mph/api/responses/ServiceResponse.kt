/*
 * Holds the vehicle's service type and its update time as a raw string.
 */
package com.obreno.pims.longrangeremote.mph.api.responses

class ServiceResponse {
    var type: ServiceTypeResponse? = null
    var updatedAt: String? = null
}
