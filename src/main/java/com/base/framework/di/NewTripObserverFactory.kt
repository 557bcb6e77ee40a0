/*
 * Assembles a NewTripObserverUseCase from fourteen scope lookups: seven repositories and seven use
 * cases. One of the use cases, GetNewTripsObservableUseCase, is built by
 * GetNewTripsObservableFactory from its own PIMSTripNDriveRepository lookup. So building this use
 * case may request that repository twice from the same scope, and whether both requests return one
 * instance depends on how it is registered. VehicleDataAccessFactory in turn requests this use
 * case as one of its own dependencies.
 */
package com.base.framework.di

import com.base.domain.repository.BOUserServiceRepository
import com.base.domain.repository.CarNotificationRepository
import com.base.domain.repository.CarRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.repository.UserPreferenceRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.GetLastCarInfoUseCase
import com.base.domain.usecases.GetNewTripsObservableUseCase
import com.base.domain.usecases.IsCarUsingBTAUseCase
import com.base.domain.usecases.NewTripObserverUseCase
import com.base.domain.usecases.PushAnalyticsTagUseCase
import com.base.domain.usecases.UpdateFuelPriceUseCase
import com.base.domain.usecases.UpdateMileageBOUseCase
import com.base.domain.usecases.tripndrive.GetLatestTripUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The largest definition here has fourteen dependencies, resolved one by one in argument order.
 * Any missing definition fails the whole build, and nothing is constructed.
 */
internal object NewTripObserverFactory : Function2<Scope, ParametersHolder, NewTripObserverUseCase> {
	/**
	 * Named arguments are evaluated in the order written, so lookups run from userRepository down
	 * to boUserServiceRepository. If a lookup throws, instances returned by the earlier gets may
	 * already exist, even though NewTripObserverUseCase itself is never created. params is not
	 * read.
	 */
	override fun invoke(
		scope: Scope,
		params: ParametersHolder
	) = NewTripObserverUseCase(
		userRepository                       = scope.get<UserRepository>(),
		carRepository                        = scope.get<CarRepository>(),
		pimsTripNDriveRepository             = scope.get<PIMSTripNDriveRepository>(),
		getLatestTripUseCase                 = scope.get<GetLatestTripUseCase>(),
		getLastCarInfoUseCase                = scope.get<GetLastCarInfoUseCase>(),
		carNotificationRepository            = scope.get<CarNotificationRepository>(),
		userPreferenceRepository             = scope.get<UserPreferenceRepository>(),
		sharedPreferenceRepository           = scope.get<SharedPreferenceRepository>(),
		getNewTripsObservableUseCase         = scope.get<GetNewTripsObservableUseCase>(),
		updateFuelPriceUseCase               = scope.get<UpdateFuelPriceUseCase>(),
		updateMileageBOUseCase               = scope.get<UpdateMileageBOUseCase>(),
		pushAnalyticsTagUseCase              = scope.get<PushAnalyticsTagUseCase>(),
		isCarUsingBTAUseCase                 = scope.get<IsCarUsingBTAUseCase>(),
		boUserServiceRepository              = scope.get<BOUserServiceRepository>()
	)
}
