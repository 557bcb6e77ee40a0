/*
 * Request kinds used as keys for pending PIMS commands awaiting resend.
 */
package com.peldeto.mym.remote.framework.datasources

internal enum class CommandType {
    GET, CHARGE, PRECONDITIONING, ENABLE_NOTIFICATION, SUBSCRIBE_SIGNAL, DISABLE_NOTIFICATION, UNSUBSCRIBE_SIGNAL, GET_NOTIFICATIONS
}
