/*
 * Two required flags, headSeat and cabinCond, carried in EvInfo.chargeScheduleAdditionalInfo.
 */
package com.obreno.pims.fcalongrangeremote.models

data class PHEVChargeScheduleAdditionalInfo (val headSeat: Boolean,
                                             val cabinCond: Boolean)
