/*
 * Provides a Koin module for the videos shared view model and a function that returns it.
 */
package com.base.framework.di.videos

import com.base.view.viewmodel.VideosSharedViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val vmTutorialVideosModules = module { viewModel { VideosSharedViewModel() } }

/**
 * Renamed on the JVM because the property's own getter already takes the name
 * getVmTutorialVideosModules.
 */
@JvmName("vmTutorialVideosModulesFunction")
fun getVmTutorialVideosModules(): Module = vmTutorialVideosModules
