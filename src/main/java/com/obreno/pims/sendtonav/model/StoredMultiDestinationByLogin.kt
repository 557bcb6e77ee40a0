/*
 * Like StoredDestinationsByLogin, but each String key maps to a list of locations, and the map may
 * be null.
 */
package com.obreno.pims.sendtonav.model

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class StoredMultiDestinationByLogin {
    class Success(val destinations: Map<String, List<NavigationLocation>>?) :
        StoredMultiDestinationByLogin()

    class Failed(val error: PIMSError) : StoredMultiDestinationByLogin()
}
