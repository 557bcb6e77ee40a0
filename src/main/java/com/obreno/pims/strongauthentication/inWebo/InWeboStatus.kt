package com.obreno.pims.strongauthentication.inWebo

/**
 * Status of the application for Inwebo
 *
 * NOT_ENROLLED: User has not activate the account yet
 * ALREADY_ENROLLED: User used already activated the account
 */
enum class InWeboStatus {
    /**
     * Declaration order fixes the ordinals: NOT_ENROLLED is 0 and ALREADY_ENROLLED is 1.
     */
    NOT_ENROLLED,
    ALREADY_ENROLLED
}
