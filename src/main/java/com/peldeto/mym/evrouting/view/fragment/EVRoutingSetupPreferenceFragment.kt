package com.peldeto.mym.evrouting.view.fragment

/**
 * Bundle key for the itinerary flag; writer and reader must agree.
 */
private const val ARG_IS_ITINERARY = "arg_is_itinerary"
