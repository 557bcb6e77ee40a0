package com.peldeto.bouser.mym

/**
 * Constants for business objects
 */
object BOConstants {

    /** Used for no data in strings  */
    const val EMPTY = ""

    /**
     * Literal key string; readers must match this exact spelling.
     */
    const val MULTI_ATTRIBUT_PRINCING_STRING = "multiAttributePricing"
}
