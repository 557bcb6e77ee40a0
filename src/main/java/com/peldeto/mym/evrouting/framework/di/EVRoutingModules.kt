/*
 * Declares Koin dependency definitions as extension lambdas on Module, to be run inside a module
 * block. The first lambda registers the EV-routing use cases and the repository; the second builds
 * the two view models from those use cases and from others it does not declare itself. Every
 * binding is a factory, so each lookup builds a new object and no instance is shared. Koin
 * resolves dependencies only when an object is requested, so the order of declarations does not
 * matter. A missing binding shows up as an error at that request, not at startup.
 */
package com.peldeto.mym.evrouting.framework.di

import com.base.framework.di.GetBannerDataForMediumServicesUseCaseDefinition
import com.base.domain.usecases.CheckServicesEnabledUseCase
import com.base.domain.usecases.GetServiceSubscriptionInfoUseCase
import com.base.domain.usecases.GetUrlFromServicesUseCase
import com.base.domain.usecases.IsCitroenUseCase
import com.base.domain.usecases.LiveLocationUseCase
import com.base.domain.usecases.MapUseCase
import com.base.domain.usecases.SetPrivacyStatusObservableUseCase
import com.base.domain.usecases.sendtonav.GetPrivacyFromPimsUseCase
import com.base.domain.usecases.unit.SetPrivacyStateUseCase
import com.peldeto.mym.evrouting.domain.repositories.EVRoutingRepository
import com.peldeto.mym.evrouting.data.repositories.impl.EVRoutingRepositoryImpl
import com.peldeto.mym.evrouting.domain.usecases.AddRemoveFavDestUseCase
import com.peldeto.mym.evrouting.domain.usecases.CalculateEVRouteUseCase
import com.peldeto.mym.evrouting.domain.usecases.DisplayChargingStopDetailsUseCase
import com.peldeto.mym.evrouting.domain.usecases.EVDisclaimerCheckUseCase
import com.peldeto.mym.evrouting.domain.usecases.EVSendDestinationUseCase
import com.peldeto.mym.evrouting.domain.usecases.FetchEVChargingPointsAndRouteUseCase
import com.peldeto.mym.evrouting.domain.usecases.GetBasicCalculatedDisplayDataUseCase
import com.peldeto.mym.evrouting.domain.usecases.GetCalculatedLegsDataUseCase
import com.peldeto.mym.evrouting.domain.usecases.GetCurrentBatteryLevelUseCase
import com.peldeto.mym.evrouting.domain.usecases.GetEVLocationsDistanceUseCase
import com.peldeto.mym.evrouting.domain.usecases.GetEvRouteFavoritesListUseCase
import com.peldeto.mym.evrouting.domain.usecases.InsertGetLastSentDestinationUseCase
import com.peldeto.mym.evrouting.domain.usecases.IsFavoriteDestinationPresentUseCase
import com.peldeto.mym.evrouting.view.viewmodel.EVRoutingMapViewModel
import com.peldeto.mym.evrouting.view.viewmodel.EVRoutingSharedViewModel
import org.koin.core.module.Module

/**
 * Each untyped get() takes its type from the matching constructor parameter, so reordering
 * constructor parameters changes which bindings are looked up. The repository is bound under the
 * EVRoutingRepository interface, so code must ask for that type, not EVRoutingRepositoryImpl.
 * Being a factory, it gives each use case its own repository instance.
 */
val domainEVRoutingModule: Module.() -> Unit = {

    factory { IsFavoriteDestinationPresentUseCase(get(), get()) }

    factory { GetEvRouteFavoritesListUseCase(get(), get()) }

    factory { AddRemoveFavDestUseCase(get(), get()) }

    factory { InsertGetLastSentDestinationUseCase(get(), get()) }

    factory { CalculateEVRouteUseCase(get(), get()) }

    factory { GetEVLocationsDistanceUseCase(get()) }

    factory { GetCurrentBatteryLevelUseCase(get(), get(), get(), get(), get(), get()) }

    factory(definition = GetBannerDataForMediumServicesUseCaseDefinition)

    factory { GetBasicCalculatedDisplayDataUseCase(get()) }

    factory { GetCalculatedLegsDataUseCase(get()) }

    factory { DisplayChargingStopDetailsUseCase() }

    factory { EVSendDestinationUseCase(get(), get(), get()) }

    factory { EVDisclaimerCheckUseCase(get()) }

    factory { FetchEVChargingPointsAndRouteUseCase() }

    factory { IsCitroenUseCase(get()) }

    factory<EVRoutingRepository> { EVRoutingRepositoryImpl(get(), get()) }
}

/**
 * Both view models are plain factories, so Koin hands out a fresh view model on every request and
 * keeps nothing between requests.
 */
val vmEVRoutingViewModel: Module.() -> Unit = {

    factory {
        // Explicit type arguments make each lookup independent of parameter order. MapUseCase, the
        // privacy and services use cases, and GetUrlFromServicesUseCase are not declared in these
        // lambdas, so the Koin graph must supply them elsewhere.
        EVRoutingSharedViewModel(
            calculateEVRouteUseCase = get<CalculateEVRouteUseCase>(),
            evSendDestinationUseCase = get<EVSendDestinationUseCase>(),
            insertGetLastSentDestinationUseCase = get<InsertGetLastSentDestinationUseCase>(),
            evDisclaimerCheckUseCase = get<EVDisclaimerCheckUseCase>(),
            mapUseCase = get<MapUseCase>(),
            getUrlFromServicesUseCase = get<GetUrlFromServicesUseCase>(),
            getServiceSubscriptionInfoUseCase = get<GetServiceSubscriptionInfoUseCase>(),
            getCurrentBatteryLevelUseCase = get<GetCurrentBatteryLevelUseCase>(),
            isFavoriteDestinationPresentUseCase = get<IsFavoriteDestinationPresentUseCase>(),
            addRemoveFavDestUseCase = get<AddRemoveFavDestUseCase>(),
            getPrivacyFromPimsUseCase = get<GetPrivacyFromPimsUseCase>(),
            setPrivacyStateUseCase = get<SetPrivacyStateUseCase>(),
            setPrivacyStatusObservableUseCase = get<SetPrivacyStatusObservableUseCase>(),
            isCitroenUseCase = get<IsCitroenUseCase>(),
            checkServicesEnabledUseCase = get<CheckServicesEnabledUseCase>(),
        )
    }

    factory {
        // LiveLocationUseCase must come from elsewhere in the Koin graph, while the fetch use case
        // comes from the domain lambda above.
        EVRoutingMapViewModel(
            liveLocationUseCase = get<LiveLocationUseCase>(),
            fetchEVChargingPointsAndRouteUseCase = get<FetchEVChargingPointsAndRouteUseCase>()
        )
    }
}
