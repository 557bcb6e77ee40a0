/*
 * Float conversion factors; METER_IN_ONE_KM turns route metres into kilometres.
 */
package com.peldeto.mym.evrouting.domain.usecases

const val SECONDS_IN_ONE_HOUR = 3600f

const val METER_IN_ONE_KM = 1000f
