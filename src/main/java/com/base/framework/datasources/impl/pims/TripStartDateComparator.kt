package com.base.framework.datasources.impl.pims

import com.base.domain.entities.TripBOMyM

import kotlin.comparisons.compareValues

/**
 * Orders trips by the date info of their start car info, oldest first; missing dates come first
 */
class TripStartDateComparator<T> : Comparator<Any> {
  /**
   * A null start car info also counts as a missing date. Both arguments must be TripBOMyM, or the
   * cast throws.
   */
  override fun compare(a: Any, b: Any): Int =
    compareValues(
      (a as TripBOMyM).carInfoStart?.dateInfo,
      (b as TripBOMyM).carInfoStart?.dateInfo
    )
}
