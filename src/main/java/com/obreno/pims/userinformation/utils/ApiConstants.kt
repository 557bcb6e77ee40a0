/*
 * Groups string keys for a property-removal action and its vin and action parameters.
 */
package com.obreno.pims.userinformation.utils

object ApiConstants {
    const val REMOVE_PROPERTY = "removeProperty"
    const val PARAMETER_VIN = "vin"
    const val PARAMETER_ACTION = "action"
}
