/*
 * Declares Koin dependency-injection modules for the contact, contact-support, no-care support and
 * connection-error screens, binding view models, use cases, repositories and data sources. Each
 * constructor argument is a get() that Koin resolves by type when the object is requested, so the
 * modules supplying those types must be loaded together before any contact screen asks for its
 * view model. Use cases and repositories are factories, rebuilt on every request, while the two
 * data sources are singles shared for the life of the Koin container. Three of the modules are
 * also exposed through getter functions.
 */
package com.base.framework.di

import com.base.data.datasources.AttachmentDataSource
import com.base.data.datasources.boModels.BOIncidentDataSource
import com.base.data.repositories.impl.AttachmentRepositoryImpl
import com.base.data.repositories.impl.BOIncidentRepositoryImpl
import com.base.domain.repository.AttachmentRepository
import com.base.domain.repository.IncidentRepository
import com.base.domain.usecases.CreateConnectionErrorLogIncidentUseCase
import com.base.domain.usecases.CreateIncidentUseCase
import com.base.domain.usecases.GetAttachmentPathUseCase
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.IsAssistanceCardDisplayedUseCase
import com.base.domain.usecases.IsFileSizeExceededUseCase
import com.base.domain.usecases.UploadAttachmentUseCase
import com.base.framework.datasources.impl.AttachmentDataSourceImpl
import com.base.framework.datasources.impl.bo.BOIncidentDataSourceImpl
import com.base.view.viewmodel.ContactConnectionErrorFragmentViewModel
import com.base.view.viewmodel.ContactFragmentViewModel
import com.base.view.viewmodel.ContactSupportActivityViewModel
import com.base.view.viewmodel.ContactSupportFragmentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import com.base.features.loyalty.usecases.IIsOnlyYouMemberUseCase
import com.peldeto.mym.onlyyou.domain.usecases.IsOnlyYouMemberUseCase
import com.base.view.viewmodel.ContactSupportNoCareActivityViewModel
import com.base.view.viewmodel.ContactSupportNoCareFragmentViewModel
import org.koin.core.module.Module

val contactModules = module {
  // Adds the OnlyYou membership binding into this same module, so it is loaded whenever
  // contactModules is loaded.
  contactOnlyYouModule()
  viewModel { ContactFragmentViewModel(get(), get(), get(), get(), get()) }
}

val contactDomainModules = module {
  factory { IsAssistanceCardDisplayedUseCase(get()) }
}

val contactSupportNoCareModules = module { contactSupportNoCareModules() }

val contactConnectionErrorModule = module {
  viewModel { ContactConnectionErrorFragmentViewModel(get(), get(), get()) }
}

val contactSupportModules = module {
  viewModel { ContactSupportActivityViewModel(get(), get(), get(), get()) }
  viewModel { ContactSupportFragmentViewModel(get(), get(), get(), get()) }

  factory { CreateIncidentUseCase(get(), get(), get(), get(), get()) }
  factory { UploadAttachmentUseCase(get(), get()) }
  factory { IsFileSizeExceededUseCase() }
  factory<IncidentRepository> { BOIncidentRepositoryImpl(get()) }
  // Declared as a single, so each repository built by the factory above shares one data source
  // instance.
  single<BOIncidentDataSource> { BOIncidentDataSourceImpl(get(), get(), get()) }
  factory { GetCurrentBrandUseCase(get()) }
}

val domainContactConnectionErrorModule = module {
  factory { GetAttachmentPathUseCase(get()) }
  factory { CreateConnectionErrorLogIncidentUseCase(get(), get()) }
}

val dataContactConnectionErrorModule = module {
  factory<AttachmentRepository> { AttachmentRepositoryImpl(get()) }
  // Declared as a single, so the repository is rebuilt on every request but always receives the
  // same data source.
  single<AttachmentDataSource> { AttachmentDataSourceImpl(get()) }
}

/**
 * The contact screen asks whether the user is an OnlyYou member; the contact module brings that
 * use case so the screen works before the OnlyYou feature is initialised.
 */
private fun Module.contactOnlyYouModule() {
  factory<IIsOnlyYouMemberUseCase> { IsOnlyYouMemberUseCase(get()) }
}

private fun Module.contactSupportNoCareModules() {
  // Takes no dependencies, unlike the other view models declared in this file.
  viewModel { ContactSupportNoCareActivityViewModel() }
  viewModel { ContactSupportNoCareFragmentViewModel(get(), get()) }
}

/**
 * The top-level val contactModules already compiles to a JVM getter named getContactModules, so
 * this function needs a different JVM name to avoid a declaration clash; Java callers reach it as
 * contactModulesFunction.
 */
@JvmName("contactModulesFunction")
fun getContactModules(): Module = contactModules

@JvmName("contactDomainModulesFunction")
fun getContactDomainModules(): Module = contactDomainModules

@JvmName("contactSupportNoCareModulesFunction")
fun getContactSupportNoCareModules(): Module = contactSupportNoCareModules
