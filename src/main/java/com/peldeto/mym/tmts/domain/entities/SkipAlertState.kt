/*
 * The two outcomes that SkipAlertUseCase reports for a skip request.
 */
package com.peldeto.mym.tmts.domain.entities

enum class SkipAlertState {
    SUCCESS,
    ERROR
}
