/*
 * Runs the repository's terms-and-conditions confirmation on the Default dispatcher and maps its
 * ResultEvent to a PLPConfirm. Success carries the response, and failure carries the error code
 * and label.
 */
package com.peldeto.mym.plp.domain.usecases

import com.base.domain.entities.PLPResponse
import com.base.domain.entities.ResultEvent
import com.base.features.loyalty.model.PLPConfirm
import com.base.features.loyalty.model.PLPConfirmFailure
import com.base.features.loyalty.model.PLPConfirmState
import com.base.features.loyalty.usecases.IConfirmPLPTermsAndConditionUseCase
import com.peldeto.mym.plp.domain.repositories.PLPRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfirmPLPTermsAndConditionUseCase(
    private val plpRepository: PLPRepository
) : IConfirmPLPTermsAndConditionUseCase {

    override suspend operator fun invoke(): PLPConfirm =
        withContext(Dispatchers.Default) {
            // The when is used as a value without an else branch, so these two cases cover every
            // ResultEvent, and each outcome becomes exactly one PLPConfirm.
            when (val resultEvent = plpRepository.confirmPLPTermsAndConditions()) {
                is ResultEvent.Success -> {
                    PLPConfirm(PLPConfirmState.SUCCESS, resultEvent.value)
                }
                is ResultEvent.Failure -> {
                    // On failure the response slot is null, so consumers must read the failure
                    // object when the state is ERROR.
                    PLPConfirm(
                        PLPConfirmState.ERROR,
                        null,
                        PLPConfirmFailure(resultEvent.errorCode, resultEvent.errorLabel)
                    )
                }
            }
        }

}
