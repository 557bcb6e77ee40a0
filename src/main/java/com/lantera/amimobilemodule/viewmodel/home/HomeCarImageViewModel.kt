/*
 * Exposes the vehicle image URL from the startup repository so the home screen can show the car
 * picture.
 */
package com.lantera.amimobilemodule.viewmodel.home

import android.app.Application
import com.lantera.amimobilemodule.repository.GlobalStartupRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseAndroidViewModel
import org.koin.java.KoinJavaComponent.inject

class HomeCarImageViewModel(application: Application) :
    ABaseAndroidViewModel(application) {

    private val globalStartupRepository by inject<GlobalStartupRepository>(GlobalStartupRepository::class.java)

    /**
     * The getter reads the repository each time it is accessed, so it reflects the current
     * vehicleInfo.
     */
    val homeCarImageUrl get() = globalStartupRepository.vehicleInfo.vehicleImage
}
