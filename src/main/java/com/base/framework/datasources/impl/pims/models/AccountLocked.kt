package com.base.framework.datasources.impl.pims.models

/**
 * Whether the account is blocked after too many failed authentications.
 */
data class AccountLocked(
    val isAccountBlocked: Boolean?
)
