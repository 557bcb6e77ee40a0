/*
 * Pairs an optional start and end Date; either may be null, and data-class equality compares both.
 */
package com.obreno.pims.tripndrive.utils

import java.util.Date

data class FromToDate(val fromDate: Date?, val toDate: Date?)
