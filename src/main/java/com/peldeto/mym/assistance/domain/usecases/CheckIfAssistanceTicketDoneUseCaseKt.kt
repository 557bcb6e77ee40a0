/*
 * Action-type value that makes CheckIfAssistanceTicketDoneUseCase drop the keep-track id.
 */
@file:JvmName("CheckIfAssistanceTicketDoneUseCaseKt")

package com.peldeto.mym.assistance.domain.usecases

const val ACTIONTYPE_NONE = "none"
