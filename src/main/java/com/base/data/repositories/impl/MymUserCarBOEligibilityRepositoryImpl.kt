/*
 * Answers car eligibility questions by forwarding every call to MymUserCarBOEligibilityDataSource
 * and returning its Boolean unchanged.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.MymUserCarBOEligibilityDataSource
import com.base.domain.entities.UserCarMYM
import com.base.domain.repository.MymUserCarBOEligibilityRepository

/**
 * Implementation of MymUserCarBOEligibilityRepository
 * 
 * Delegates to MymUserCarBOEligibilityDataSource.
 */
class MymUserCarBOEligibilityRepositoryImpl(
    private val mymUserCarBOEligibilityDataSource: MymUserCarBOEligibilityDataSource
) : MymUserCarBOEligibilityRepository {
    
    override fun isCEAEligible(userCar: UserCarMYM): Boolean {
        return mymUserCarBOEligibilityDataSource.isCEAEligible(userCar)
    }

    /**
     * Unlike isCEAEligible, userCar may be null here; the null case and the meaning of type are
     * left to the data source.
     */
    override fun hasEligibility(userCar: UserCarMYM?, type: String): Boolean {
        return mymUserCarBOEligibilityDataSource.hasEligibility(userCar, type)
    }

    /**
     * This and isConnectedCar take no arguments, so their answer depends only on the data source.
     */
    override fun isO2XEligible(): Boolean {
        return mymUserCarBOEligibilityDataSource.isO2XEligible()
    }

    override fun isConnectedCar(): Boolean {
        return mymUserCarBOEligibilityDataSource.isConnectedCar()
    }
}
