/*
 * Lets the UI be told of an authentication failure through a PIMSError.
 */
package com.obreno.pims.basicauthentication.callback

import com.obreno.mmx.foundation.monitoring.PIMSError

interface AuthentUICallback {
    fun onFailure(error: PIMSError)
}
