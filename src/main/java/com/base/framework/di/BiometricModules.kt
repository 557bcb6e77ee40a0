package com.base.framework.di

import com.base.domain.usecases.biometric.BiometricCanAuthUseCase
import com.base.domain.usecases.biometric.BiometricDisableUseCase
import com.base.domain.usecases.biometric.BiometricFetchCredentialsUseCase
import com.base.domain.usecases.biometric.BiometricSaveCredentialsUseCase
import com.base.domain.usecases.biometric.GetDecryptorUseCase
import com.base.domain.usecases.biometric.GetEncryptorUseCase
import com.base.domain.usecases.biometric.IsBiometricConfiguredUseCase
import com.base.utils.biometric.BiometricCryptography
import com.base.utils.biometric.SecurityPrompt
import com.base.utils.biometric.SecurityPromptImpl
import com.base.view.viewmodel.BiometricViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Biometric sign-in: one key store wrapper for the app, use cases built per request over the
 * secure shared preferences.
 */
val biometricModules = module {
    single { BiometricCryptography() }
    factory { IsBiometricConfiguredUseCase(get()) }
    factory { BiometricCanAuthUseCase(androidContext(), get()) }
    factory { BiometricDisableUseCase(get()) }
    factory { BiometricFetchCredentialsUseCase(get(), get()) }
    factory { BiometricSaveCredentialsUseCase(get(), get()) }
    factory { GetDecryptorUseCase(get(), get()) }
    factory { GetEncryptorUseCase(get()) }
    // BiometricViewModel takes its use cases from Koin itself.
    viewModel { BiometricViewModel() }
    // one prompt for the app: it remembers the activity it shows in and refuses a second dialog
    single<SecurityPrompt> { SecurityPromptImpl(androidContext(), get(), get(), get(), get(), get()) }
}
