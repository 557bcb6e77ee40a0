// Stand-in for the Gigya Android SDK (not served by any registry): only the members PIMS calls.
package com.gigya.android.sdk.interruption

/**
 * Handle given with a pending registration; PIMS calls none of its members.
 */
interface IPendingRegistrationResolver
