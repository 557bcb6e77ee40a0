/*
 * Koin wiring for the user profile feature. One module registers domain use cases as factories,
 * another builds the three profile view models, and userProfileModules bundles both so they are
 * loaded together. Each get() is resolved by Koin from the constructor parameter's type. Use cases
 * that are requested here but not declared, such as GetActivationStepsUseCase or
 * PropagateErrorUseCase, must come from another module loaded at the same time, or creating the
 * instance fails.
 */
package com.base.framework.di

import com.base.authentication.domain.usecases.UpdateLoginUseCase
import com.base.domain.usecases.DeleteAllUserDataUseCase
import com.base.domain.usecases.GetActivationStepsUseCase
import com.base.domain.usecases.GetIDTokenUseCase
import com.base.domain.usecases.GetSamsPaymentMethodUrlUseCase
import com.base.domain.usecases.IsOnlyYouEnabledUseCase
import com.base.domain.usecases.IsSamsPaymentMethodEnableUseCase
import com.base.domain.usecases.PropagateErrorUseCase
import com.base.domain.usecases.UpdateUserUseCase
import com.base.domain.usecases.UserProfileUseCase
import com.base.domain.usecases.biometric.BiometricCanAuthUseCase
import com.base.domain.usecases.biometric.BiometricDisableUseCase
import com.base.domain.usecases.biometric.BiometricSaveCredentialsUseCase
import com.base.domain.usecases.biometric.GetEncryptorUseCase
import com.base.domain.usecases.biometric.IsBiometricConfiguredUseCase
import com.base.domain.usecases.ccl.GetOTPCodeWithPinUseCase
import com.base.domain.usecases.ccl.GetTrustedPhoneNumberUseCase
import com.base.domain.usecases.loyalty.GetLoyaltyDataUseCase
import com.base.domain.usecases.pims.IsAccountLockedUseCase
import com.base.domain.usecases.unit.IsAnyMediumServiceActivatedUseCase
import com.base.features.loyalty.usecases.IIsPLPEnabledUseCase
import com.base.view.viewmodel.EditUserProfileFragmentViewModel
import com.base.view.viewmodel.UnsubscribeActivityViewModel
import com.base.view.viewmodel.UserProfileFragmentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import org.koin.core.module.Module

val domainUserProfileModules = module {
    // The eight get() calls fill the constructor positionally, each resolved by its parameter
    // type. A new constructor parameter needs another get() here.
    factory {
        UserProfileUseCase(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
        )
    }
    factory { IsSamsPaymentMethodEnableUseCase() }
    factory { GetSamsPaymentMethodUrlUseCase() }
    factory { IsAnyMediumServiceActivatedUseCase(get()) }
    // Here too the number of get() calls has to match the constructor's parameter count.
    factory { DeleteAllUserDataUseCase(get(), get(), get(), get(),get(),get(),get(),get()) }
    factory { UpdateUserUseCase(get()) }
}

val vmUserProfileModules = module {
    // Because this uses viewModel, the instance is tied to the Android ViewModel owner's
    // lifecycle. Each dependency is fetched with an explicit type so the constructor call below
    // can be checked by name.
    viewModel {
        val upuc = get<UserProfileUseCase>()
        val gasuc = get<GetActivationStepsUseCase>()
        val gidtuc = get<GetIDTokenUseCase>()
        val bduc = get<BiometricDisableUseCase>()
        val bscuc = get<BiometricSaveCredentialsUseCase>()
        val bcauc = get<BiometricCanAuthUseCase>()
        val ibcuc = get<IsBiometricConfiguredUseCase>()
        val geuc = get<GetEncryptorUseCase>()
        val iamsauc = get<IsAnyMediumServiceActivatedUseCase>()
        val gotpcwpuc = get<GetOTPCodeWithPinUseCase>()
        val ispmeuc = get<IsSamsPaymentMethodEnableUseCase>()
        val gspmuuc = get<GetSamsPaymentMethodUrlUseCase>()
        val peuc = get<PropagateErrorUseCase>()
        val ioyeuc = get<IsOnlyYouEnabledUseCase>()
        val uluc = get<UpdateLoginUseCase>()
        val iiplpeuc = get<IIsPLPEnabledUseCase>()
        val gtpnuc = get<GetTrustedPhoneNumberUseCase>()
        val ialuc = get<IsAccountLockedUseCase>()
        val glduc = get<GetLoyaltyDataUseCase>()

        // Arguments follow the constructor's parameter order, not the fetch order above. For
        // example, ispmeuc and gspmuuc are passed third and fourth.
        UserProfileFragmentViewModel(
                upuc, gasuc, ispmeuc, gspmuuc, gidtuc, bduc, bscuc, bcauc,
                ibcuc, geuc, iamsauc, gotpcwpuc, uluc, peuc, ioyeuc, iiplpeuc, gtpnuc, ialuc,
                glduc
        )
    }
    // Declared with factory instead of viewModel, so each request builds a new instance rather
    // than one retained by a ViewModel store.
    factory { UnsubscribeActivityViewModel(get()) }
    factory { EditUserProfileFragmentViewModel(get()) }
}

/**
 * The view model module resolves use cases declared in the domain module, so both are listed
 * together.
 */
val userProfileModules: List<Module> = listOf(domainUserProfileModules, vmUserProfileModules)
