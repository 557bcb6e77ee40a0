/*
 * Holds one row of the Alert table, with code stored as text that insertAll parses to an int.
 */
package com.obreno.pims.tripndrive.data.smartapps.bo

import java.util.Date

data class AlertBO(
  var id: Long = 0,
  var idTrip: Long = 0,
  var carID: String? = null,
  var dateAlert: Date? = null,
  var dateResolved: Date? = null,
  var code: String? = null, //code int
  var text: String? = null,
  var description: String? = null,
  var severity: String? = null
)
