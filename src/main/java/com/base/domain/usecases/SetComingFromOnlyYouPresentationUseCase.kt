/*
 * Passes the comingFromOnlyYouPresentation flag as it is to the shared preference repository to
 * keep; nothing is read back here.
 */
package com.base.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

class SetComingFromOnlyYouPresentationUseCase(private val sharedPreferenceRepository: SharedPreferenceRepository) {
    operator fun invoke(comingFromOnlyYouPresentation: Boolean) =
        sharedPreferenceRepository.setComingFromOnlyYouPresentation(comingFromOnlyYouPresentation)
}
