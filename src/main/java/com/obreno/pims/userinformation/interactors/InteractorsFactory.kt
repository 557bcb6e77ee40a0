package com.obreno.pims.userinformation.interactors

import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.mmx.foundation.web.business.managers.WebSession

/**
 * Factory used to build domain interactors. This factory should not depend on any Android dependency.
 */
class InteractorsFactory(private val networkManager: ICommunicationManager,
                         private val userSessionManager: IUserSessionManager) {

    /**
     * Get an instance of the interactor reponsibles of get the [CarAssociationLevel] related to a vin number.
     */
    fun getCarAssociationLevel(): GetCarAssociationLevelInteractor {
        // Each call builds a new interactor, and nothing is cached between calls.
        return GetCarAssociationLevelInteractor(networkManager = networkManager)
    }

    /**
     * Get an instance of the interactor responsibles of remove the [CarAssociationLevel] related to a vin number.
     */
    fun removeAssociationLevel(): RemoveCarAssociationInteractor {
        // The factory's own userSessionManager is passed in here, and the interactor uses it to
        // fetch the OTP for removals above LOW_LEVEL.
        return RemoveCarAssociationInteractor(networkManager = networkManager,
            userSessionManager = userSessionManager)
    }

    /**
     * Get an instance of the interactor responsibles for the consent module
     */
    fun getConsentModelInteractor(webSession: WebSession, userSessionManager: IUserSessionManager): ConsentModuleInteractor {
        // This uses the userSessionManager argument, not the factory's field, so the two may
        // differ.
        return ConsentModuleInteractor(webSession, userSessionManager)
    }
}
