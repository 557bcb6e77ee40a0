/*
 * Reads the stored destinations from the repository and turns each map entry into a
 * NavigationStoredLocation built from the current login, the entry key and the entry value.
 */
package com.obreno.pims.sendtonav.interactors

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.pims.sendtonav.data.IPreferencesRepository
import com.obreno.pims.sendtonav.model.NavigationStoredLocation
import com.obreno.pims.sendtonav.model.StoredDestinationsByLogin

class GetDestinationsStoredInteractor(private val userManager: IUserSessionManager?, private val repository: IPreferencesRepository) {

    fun execute(): InteractorResult<List<NavigationStoredLocation>>? {
        PIMSLogger.v("-->")
        repository.retrieveDestinationsByLogin().run {
            PIMSLogger.d(this.toString())
            // A null map gives an empty list, and with no session the login is empty; any other
            // result kind falls through, so the method returns null.
            when (this) {
                is StoredDestinationsByLogin.Failed -> return InteractorResult.Failed(error)
                is StoredDestinationsByLogin.Success -> return InteractorResult.Success(destinations.orEmpty().map { NavigationStoredLocation(userManager?.getUserSession()?.userLogin.orEmpty(), it.key, it.value) })
                else -> {}
            }
        }
        return null
    }
}
