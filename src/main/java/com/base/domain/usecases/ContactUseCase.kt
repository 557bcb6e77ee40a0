/*
 * Exposes contact-screen values, each read from its repository on every access: the help phone
 * number, whether contact-form logging is on, the contact-from value, and the selected car, which
 * is null when none is chosen.
 */
package com.base.domain.usecases

import com.base.domain.entities.UserCarMYM
import com.base.domain.repository.CarRepository
import com.base.domain.repository.ParametersRepository
import com.base.domain.repository.ResourcesRepository
import com.base.domain.repository.SharedPreferenceRepository

class ContactUseCase(private val parametersRepository: ParametersRepository,
                    private val sharedPreferenceRepository: SharedPreferenceRepository,
                    private val carRepository: CarRepository,
private val resourcesRepository: ResourcesRepository) {

    val phoneHelp: String
    get() = sharedPreferenceRepository.customerHelpTel()

    val isLogActivate:   Boolean
    get() = resourcesRepository.isLogContactFormActivate()

    val contactFrom: String
    get() = sharedPreferenceRepository.getContactFrom()

    val selectCar: UserCarMYM?
    get() = carRepository.getSelectedCar()

}
