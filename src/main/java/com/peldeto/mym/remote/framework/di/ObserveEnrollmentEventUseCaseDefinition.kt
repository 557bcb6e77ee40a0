/*
 * Tells Koin to build ObserveEnrollmentEventUseCase from the enrollment event observable, the
 * service contract check and the notification configuration use case, each resolved by get().
 */
package com.peldeto.mym.remote.framework.di

import com.peldeto.mym.remote.domain.usecases.ObserveEnrollmentEventUseCase

import org.koin.core.definition.Definition

val ObserveEnrollmentEventUseCaseDefinition: Definition<ObserveEnrollmentEventUseCase> = {
    ObserveEnrollmentEventUseCase(
        getEnrollmentEventObservableUseCase = get(),
        isServiceContractActiveUseCase = get(),
        configureRemoteNotificationUseCase = get()
    )
}
