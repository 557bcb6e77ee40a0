/*
 * Koin module that delegates creation of the last-mile guidance view model to its definition
 * object, forwarding the scope and parameters.
 */
package com.peldeto.mym.vehicle.framework.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val vmLastMileGuidanceModules = module {
    viewModel { LastMileGuidanceViewModelDefinition(this, it) }
}
