/*
 * Shared EV routing constants: numeric battery-level codes, brand method labels, and the limit on
 * favorite destinations.
 */
package com.peldeto.mym.evrouting.framework

const val BATTERY_LEVEL_ERROR_REMOTE_ELIGIBLE = 21092
const val BATTERY_LEVEL_ERROR_PENDING_REMOTE_ACTIVATION = 34614
const val BATTERY_LEVEL_ERROR_CHARGE_NOT_AVAILABLE = 33892

const val BRAND_METHOD_DIRECT = "Direct"
const val BRAND_METHOD_SUBSCRIPTION = "Subscription"
const val BATTERY_LEVEL_RECOVERED = 33577

const val MAX_EVROUTING_FAV_SIZE = 4
