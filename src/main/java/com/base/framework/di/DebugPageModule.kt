/*
 * Registers the debug screen's view model with Koin, built from the ID-token and
 * delete-enrolled-devices use cases, which other loaded modules must provide.
 */
package com.base.framework.di

import com.base.domain.usecases.DeleteAllEnrolledDevicesUseCase
import com.base.domain.usecases.GetIDTokenUseCase
import com.base.view.viewmodel.DebugLevActivityViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val vmDebugPageModule = module {
  viewModel {
	val mGetIDTokenUseCase = get<GetIDTokenUseCase>()
	val mDeleteAllEnrolledDevicesUseCase = get<DeleteAllEnrolledDevicesUseCase>()
	DebugLevActivityViewModel(
	  mGetIDTokenUseCase,
	  mDeleteAllEnrolledDevicesUseCase
	)
  }
}
