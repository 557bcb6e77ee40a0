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
 * Depends on NewTripObserverUseCase and ConfigureAuthentManagerUseCase. Resolving it therefore
 * also builds their whole dependency trees, including every repository NewTripObserverFactory
 * pulls.
 */
internal object VehicleDataAccessFactory : Function2<Scope, ParametersHolder, VehicleDataAccessUseCase> {
	/**
	 * The Scope parameter is named single here, unlike in the other factories, but it is used
	 * exactly like theirs. Each get resolves by type, and params is ignored.
	 */
	override fun invoke(
		single: Scope,
		params: ParametersHolder
	): VehicleDataAccessUseCase = VehicleDataAccessUseCase(
		pimsTripNDriveRepository        = single.get<PIMSTripNDriveRepository>(),
		getSelectedVinUseCase           = single.get<GetSelectedVinUseCase>(),
		setConnectedVinUseCase			= single.get<SetConnectedVinUseCase>(),
		newTripObserverUseCase          = single.get<NewTripObserverUseCase>(),
		updateCeaMultiprotocolUseCase   = single.get<UpdateCeaMultiprotocolUseCase>(),
		sharedPreferenceRepository      = single.get<SharedPreferenceRepository>(),
		pushAnalyticsTagUseCase         = single.get<PushAnalyticsTagUseCase>(),
		subscribeConnectionErrorUseCase = single.get<SubscribeConnectionErrorUseCase>(),
		configureAuthentManagerUseCase = single.get<ConfigureAuthentManagerUseCase>(),
		carRepository                  = single.get<CarRepository>(),
		startAllBluetoothServicesUseCase = single.get<StartAllBluetoothServicesUseCase>(),
		stopAllBluetoothServicesUseCase = single.get<StopAllBluetoothServicesUseCase>()
	)
}
