/*
 * Builds the remote feature's Koin modules: the domain and data modules hand their builder to
 * DomainRemoteModules and DataRemoteModule, and vmRemoteModules registers the screens' view
 * models. The definition objects are plain functions of (Scope, ParametersHolder) that Koin calls
 * to build each instance, resolving dependencies from the same scope. Because
 * RemoteVehicleInformationDaoDefinition asks the scope for RemoteDemoDB, the database definition
 * must be loaded in the same graph before the DAO is requested.
 */
package com.peldeto.mym.remote.framework.di

import androidx.room.Room
import com.peldeto.bouser.mym.dao.ChargingTipDAO
import com.peldeto.mym.remote.data.datasources.LocalChargingTipDataSource
import com.peldeto.mym.remote.data.repositories.ChargingTipRepositoryImpl
import com.peldeto.mym.remote.domain.repositories.ChargingTipRepository
import com.peldeto.mym.remote.framework.datasources.LocalChargingTipDataSourceImpl
import com.peldeto.mym.remote.framework.datasources.db.RemoteDemoDB
import com.peldeto.mym.remote.framework.datasources.db.RemoteVehicleInformationDao
import com.peldeto.mym.remote.view.viewmodel.ChargingTipsFragmentViewModel
import com.peldeto.mym.remote.view.viewmodel.IntroduceChargeLocatorActivityViewModel
import com.peldeto.mym.remote.view.viewmodel.LevFeaturesFragmentViewModel
import com.peldeto.mym.remote.view.viewmodel.PreconditionActivityViewModel
import com.peldeto.mym.remote.view.viewmodel.PreconditionFragmentViewModel
import com.peldeto.mym.remote.view.viewmodel.PreconditionInfoFragmentViewModel
import com.peldeto.mym.remote.view.viewmodel.RemoteCommandFragmentViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * The remote feature's Koin modules, as RemoteInitializer and the remote screens load them.
 */
val domainRemoteModules: Module = module { DomainRemoteModules(this) }

val dataRemoteModules: Module = module { DataRemoteModule(this) }

/**
 * Renames the property's JVM getter; without it, the getter getVmRemoteModules would clash with
 * the function of that name below.
 */
@get:JvmName("vmRemoteModulesValue")
val vmRemoteModules: Module = module {
    viewModel(definition = ChargingActivityViewModelDefinition)
    // Each get() is resolved by type against the loaded modules, so the number of calls must match
    // the constructor's parameters and every type must be defined, or creating the view model
    // fails at runtime.
    viewModel { PreconditionActivityViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { LevFeaturesFragmentViewModel(get(), get(), get(), get(), get()) }
    viewModel { RemoteCommandFragmentViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { PreconditionFragmentViewModel(get()) }
    viewModel { PreconditionInfoFragmentViewModel(get()) }
    viewModel { ChargingTipsFragmentViewModel(get(), get()) }
    viewModel { IntroduceChargeLocatorActivityViewModel(get()) }
}

/**
 * Gives callers a plain function to reach the view model module.
 */
fun getVmRemoteModules(): Module = vmRemoteModules

internal object LocalChargingTipDataSourceDefinition : (Scope, ParametersHolder) -> LocalChargingTipDataSource {
    /**
     * The DAO is built from the context Koin was started with, so androidContext must have been
     * set at startup.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocalChargingTipDataSource =
        LocalChargingTipDataSourceImpl(ChargingTipDAO(scope.androidContext()))
}

internal object ChargingTipRepositoryDefinition : (Scope, ParametersHolder) -> ChargingTipRepository {
    /**
     * The four scope.get() calls take their types from the constructor's parameters, in order.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChargingTipRepository =
        ChargingTipRepositoryImpl(scope.get(), scope.get(), scope.get(), scope.get())
}

/**
 * The demo vehicles' database, opened once (the definition is a single).
 */
internal object RemoteDemoDBDefinition : (Scope, ParametersHolder) -> RemoteDemoDB {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoteDemoDB =
        Room.databaseBuilder(scope.androidContext(), RemoteDemoDB::class.java, RemoteDemoDB.DATABASE_NAME).build()
}

internal object RemoteVehicleInformationDaoDefinition : (Scope, ParametersHolder) -> RemoteVehicleInformationDao {
    /**
     * Because the DAO is taken from the database in the scope, every DAO comes from that one
     * database instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoteVehicleInformationDao =
        scope.get<RemoteDemoDB>().getRemoteVehicleInformationDao()
}
