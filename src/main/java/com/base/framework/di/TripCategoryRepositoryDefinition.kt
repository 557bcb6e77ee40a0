/*
 * Binds TripCategoryRepository to TripCategoryRepositoryImpl, with its one constructor argument
 * resolved from the container.
 */
package com.base.framework.di

import com.base.data.repositories.impl.TripCategoryRepositoryImpl
import com.base.domain.repository.TripCategoryRepository
import org.koin.core.definition.Definition

val TripCategoryRepositoryDefinition: Definition<TripCategoryRepository> =
    { TripCategoryRepositoryImpl(get()) }
