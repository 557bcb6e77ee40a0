package com.peldeto.mym.tmts.framework.di

import com.base.domain.repository.CarRepository
import com.base.domain.repository.DealerRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.CarUseCase
import com.base.domain.usecases.GetPreferredDealerUseCase
import com.base.domain.usecases.SwitchCarUseCase
import com.base.domain.usecases.car.UpdateCarUseCase
import com.base.domain.usecases.whatsnew.GetWhatsNewAlertUseCase
import com.base.domain.usecases.whatsnew.GetWhatsNewUseCase
import com.base.features.mynotifications.usecases.IGetAlertsListUseCase
import com.base.framework.network.BaseRestAPIv2
import com.base.framework.network.FailureHandler
import com.base.utils.NetworkUtils
import com.peldeto.bouser.mym.dao.AlertDao
import com.peldeto.mym.tmts.data.datasources.AlertLocalDataSource
import com.peldeto.mym.tmts.data.datasources.AlertsDataSource
import com.peldeto.mym.tmts.data.repository.impl.AlertsRepositoryImpl
import com.peldeto.mym.tmts.domain.repositories.AlertsRepository
import com.peldeto.mym.tmts.domain.usecases.BookAppointmentUseCase
import com.peldeto.mym.tmts.domain.usecases.GetAlertsListUseCase
import com.peldeto.mym.tmts.domain.usecases.GetDealerByAppointmentIdUseCase
import com.peldeto.mym.tmts.domain.usecases.SkipAlertUseCase
import com.peldeto.mym.tmts.framework.datasources.impl.AlertLocalDataSourceImpl
import com.peldeto.mym.tmts.framework.datasources.impl.AlertsDataSourceImpl
import com.peldeto.mym.tmts.view.viewmodel.AlertDetailSharedViewModel
import com.peldeto.mym.tmts.view.viewmodel.AlertDetailViewModel
import com.peldeto.mym.tmts.view.viewmodel.MoreOptionsDialogViewModel
import com.peldeto.mym.tmts.view.viewmodel.SkipAlertViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * View models of the alert detail, more-options and skip screens.
 */
val vmAlertModules = module {
    viewModel { AlertDetailViewModel(get<IGetAlertsListUseCase>()) }
    viewModel { AlertDetailSharedViewModel(get<SwitchCarUseCase>()) }
    viewModel {
        MoreOptionsDialogViewModel(
            get<GetDealerByAppointmentIdUseCase>(),
            get<BookAppointmentUseCase>(),
            get<GetPreferredDealerUseCase>()
        )
    }
    viewModel { SkipAlertViewModel(get<SkipAlertUseCase>()) }
}

val domainAlertModule = module {
    factory<IGetAlertsListUseCase> {
        GetAlertsListUseCase(
            get<AlertsRepository>(),
            get<SharedPreferenceRepository>(),
            get<CarUseCase>(),
            get<CarRepository>(),
            get<UpdateCarUseCase>(),
            get<GetWhatsNewAlertUseCase>(),
            get<GetWhatsNewUseCase>()
        )
    }
    factory { BookAppointmentUseCase(get<SharedPreferenceRepository>()) }
    factory { GetDealerByAppointmentIdUseCase(get<DealerRepository>(), get<UserRepository>()) }
    factory { SkipAlertUseCase(get<AlertsRepository>()) }
}

val dataAlertModule = module {
    factory<AlertsRepository> { AlertsRepositoryImpl(get<AlertsDataSource>(), get<AlertLocalDataSource>()) }
    factory<AlertsDataSource> { AlertsDataSourceImpl(get<BaseRestAPIv2>(), get<FailureHandler>(), get<NetworkUtils>()) }
    factory<AlertLocalDataSource> { AlertLocalDataSourceImpl(androidContext(), get<AlertDao>()) }
}
