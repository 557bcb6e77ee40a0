/*
 * Error details for a failed alert load; errorCode is nullable but has no default, so it must
 * always be passed.
 */
package com.base.features.mynotifications.model

data class AlertFailure(
    val errorCode: Int?,
    val errorLabel: String? = ""
)
