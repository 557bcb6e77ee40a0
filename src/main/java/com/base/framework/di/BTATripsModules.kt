package com.base.framework.di

import com.base.domain.usecases.GetLastCarInfoUseCase
import com.base.domain.usecases.GetUnseenTripsCountFilteredUseCase
import com.base.domain.usecases.tripcategory.UserTripCategoriesUseCase
import com.base.domain.usecases.tripndrive.CountTripsByDatesUseCase
import com.base.domain.usecases.tripndrive.DeleteTripUseCase
import com.base.domain.usecases.tripndrive.DeleteTripsUseCase
import com.base.domain.usecases.tripndrive.ExportTripsUseCase
import com.base.domain.usecases.tripndrive.GetBadgeUnseenTripsCountUseCase
import com.base.domain.usecases.tripndrive.GetEarliestTripUseCase
import com.base.domain.usecases.tripndrive.GetInvalidTripsCountByDatesUseCase
import com.base.domain.usecases.tripndrive.GetInvalidTripsCountUseCase
import com.base.domain.usecases.tripndrive.GetTripDataUseCase
import com.base.domain.usecases.tripndrive.GetTripListByDatesUseCase
import com.base.domain.usecases.tripndrive.GetTripListUseCase
import com.base.domain.usecases.tripndrive.SubscribeTripUseCase
import com.base.domain.usecases.tripndrive.UnsubscribeTripUseCase
import com.base.domain.usecases.tripndrive.UpdateTripUseCase
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/**
 * The trip use cases. Those with an IsCarUsingBTAUseCase read the selected car's trips from the
 * BTA trips repository or from PIMS Trip&Drive, whichever the car uses. Screens and helpers fetch
 * them with KoinJavaComponent.get, so they are loaded once at start-up.
 */
val btaTripsModules = module {
    factory { GetTripListUseCase(get(), get(), get(), get()) }
    factory { GetTripListByDatesUseCase(get(), get(), get(), get()) }
    factory { GetTripDataUseCase(get(), get(), get(), get()) }
    factory { GetEarliestTripUseCase(get(), get(), get(), get()) }
    factory { CountTripsByDatesUseCase(get(), get(), get(), get()) }
    factory { GetInvalidTripsCountUseCase(get(), get(), get(), get()) }
    factory { GetInvalidTripsCountByDatesUseCase(get(), get(), get(), get()) }
    factory { UpdateTripUseCase(get(), get(), get(), get()) }
    factory { DeleteTripUseCase(get(), get(), get(), get()) }
    factory { DeleteTripsUseCase(get(), get(), get(), get()) }
    factory { GetBadgeUnseenTripsCountUseCase(get(), get(), get(), get()) }
    factory { ExportTripsUseCase(get()) }
    factory { SubscribeTripUseCase(get()) }
    factory { UnsubscribeTripUseCase(get()) }
    factory { UserTripCategoriesUseCase(get()) }
    factory { GetUnseenTripsCountFilteredUseCase(get(), get(), get()) }
    // the last car info the new-trip observer (a singleton made at start-up) compares trips with
    factory { GetLastCarInfoUseCase(get()) }
}

fun loadBTAModules() {
    loadKoinModules(btaTripsModules)
}
