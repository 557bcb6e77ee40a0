package com.obreno.pims.strongauthentication.inWebo

/**
 * Service index passed to OnlineSealStart in InWeboIO.
 */
const val SERVICE = 0
