package com.obreno.pims.sendtonav.model

/**
 * Represents the CEA model status in the system.
 */
sealed class CheckCEAStatus {
    /**
     * Sealed with only two objects, so a `when` over it needs no else branch.
     */
    object Validated : CheckCEAStatus()
    object NotFound : CheckCEAStatus()

}
