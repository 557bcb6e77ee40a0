/*
 * Names the numeric result codes of the IW calls, each with a readable message. The codes are not
 * contiguous: 6 and 17 to 24 have no entry, and UNKNOWN_ERROR sits apart at 999.
 */
package com.obreno.pims.strongauthentication.inWebo

enum class InWeboEnum(val code: Int, val message: String) {
    /**
     * In InWeboManager's start and finalize steps, OK is the only code that lets a flow continue.
     * Any other value ends the flow as a Failure built by toPIMSError.
     */
    OK(      0, "OK")
    , NETWORK_UNREACHEABLE(      1, "Network unreachable or incorrect phone configuration")
    , ACTIVATION_CODE_INVALID(      2, "This activation code has not been recognized or is no longer valid")
    , INVALID_VALUE(      3, "Incorrect value")
    , INVALID_ACCESS(      4, "The PIN entered is incorrect")
    , VERSION_INVALID(      5, "This Authenticator version is obsolete")
    , BLOCKED(      7, "Your user account is blocked")
    , INVALID_STATE(      8, "internal state not correct")
    , NO_DEVICE(      9, "Application has been deactivated or suppressed")
    , USER_NOT_ACTIVATE(     10, "User must activate inWebo helium or inWebo Desktop Token before achieving this operation")
    , NO_SERVICE(     11, "No service available")
    , PIN_REUSED(     12, "The new password equals the previous one")
    , SYNC_FAILED(     13, "The operation succeeded but it required a post-synchronization which failed")
    , FORBIDDEN(     14, "Forbidden operation (due to activated state/blocked state/upgradable state)")
    , PIN_REFUSED(     15, "The password is refused (bad format)")
    , TIMEOUT(    16, "Timeout expired")
    , MAX_NB_TOOLS(    25, "Activation failed. The maximum number of allowed mobile apps has been reached")
    , DESYNCHRONIZED(    27, "Inwebo: desynchronized")
    , UNKNOWN_ERROR(999, "The operation has failed")
}
