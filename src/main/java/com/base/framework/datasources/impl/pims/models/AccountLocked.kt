package com.base.framework.datasources.impl.pims.models

/**
 * The account's lock state after failed authentications, as the code PIMS sends
 * (for example "PinBlocked", "AccountBlocked" or "DeviceNotActivated").
 */
data class AccountLocked(
    val isAccountBlocked: String
)
