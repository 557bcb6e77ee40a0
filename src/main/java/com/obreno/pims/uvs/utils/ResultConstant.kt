/*
 * Holds the keys of result maps; StepsExtensions uses STEPS_ID, NAME, STATUS and ORDER when
 * building step maps.
 */
package com.obreno.pims.uvs.utils

object ResultConstant {
    const val VIN = "VIN"
    const val CAR_ASSOCIATION_ID = "carAssociationID"
    const val STATUS = "status"
    const val ORDER = "order"
    const val NAME = "name"
    const val STEPS_ID = "stepsID"
    const val STEPS_STATUS = "stepsStatus"
    const val RESET_STEPS = "resetSteps"
}
