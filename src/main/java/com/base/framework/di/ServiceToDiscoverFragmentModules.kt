/*
 * Registers this view model with Koin, resolving both of its constructor arguments from the
 * dependency graph.
 */
package com.base.framework.di

import com.base.view.viewmodel.ServiceToDiscoverViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val vmServiceToDiscoverFragment = module {
    viewModel { ServiceToDiscoverViewModel(get(), get()) }
}
