/*
 * Binds UserPreferenceRepository to UserPreferenceRepositoryImpl, and the container supplies its
 * single constructor argument by type.
 */
package com.base.framework.di

import com.base.data.repositories.impl.UserPreferenceRepositoryImpl
import com.base.domain.repository.UserPreferenceRepository
import org.koin.core.definition.Definition

val UserPreferenceRepositoryDefinition: Definition<UserPreferenceRepository> =
    { UserPreferenceRepositoryImpl(get()) }
