/*
 * Binds CGUConfirmRepository to CGUConfirmRepositoryImpl, whose single constructor argument Koin
 * resolves by type.
 */
package com.base.framework.di

import com.base.data.repositories.impl.CGUConfirmRepositoryImpl
import com.base.domain.repository.CGUConfirmRepository
import org.koin.core.definition.Definition

val CGUConfirmRepositoryDefinition: Definition<CGUConfirmRepository> =
    { CGUConfirmRepositoryImpl(get()) }
