/*
 * Declares Boolean eligibility checks: whether the car is connected and O2X eligible, CEA
 * eligibility for a given car, and a lookup by eligibility key that also accepts a null car.
 */
package com.base.domain.repository

import com.base.domain.entities.UserCarMYM

interface MymUserCarBOEligibilityRepository {

    fun isConnectedCar(): Boolean

    fun isCEAEligible(userCarMYM: UserCarMYM): Boolean

    fun hasEligibility(userCarMYM: UserCarMYM?, eligibilityKey: String): Boolean

    fun isO2XEligible(): Boolean
}
