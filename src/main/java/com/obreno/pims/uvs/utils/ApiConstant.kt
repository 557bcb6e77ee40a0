/*
 * Collects the string keys that name request parameters, such as the VIN, steps ID, services and
 * reset flag.
 */
package com.obreno.pims.uvs.utils

object ApiConstant {
    const val PARAMETER_CAR_ASSOCIATION_ID = "carAssociationID"
    const val PARAMETER_VIN = "vin"
    const val PARAMETER_STEPS_IDS = "stepsID"
    const val PARAMETER_SERVICES = "services"
    const val PARAMETER_STEPS_STATUS = "stepsStatus"
    const val PARAMETER_RESET_STEPS = "resetSteps"
}
