/*
 * Builds a VehicleDataAccessUseCase from twelve scope lookups, most of them other use cases. Four
 * of those, SetConnectedVinUseCase, NewTripObserverUseCase, UpdateCeaMultiprotocolUseCase and
 * ConfigureAuthentManagerUseCase, have factory objects in this package. When those objects are the
 * registered definitions, one request for this use case fans out into them, and through
 * NewTripObserverFactory into fourteen further lookups.
 */
package com.base.framework.di

import com.base.domain.repository.CarRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.ConfigureAuthentManagerUseCase
import com.base.domain.usecases.GetSelectedVinUseCase
import com.base.domain.usecases.NewTripObserverUseCase
import com.base.domain.usecases.PushAnalyticsTagUseCase
import com.base.domain.usecases.SetConnectedVinUseCase
import com.base.domain.usecases.StartAllBluetoothServicesUseCase
import com.base.domain.usecases.StopAllBluetoothServicesUseCase
import com.base.domain.usecases.SubscribeConnectionErrorUseCase
import com.base.domain.usecases.UpdateCeaMultiprotocolUseCase
import com.base.domain.usecases.VehicleDataAccessUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Lookups run top to bottom in argument order, and NewTripObserverUseCase is resolved fourth. A
 * failure anywhere in its dependency chain propagates out of invoke before
 * UpdateCeaMultiprotocolUseCase or any later dependency is requested.
 */
internal object VehicleDataAccessFactory : Function2<Scope, ParametersHolder, VehicleDataAccessUseCase> {
	/**
	 * Each get resolves by type, and params is ignored.
	 */
	override fun invoke(
		scope: Scope,
		params: ParametersHolder
	): VehicleDataAccessUseCase = VehicleDataAccessUseCase(
		pimsTripNDriveRepository        = scope.get<PIMSTripNDriveRepository>(),
		getSelectedVinUseCase           = scope.get<GetSelectedVinUseCase>(),
		setConnectedVinUseCase			= scope.get<SetConnectedVinUseCase>(),
		newTripObserverUseCase          = scope.get<NewTripObserverUseCase>(),
		updateCeaMultiprotocolUseCase   = scope.get<UpdateCeaMultiprotocolUseCase>(),
		sharedPreferenceRepository      = scope.get<SharedPreferenceRepository>(),
		pushAnalyticsTagUseCase         = scope.get<PushAnalyticsTagUseCase>(),
		subscribeConnectionErrorUseCase = scope.get<SubscribeConnectionErrorUseCase>(),
		configureAuthentManagerUseCase = scope.get<ConfigureAuthentManagerUseCase>(),
		carRepository                  = scope.get<CarRepository>(),
		startAllBluetoothServicesUseCase = scope.get<StartAllBluetoothServicesUseCase>(),
		stopAllBluetoothServicesUseCase = scope.get<StopAllBluetoothServicesUseCase>()
	)
}
