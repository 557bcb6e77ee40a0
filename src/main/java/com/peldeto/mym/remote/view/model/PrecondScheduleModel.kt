/*
 * Holds one preconditioning schedule entry for the view: hour, minutes, enabled flag, day indices
 * and slot. It converts from RemotePrecondScheduling and back, and can be compared with either
 * type. Days are kept as getIndex() values, with null days stored as -1. toLRRPrecondScheduleMYM
 * turns them back with RemoteDays.fromIndex. id and viewState play no part in equality or hashing.
 */
package com.peldeto.mym.remote.view.model

import com.base.features.remote.model.RemoteDays
import com.base.features.remote.model.RemotePrecondScheduling
import java.util.Random

data class PrecondScheduleModel(
        var id: Int = Random().nextInt(),
        var hour: Int = 0,
        var minutes: Int = 0,
        var isEnabled: Boolean = false,
        var occurrences: List<Int>,
        var viewState: ViewState = ViewState.MODE_NORMAL,
        var slot: Int) {

    /**
     * Each call draws a new random id, so two models built from the same schedule get different
     * ids yet still compare equal.
     */
    constructor(schedule : RemotePrecondScheduling, viewState: ViewState? = ViewState.MODE_NORMAL): this(hour = schedule.hour,
            minutes = schedule.minutes,
            isEnabled = schedule.isEnabled,
            occurrences = schedule.occurrence.map { it?.getIndex() ?: -1 } ,
            viewState = viewState ?: ViewState.MODE_NORMAL,
            slot = schedule.slot)


    override fun equals(other: Any?): Boolean {
        // The remote day list is mapped the same way as in the constructor, so null days become -1
        // on both sides before the lists are compared.
        if (other is RemotePrecondScheduling) {
            return (this.isEnabled == other.isEnabled && this.hour == other.hour && this.minutes == other.minutes && this.slot == other.slot &&
                    other.occurrence.map { it?.getIndex() ?: -1 } == this.occurrences
                    )
        } else if (other is PrecondScheduleModel) {
            return (this.isEnabled == other.isEnabled
                    && this.hour == other.hour
                    && this.minutes == other.minutes
                    && this.slot == other.slot
                    && this.occurrences == other.occurrences)
        }
        return super.equals(other)
    }

    /**
     * Uses the same five fields that equals compares between two models, so models that are equal
     * also hash equally.
     */
    override fun hashCode(): Int {
        var result = hour
        result = 31 * result + minutes
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + occurrences.hashCode()
        result = 31 * result + slot
        return result
    }

    fun toLRRPrecondScheduleMYM(): RemotePrecondScheduling {
        return RemotePrecondScheduling(
                occurrence = occurrences.map { RemoteDays.fromIndex(it) },
                hour = hour,
                minutes = minutes,
                isEnabled = isEnabled,
                slot = slot
            )
    }
}
