package com.base.data.datasources

import com.base.domain.entities.UserCarMYM

/**
 * Abstracted data source to get related user car BO information.
 */
interface MymUserCarBOEligibilityDataSource {
    /**
     * isO2XEligible and isConnectedCar take no car argument. The other two checks are made per
     * UserCarMYM.
     */
    fun isO2XEligible(): Boolean
    fun isCEAEligible(userCar: UserCarMYM): Boolean
    fun isConnectedCar(): Boolean
    fun hasEligibility(userCar: UserCarMYM?, type: String): Boolean
}
