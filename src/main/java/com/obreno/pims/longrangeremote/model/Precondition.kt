/*
 * Holds a preconditioning status, its schedule and any failure cause. It is built either directly
 * or from a PrecondInformation whose schedule entries are each wrapped in Scheduling. Equality
 * compares only state, failureCause and schedule.
 */
package com.obreno.pims.longrangeremote.model

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.longrangeremote.enums.PreconditionState
import com.obreno.pims.longrangeremote.mph.models.PrecondInformation
import java.util.Date

class Precondition {
    var startingCause: String? = null
    var state: PreconditionState? = null
    var scheduling: Array<Scheduling>? = null
    var failureCause: String? = null
    var lastUpdate: Date? = null

    /**
     * Leaves startingCause and lastUpdate null.
     */
    constructor(preconditionState: PreconditionState, precondScheduling: Array<Scheduling>?, failureCause: String) {
        state = preconditionState
        scheduling = precondScheduling
        this.failureCause = failureCause
    }

    constructor(item: PrecondInformation?) {
        // A null source is logged, and every field stays null.
        if (item == null) {
            PIMSLogger.w("preconditioningInformation is null, cancel")
            return
        }
        state = item.preconditionState
        failureCause = item.failureCause
        lastUpdate = item.updatedAt
        scheduling = Array(item.precondScheduling.size) { Scheduling(item.precondScheduling[it]) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        val precondition = other as Precondition
        if (state != precondition.state) {
            return false
        }
        if (failureCause != precondition.failureCause) {
            return false
        }
        // Compares the arrays element by element in order; two null schedules count as equal,
        // while one null and one non-null do not.
        return scheduling.contentEquals(precondition.scheduling)
    }

    /**
     * failureCause and startingCause are not printed, and a null schedule prints as null.
     */
    override fun toString(): String {
        return "state: $state, lastUpdate: $lastUpdate, scheduling: ${scheduling?.joinToString()}"
    }
}
