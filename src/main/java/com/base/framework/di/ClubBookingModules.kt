/*
 * Wires club booking storage: the insert use case goes through the repository to the database data
 * source, which is one shared instance over the DAO.
 */
package com.base.framework.di

import com.base.data.datasources.DBClubBookingDataSource
import com.base.data.repositories.impl.ClubBookingRepositoryImpl
import com.base.domain.repository.ClubBookingRepository
import com.base.domain.usecases.clubbooking.InsertClubBookingEventInDBUseCase
import com.base.framework.datasources.impl.DBClubBookingDataSourceImpl
import org.koin.core.module.Module
import org.koin.dsl.module

val domainClubBookingModules = module {
    factory { InsertClubBookingEventInDBUseCase(get()) }
}

val dataClubBookingModules = module {
    // ClubBookingDAO is the single from initialFrameworkModules.
    single<DBClubBookingDataSource> { DBClubBookingDataSourceImpl(get()) }
    // A new repository on each request, all over the one data source single.
    factory<ClubBookingRepository> { ClubBookingRepositoryImpl(get()) }
}

/**
 * Both layers in one list, so the domain and data modules can be loaded in one call.
 */
val clubBookingModules: List<Module> = listOf(domainClubBookingModules, dataClubBookingModules)
