package com.base.framework.di

import com.base.domain.usecases.GetIncidentUrlUseCase
import com.base.domain.usecases.IsFileSizeExceededUseCase
import com.base.domain.usecases.UploadAttachmentUseCase
import com.base.utils.NetworkUtils
import com.base.view.viewmodel.UploadAttachmentFragmentViewModel
import com.base.view.viewmodel.UploadAttachmentSuccessViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * collection of modules required to inject mobile view models at startup
 */

/* UploadAttachment view models */
val uploadAttachmentModules = module {
    viewModel {
        // Each dependency is resolved by its given type, so each must be registered in a loaded
        // module, or Koin fails when this view model is first created.
        UploadAttachmentFragmentViewModel(get<UploadAttachmentUseCase>(), get<NetworkUtils>(), get<IsFileSizeExceededUseCase>(), get<GetIncidentUrlUseCase>())
    }
    viewModel { UploadAttachmentSuccessViewModel(get()) }
}

/* injections for UploadAttachmentFragment domain modules */
val uploadAttachmentDomainModules = module {
    //  Domain module injections for injecting
    factory { GetIncidentUrlUseCase(get()) }
}
