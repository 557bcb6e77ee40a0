/*
 * Records that the hardware disclaimer was seen by delegating the write to VehiclePreferences,
 * which Koin resolves on the first call.
 */
package com.lantera.amimobilemodule.viewmodel.onboarding

import com.lantera.amimobilemodule.persistence.VehiclePreferences
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseViewModel
import org.koin.java.KoinJavaComponent.inject

class OnboardingHardwareDisclaimerViewModel : ABaseViewModel() {

    private val preferences: VehiclePreferences by inject(VehiclePreferences::class.java)

    fun setHardwareDisclaimerSeen() {
        preferences.setHardwareDisclaimerSeen()
    }
}
