/*
 * Converts stored precondition data into a RemotePrecondInformation, copying the update date and
 * state unchanged and converting each scheduling entry.
 */
package com.base.data.datasources.boModels

import com.base.features.remote.model.RemotePrecondInformation
import com.base.features.remote.model.RemotePrecondScheduling
import com.base.features.remote.model.RemotePrecondState

import java.util.ArrayList
import java.util.Date

data class RemotePrecondInformationBO(
    val updatedAt: Date?,
    var preconditionState: RemotePrecondState?,
    var precondScheduling: List<RemotePrecondSchedulingBO?>?
){

    /**
     * These plain let calls also run on null values and just pass them on under a new name.
     */
    fun toRemotePrecondInformation() = updatedAt.let { updateDate ->
        preconditionState.let { state ->
            precondScheduling.let { scheduling ->
                RemotePrecondInformation(
                    lastUpdate = updateDate,
                    preconditionState = state,
                    precondScheduling = ArrayList<RemotePrecondScheduling>().apply {
                        scheduling?.forEach {
                            // Null entries are skipped, so [a, null, b] yields two schedules, and
                            // a null list yields an empty one.
                            this.add(it?.toRemotePrecondScheduling()?: return@forEach)
                        }
                    }
                )
            }
        }
    }
}
