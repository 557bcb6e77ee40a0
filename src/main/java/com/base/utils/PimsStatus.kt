package com.base.utils

/**
 * Function forms of the PIMS status checks of StringHelperKt, for callers that pass the status.
 */
fun isPimsSuccess(status: String?): Boolean = status.isPimsSuccess()

fun isPimsFailure(status: String?): Boolean = status.isPimsFailure()

fun isPimsResult(status: String?): Boolean = status.isPimsResult()
