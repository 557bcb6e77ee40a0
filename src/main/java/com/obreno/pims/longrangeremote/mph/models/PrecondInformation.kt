/*
 * Holds preconditioning status and a required schedule array, and overrides equals, hashCode and
 * toString so the array is handled by its contents rather than by reference, as generated
 * data-class members would. Each element is compared through PreconditioningScheduling's own
 * overrides.
 */
package com.obreno.pims.longrangeremote.mph.models

import com.obreno.pims.longrangeremote.enums.PreconditionState
import java.util.Arrays
import java.util.Date

data class PrecondInformation (  var lastUpdate: Date? = null,
                                 var updatedAt: Date? = null,
                                 var preconditionState: PreconditionState? = null,
                                 var failureCause: String? = null,
                                 var precondScheduling : Array<PreconditioningScheduling>){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PrecondInformation

        if (lastUpdate != other.lastUpdate) return false
        if (updatedAt != other.updatedAt) return false
        if (preconditionState != other.preconditionState) return false
        if (failureCause != other.failureCause) return false
        // Arrays.equals compares element by element, so two separate arrays with equal schedules
        // in the same order count as equal.
        if (!Arrays.equals(precondScheduling, other.precondScheduling)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = lastUpdate?.hashCode() ?: 0
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (preconditionState?.hashCode() ?: 0)
        result = 31 * result + (failureCause?.hashCode() ?: 0)
        // Content-based hash that matches the array check in equals, so equal objects produce
        // equal hashes.
        result = 31 * result + Arrays.hashCode(precondScheduling)
        return result
    }

    override fun toString(): String {
        // Arrays.toString prints each schedule instead of the array's identity.
        return "PrecondInformation(lastUpdate=$lastUpdate, updatedAt=$updatedAt, preconditionState=$preconditionState, failureCause=$failureCause, precondScheduling=${Arrays.toString(precondScheduling)})"
    }

}
