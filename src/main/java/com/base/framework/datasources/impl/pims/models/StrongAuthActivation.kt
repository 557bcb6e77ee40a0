package com.base.framework.datasources.impl.pims.models

/**
 * Answer of the SMS code check of the strong authentication: the status of the activation.
 */
data class StrongAuthActivation(
    val status: String?
)
