/*
 * Passes cars to the static MymUserCarBOEligibility checks. Each car is either the UserCarMYM
 * given as an argument or the car currently selected in CarRepository, converted to its MMX form
 * and cast to UserCarBO.
 */
package com.base.framework.datasources.impl

import com.base.data.datasources.MymUserCarBOEligibilityDataSource
import com.base.domain.entities.UserCarMYM
import com.base.domain.repository.CarRepository
import com.peldeto.bouser.mym.bo.MymUserCarBOEligibility
import com.peldeto.mmx.user.iuser.bo.UserCarBO

class MymUserCarBOEligibilityDataSourceImpl(private val carRepository: CarRepository) :
    MymUserCarBOEligibilityDataSource {

    override fun isCEAEligible(userCar: UserCarMYM): Boolean {
        return MymUserCarBOEligibility.isCEAEligible(userCar.toMMX() as UserCarBO)
    }

    override fun hasEligibility(userCar: UserCarMYM?, type: String): Boolean {
        // Unlike isCEAEligible, this accepts a null car: the nullable cast passes null through to
        // hasEligibility.
        return MymUserCarBOEligibility.hasEligibility(userCar?.toMMX() as UserCarBO?, type)
    }

    override fun isO2XEligible(): Boolean {
        // The O2X and connected-car checks take no argument and always test the car that is
        // currently selected.
        return MymUserCarBOEligibility.isO2XEligible(carRepository.getSelectedCarMMX() as UserCarBO)
    }

    override fun isConnectedCar(): Boolean {
        return MymUserCarBOEligibility.isConnectedCar(carRepository.getSelectedCarMMX() as UserCarBO)
    }
}
