/*
 * Converts a stored precondition schedule into a RemotePrecondScheduling, copying the time,
 * enabled flag and slot, and converting each day.
 */
package com.base.data.datasources.boModels

import com.base.features.remote.model.RemotePrecondScheduling
import com.base.features.remote.model.RemoteDays

import java.util.ArrayList

data class RemotePrecondSchedulingBO(
    var occurence: List<RemoteDaysBO>,
    var hour: Int,
    val minutes: Int,
    var isEnabled: Boolean,
    val slot: Int
){

    fun toRemotePrecondScheduling()  = RemotePrecondScheduling(
        occurrence =  ArrayList<RemoteDays?>().apply {
            // Days convert in order with one output per input, so two days give a two-element
            // list.
            occurence.forEach {
                this.add(it.toRemoteDays())
            }
        },
        hour = hour,
        minutes = minutes,
        isEnabled = isEnabled,
        slot = slot
    )
}
