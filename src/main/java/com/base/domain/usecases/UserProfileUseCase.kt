/*
 * Gathers the reads a user-profile screen needs behind one object: user data, selected car,
 * display parameters, saved country, brand check, network speed, and localized name and address
 * formatting. Every method is a synchronous pass-through to one repository or to
 * GetCurrentBrandUseCase, and the class keeps no state of its own.
 */
package com.base.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.domain.repository.CultureConfigurationRepository
import com.base.domain.repository.ParametersRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.repository.UnitServiceRepository
import com.base.domain.repository.UserProfileRepository
import com.base.domain.repository.UserRepository

class UserProfileUseCase(
    private val userRepository: UserRepository,
    private val getCurrentBrandUseCase: GetCurrentBrandUseCase,
    private val carRepository: CarRepository,
    private val parametersRepository: ParametersRepository,
    private val cultureConfigurationRepository: CultureConfigurationRepository,
    private val userProfileRepository: UserProfileRepository,
    private val unitServiceRepository: UnitServiceRepository,
    private val sharedPreferenceRepository: SharedPreferenceRepository
) {

    /**
     * Calls getUserData twice, so the returned value comes from the second call, or is null when
     * the first call gave null.
     */
    fun getUser() = if (userRepository.getUserData() != null) userRepository.getUserData() else null

    fun getSelectedCar() = carRepository.getSelectedCar()

    fun isFullNameReversed() = parametersRepository.isFullNameReversed()

    fun isChangeEmailEnabled() = parametersRepository.isChangeEmailEnabled()

    fun urlCGU() = sharedPreferenceRepository.urlCGU()

    fun getSavedCountry(): String = cultureConfigurationRepository.getSavedCountry()

    fun isDs(): Boolean = getCurrentBrandUseCase.isDS()

    fun getLocalizedAddress(
        countryCode: String,
        street: String,
        zipCode: String,
        city: String,
        state: String
    ): String = unitServiceRepository.getLocalizedAddress(countryCode,street,zipCode,city,state)

    /**
     * Nothing is cached here, so each call asks the repository again.
     */
    fun isConnectedWifiOrMobileFast(): Boolean = userProfileRepository.isConnectedWifiOrMobileFast()


    /**
     * The reversed flag is a parameter, so the caller picks the name order, for example from
     * isFullNameReversed.
     */
    fun getLocalizedName(firstName: String, lastName: String, fullNameReversedFlag: Boolean): String =
        cultureConfigurationRepository.getLocalizedName(firstName, lastName, fullNameReversedFlag)
}
