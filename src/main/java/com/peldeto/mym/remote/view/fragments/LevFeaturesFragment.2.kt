package com.peldeto.mym.remote.view.fragments

/**
 * Private to this file, so only code in this file can read these values.
 */
private const val REDIRECT_TO_PRECOND_PAGE = 33907
private const val REDIRECT_TO_CHARGING_PAGE = 14664
