/*
 * Koin module for the dashboard LED web view's view model, also wrapped in a one-item list for
 * callers that load module lists.
 */
package com.base.framework.di

import com.base.view.viewmodel.WebviewDashboardLEDViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val vmWebViewDashboardLEDModules = module {
    viewModel { WebviewDashboardLEDViewModel(get()) }
}

val webViewDashboardLEDModules: List<Module> = listOf(vmWebViewDashboardLEDModules)
