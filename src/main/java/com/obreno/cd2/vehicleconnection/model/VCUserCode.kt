/*
 * A serializable pair of a code and a URL, either of which may be null.
 */
package com.obreno.cd2.vehicleconnection.model

import kotlinx.serialization.Serializable

@Serializable
data class VCUserCode(val code:String?, val url:String?)
