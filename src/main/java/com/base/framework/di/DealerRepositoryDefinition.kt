/*
 * Binds DealerRepository to DealerRepositoryImpl; each of its four constructor arguments is
 * resolved by parameter type.
 */
package com.base.framework.di

import com.base.data.repositories.impl.DealerRepositoryImpl
import com.base.domain.repository.DealerRepository
import org.koin.core.definition.Definition

val DealerRepositoryDefinition: Definition<DealerRepository> =
    { DealerRepositoryImpl(get(), get(), get(), get()) }
