package com.base.domain.usecases

import com.base.domain.entities.CGUConfirm
import com.base.domain.entities.CGUConfirmState
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.CGUConfirmRepository
import com.base.utils.Failure
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Confirms the general terms of use in the saved culture. The flow gives one Ok carrying the
 * outcome, SUCCESS or ERROR with the back-office failure; Err only when the call itself throws.
 */
class CGUConfirmUseCase(
    private val cguConfirmRepository: CGUConfirmRepository,
    private val cultureConfigurationService: CultureConfigurationService
) {

    /** What the flow gives on Ok. */
    data class Output(val data: CGUConfirm)

    operator fun invoke(params: Unit): Flow<Result<Output, Throwable>> = flow<Result<Output, Throwable>> {
        val culture = cultureConfigurationService.getSavedCulture().orEmpty()
        val result = cguConfirmRepository.confirmCGU(
            cultureConfigurationService.getSiteCode().orEmpty(),
            cultureConfigurationService.splitLanguage(culture).orEmpty(),
            culture
        )
        val confirm = when (result) {
            is ResultEvent.Success -> CGUConfirm(CGUConfirmState.SUCCESS)
            is ResultEvent.Failure -> CGUConfirm(
                CGUConfirmState.ERROR,
                Failure(result.errorCode, result.errorLabel, result.throwable)
            )
        }
        emit(Ok(Output(confirm)))
    }.catch { emit(Err(it)) }
}
