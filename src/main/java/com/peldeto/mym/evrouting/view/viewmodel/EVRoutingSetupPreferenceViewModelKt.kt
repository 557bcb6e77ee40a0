/*
 * Declares the fallback battery percentage shared by the routing view model.
 */
@file:JvmName("EVRoutingSetupPreferenceViewModelKt")

package com.peldeto.mym.evrouting.view.viewmodel

const val DEFAULT_BATTERY_LEVEL = 20
