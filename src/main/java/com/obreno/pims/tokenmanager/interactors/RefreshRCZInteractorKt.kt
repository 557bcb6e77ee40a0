package com.obreno.pims.tokenmanager.interactors

/**
 * Invalid Code Error
 */
const val INVALID_GRAND_ERROR_CODE = 400
