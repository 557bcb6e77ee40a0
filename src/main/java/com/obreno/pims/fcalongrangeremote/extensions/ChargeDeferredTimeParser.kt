/*
 * Validates an untyped parameter map and turns it into a ChargeDeferredTime, returning
 * Either.Positive on success or Either.Negative carrying a PIMSError. parse checks the outer map
 * and pulls out the nested "chargeDeferredTime" map. It then reads isEnabled, startTime, endTime
 * and occurrence, in that argument order, through private readers that throw a PIMSError on a bad
 * field. The single catch in parse turns the first thrown error into the result, so a failure in
 * an earlier field hides any later ones.
 */
package com.obreno.pims.fcalongrangeremote.extensions

import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.extensions.withLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.fcalongrangeremote.models.ChargeDeferredTime
import com.obreno.pims.fcalongrangeremote.models.ScheduledDays

class ChargeDeferredTimeParser {

    fun parse(parameters: Map<String, Any>?): Either<ChargeDeferredTime, PIMSError> {
        return try {
            val propertyName = "chargeDeferredTime"
            // A null map, an empty map and a map without the key all produce the same
            // missing-param error for "chargeDeferredTime".
            parameters ?: throw propertyName.toMissingParamError()
            if (parameters.isEmpty()) throw propertyName.toMissingParamError()
            if (!parameters.containsKey(propertyName)) throw propertyName.toMissingParamError()
            val chargeDeferredTime = parameters[propertyName]

            // A key that is present but maps to null or to a non-map value is reported as invalid,
            // not missing; the safe cast checks only that the value is a Map, not its key or value
            // types.
            val chargeDeferredTimeProperties =  (chargeDeferredTime as? Map<String, Any?>) ?: throw propertyName.toInvalidParamError()

            Either.Positive(
                ChargeDeferredTime(
                    isEnableTime(chargeDeferredTimeProperties),
                    getStartTime(chargeDeferredTimeProperties),
                    getEndTime(chargeDeferredTimeProperties),
                    getOccurrences(chargeDeferredTimeProperties)
                )
            )
        } catch (pimsError: PIMSError) {
            // Only PIMSError is caught, and it passes through withLog before being wrapped, so
            // other exceptions propagate out of parse.
            Either.Negative(pimsError.withLog())
        }
    }

    @Throws(PIMSError::class)
    private fun getStartTime(chargeDeferredTimeProperties: Map<String, Any?>): String {
        val startTimePropertyName = "startTime"
        if (chargeDeferredTimeProperties.isEmpty()) throw startTimePropertyName.toMissingParamError()
        if (!chargeDeferredTimeProperties.containsKey(startTimePropertyName)) throw startTimePropertyName.toMissingParamError()
        val startTime = chargeDeferredTimeProperties[startTimePropertyName]

        // A null or non-string value is invalid, while a blank string such as "  " is reported as
        // missing; no time format is checked here.
        val startTimeValue = (startTime as? String) ?: throw startTimePropertyName.toInvalidParamError()
        if (startTimeValue.isBlank()) throw startTimePropertyName.toMissingParamError()
        return startTimeValue
    }

    @Throws(PIMSError::class)
    private fun getEndTime(chargeDeferredTimeProperties: Map<String, Any?>): String {
        val endTimePropertyName = "endTime"
        if (chargeDeferredTimeProperties.isEmpty()) throw endTimePropertyName.toMissingParamError()
        if (!chargeDeferredTimeProperties.containsKey(endTimePropertyName)) throw endTimePropertyName.toMissingParamError()
        val endTime = chargeDeferredTimeProperties[endTimePropertyName]
        // Same rules as startTime: non-string is invalid, blank is missing, and the text is
        // returned unchanged.
        val endTimeValue = (endTime as? String) ?: throw endTimePropertyName.toInvalidParamError()
        if (endTimeValue.isBlank()) throw endTimePropertyName.toMissingParamError()
        return endTimeValue
    }

    private fun isEnableTime(chargeDeferredTimeProperties: Map<String, Any?>): Boolean {
        val isEnablePropertyName = "isEnabled"
        if (chargeDeferredTimeProperties.isEmpty()) throw isEnablePropertyName.toMissingParamError()
        if (!chargeDeferredTimeProperties.containsKey(isEnablePropertyName)) throw isEnablePropertyName.toMissingParamError()
        val isEnabledTime = chargeDeferredTimeProperties[isEnablePropertyName]

        // Only a real Boolean is accepted; the string "true" or the number 1 is rejected as
        // invalid.
        return (isEnabledTime as? Boolean) ?: throw isEnablePropertyName.toInvalidParamError()
    }

    @Throws(PIMSError::class)
    private fun getOccurrences(chargeDeferredTimeProperties: Map<String, Any?>): ScheduledDays {
        val occurrencePropertyName = "occurrence"
        if (chargeDeferredTimeProperties.isEmpty()) throw occurrencePropertyName.toMissingParamError()
        if (!chargeDeferredTimeProperties.containsKey(occurrencePropertyName)) throw occurrencePropertyName.toMissingParamError()
        val occurrences = chargeDeferredTimeProperties[occurrencePropertyName]

        val occurrenceProperties = (occurrences as? Map<String, Any?>)
            ?: throw occurrencePropertyName.toInvalidParamError()

        // All seven day keys are required, and ScheduledDays receives them positionally from
        // Sunday to Saturday, so reordering these calls would shift days.
        return with(occurrenceProperties) {
            ScheduledDays(
                this.getDayOccurrence("sunday"),
                this.getDayOccurrence("monday"),
                this.getDayOccurrence("tuesday"),
                this.getDayOccurrence("wednesday"),
                this.getDayOccurrence("thursday"),
                this.getDayOccurrence("friday"),
                this.getDayOccurrence("saturday")
            )
        }
    }

    @Throws(PIMSError::class)
    private fun Map<String, Any?>.getDayOccurrence(dayName: String): Boolean {
        if (isEmpty()) throw dayName.toMissingParamError()

        if (!containsKey(dayName)) throw dayName.toMissingParamError()
        val propertyValue = get(dayName)

        return (propertyValue as? Boolean) ?: throw dayName.toInvalidParamError()
    }
}
