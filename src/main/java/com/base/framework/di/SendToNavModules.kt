/*
 * Koin wiring for the send-to-nav screen, split into three modules that are exposed together as
 * one list. The view model module resolves its sixteen use cases by type when the view model is
 * created. The domain module builds five of those use cases from repositories. The data module
 * chains a single DAO into a database data source and then into the repository behind
 * SendToNavRepository.
 */
package com.base.framework.di

import com.base.data.datasources.DBSendToNavDataSource
import com.base.data.repositories.impl.SendToNavRepositoryImpl
import com.base.domain.repository.CarRepository
import com.base.domain.repository.MapRepository
import com.base.domain.repository.SendToNavRepository
import com.base.domain.usecases.CheckIfAddressPresentUseCase
import com.base.domain.usecases.GetMileageUseCase
import com.base.domain.usecases.GetNavcoUrlUseCase
import com.base.domain.usecases.GetPimsIdTokenUseCase
import com.base.domain.usecases.IsCitroenUseCase
import com.base.domain.usecases.IsNavcoContractActivatedUseCase
import com.base.domain.usecases.SetPrivacyStatusObservableUseCase
import com.base.domain.usecases.sendtonav.DeleteDestinationUseCase
import com.base.domain.usecases.sendtonav.GetFavoriteDestinationsUseCase
import com.base.domain.usecases.sendtonav.GetLocationGeoCodeDataUseCase
import com.base.domain.usecases.sendtonav.GetPrivacyFromPimsUseCase
import com.base.domain.usecases.sendtonav.InsertFavoriteDestinationUseCase
import com.base.domain.usecases.sendtonav.SaveSendToNavDestinationUseCase
import com.base.domain.usecases.sendtonav.SendDestinationToPimsUseCase
import com.base.domain.usecases.unit.SetPrivacyStateUseCase
import com.base.domain.usecases.utility.GetFormattedURLUseCase
import com.base.framework.datasources.impl.DBSendToNavDataSourceImpl
import com.base.view.viewmodel.SendToNavFragmentViewModel
import com.peldeto.bouser.mym.dao.SendToNavDestinationDAO
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val vmSendToNavModule = module {
    // The arguments are resolved by type in constructor order, so this list must match the
    // parameter order of SendToNavFragmentViewModel; every type it asks for must be registered in
    // some loaded module, or creation fails.
    viewModel {
        SendToNavFragmentViewModel(
            get<CheckIfAddressPresentUseCase>(),
            get<SetPrivacyStateUseCase>(),
            get<IsNavcoContractActivatedUseCase>(),
            get<GetNavcoUrlUseCase>(),
            get<GetPimsIdTokenUseCase>(),
            get<SetPrivacyStatusObservableUseCase>(),
            get<GetPrivacyFromPimsUseCase>(),
            get<SendDestinationToPimsUseCase>(),
            get<IsCitroenUseCase>(),
            get<GetMileageUseCase>(),
            get<SaveSendToNavDestinationUseCase>(),
            get<GetFavoriteDestinationsUseCase>(),
            get<DeleteDestinationUseCase>(),
            get<InsertFavoriteDestinationUseCase>(),
            get<GetFormattedURLUseCase>(),
            get<GetLocationGeoCodeDataUseCase>()
         )
    }
}
val domainSendToNavModule = module {
    // Each factory builds a new use case whenever one is requested, so these hold no shared state
    // between callers.
    factory { SaveSendToNavDestinationUseCase(get<SendToNavRepository>() , get<CarRepository>())}
    factory { GetLocationGeoCodeDataUseCase(get<MapRepository>()) }
    factory { GetFavoriteDestinationsUseCase(get<SendToNavRepository>(), get<CarRepository>()) }
    factory { DeleteDestinationUseCase(get<SendToNavRepository>(), get<CarRepository>()) }
    factory { InsertFavoriteDestinationUseCase(get<SendToNavRepository>()) }
 }
val dataSendToNavModule = module {
    // A single DAO is shared by every data source built below; androidApplication() only works if
    // an Android context was given when Koin started.
    single { SendToNavDestinationDAO(androidApplication())}
    // Registered under the interface type, so a lookup of DBSendToNavDataSourceImpl itself finds
    // nothing.
    factory<DBSendToNavDataSource> { DBSendToNavDataSourceImpl(get<SendToNavDestinationDAO>()) }
    factory<SendToNavRepository> { SendToNavRepositoryImpl(get<DBSendToNavDataSource>()) }

}

fun getSendToNavModules(): List<Module> {
    return listOf(vmSendToNavModule, domainSendToNavModule, dataSendToNavModule)
}

/**
 * The property getter would otherwise compile to getSendToNavModules(), the same JVM signature as
 * the function above.
 */
@get:JvmName("sendToNavModulesValue")
val sendToNavModules: List<Module> = getSendToNavModules()
