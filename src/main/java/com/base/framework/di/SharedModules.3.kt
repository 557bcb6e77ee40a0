package com.base.framework.di

import com.base.data.datasources.BTALocationDataSource
import com.base.domain.repository.LocationRepository
import com.peldeto.carprotocol.bta.dao.AlertDAO
import com.peldeto.carprotocol.bta.dao.LastPositionDAO
import com.peldeto.carprotocol.bta.dao.TripDAO
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * These DAOs come from the AppDataBase binding, so another loaded module must declare it or
 * resolution fails.
 */
private val LastPositionDaoDefinition: Scope.(ParametersHolder) -> LastPositionDAO = { get<AppDataBase>().lastPositionDao() }
private val TripDaoDefinition: Scope.(ParametersHolder) -> TripDAO = { get<AppDataBase>().tripDao() }
private val AlertDaoDefinition: Scope.(ParametersHolder) -> AlertDAO = { get<AppDataBase>().alertDao() }
/**
 * Both database arguments are resolved from the same BTALocationDatabase binding type.
 */
private val LocationDataSourceDefinition: Scope.(ParametersHolder) -> BTALocationDataSource = {
    BTALocationDataSource(get<BTALocationDatabase>(), get<BTALocationDatabase>(), get<DeviceInfoHelper>(), get<AppConfigUtil>())
}
private val LocationRepositoryDefinition: Scope.(ParametersHolder) -> LocationRepository = {
    LocationRepositoryImpl(get<BTALocationDataSource>())
}

val locationModules = module {
    single(definition = LastPositionDaoDefinition)
    single(definition = TripDaoDefinition)
    single(definition = AlertDaoDefinition)
    single(definition = LocationDataSourceDefinition)
    // Factory gives a new repository per request, each wrapping the one shared data source.
    factory(definition = LocationRepositoryDefinition)
}
