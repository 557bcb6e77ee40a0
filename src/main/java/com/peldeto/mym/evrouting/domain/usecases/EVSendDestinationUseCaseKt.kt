/*
 * Constants for the destination use cases; UNKNOWN_ADDRESS stands in for a missing address.
 */
package com.peldeto.mym.evrouting.domain.usecases

const val PRIVACY_IS_PRIVATE_CODE = 344629

internal const val UNKNOWN_ADDRESS="Unknown Address"
