package com.base.framework.datasources.impl.pims.models

/**
 * Answer of a destination sent to the car's navigation: the status of the sending.
 */
data class Destination(
    val status: String?
)
