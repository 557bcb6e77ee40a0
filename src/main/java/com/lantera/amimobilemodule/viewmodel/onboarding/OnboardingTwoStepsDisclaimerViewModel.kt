/*
 * Extends the disclaimer view model with a read of the hardware disclaimer flag from
 * VehiclePreferences, the type OnboardingHardwareDisclaimerViewModel writes through.
 */
package com.lantera.amimobilemodule.viewmodel.onboarding

import com.lantera.amimobilemodule.persistence.VehiclePreferences
import org.koin.java.KoinJavaComponent.inject

class OnboardingTwoStepsDisclaimerViewModel : OnboardingDisclaimerViewModel() {

    private val preferences: VehiclePreferences by inject(VehiclePreferences::class.java)

    fun isHardwareDisclaimerSeen(): Boolean {
        return preferences.isHardwareDisclaimerSeen()
    }
}
