/*
 * Success holds a nullable map from String keys to single NavigationLocation values; Failed holds
 * a PIMSError.
 */
package com.obreno.pims.sendtonav.model

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class StoredDestinationsByLogin {
    class Success(val destinations: Map<String, NavigationLocation>?) : StoredDestinationsByLogin()
    class Failed(val error: PIMSError) : StoredDestinationsByLogin()
}
