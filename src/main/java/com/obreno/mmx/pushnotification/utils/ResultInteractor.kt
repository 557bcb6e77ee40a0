package com.obreno.mmx.pushnotification.utils

import com.obreno.mmx.pushnotification.extensions.format
import com.obreno.mmx.pushnotification.model.ExchangeStatus
import com.obreno.mmx.pushnotification.model.MonitoringMessage
import com.obreno.mmx.pushnotification.model.ResultInteractor
import com.obreno.mmx.pushnotification.utils.Constants.LOG_REASON_SUCCESS

/**
 * On failure, copies the error's code, message and formatted text and sets status to 0; a
 * null error leaves those three fields null. On success only reason changes.
 */
fun ResultInteractor<Unit>.toMonitor(message: MonitoringMessage): ExchangeStatus =
    when (this) {
        is ResultInteractor.Failure ->
            message.exchangeStatus.copy(
                errorCode = error?.code,
                errorLabel = error?.message,
                reason = error?.format(),
                status = 0,
            )
        is ResultInteractor.Success ->
            message.exchangeStatus.copy(
                reason = LOG_REASON_SUCCESS,
            )
    }
