/*
 * Reads or writes the EV disclaimer flag. With getValue true it returns the stored flag; otherwise
 * it stores isShown and returns true.
 */
package com.peldeto.mym.evrouting.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

class EVDisclaimerCheckUseCase(private val sharedPreferenceRepository: SharedPreferenceRepository) {

    operator fun invoke(getValue: Boolean, isShown: Boolean = false,): Boolean {
        return if (getValue)
            sharedPreferenceRepository.isEVDisclaimerShown()
        else {
            sharedPreferenceRepository.setEVDisclaimerShown(isShown)
            true
        }
    }

}
