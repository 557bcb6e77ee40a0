package com.base.framework.di

import com.base.view.viewmodel.DeleteEnrolledDeviceFragmentViewModel
import com.base.view.viewmodel.WarningResetPinDialogFragmentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module

private val vmWarningResetPinViewModules = module {
    viewModel { WarningResetPinDialogFragmentViewModel(get(), get(), get()) }
}

fun getVmWarningResetPinViewModules(): Module = vmWarningResetPinViewModules

val vmDeleteEnrolledDeviceFragmentModules = module {
    // Arguments bind by position in the constructor's order; the use cases come from the modules
    // loaded at start-up.
    viewModel { DeleteEnrolledDeviceFragmentViewModel(get(), get(), get(), get()) }
}

fun loadDeleteEnrolledDeviceFragmentModules() {
    loadKoinModules(vmDeleteEnrolledDeviceFragmentModules)
}
