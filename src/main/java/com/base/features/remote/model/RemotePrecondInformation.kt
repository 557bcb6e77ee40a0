/*
 * Mutable holder of preconditioning state, optional last update time and schedule entries.
 */
package com.base.features.remote.model

import java.util.Date

data class RemotePrecondInformation(
    var lastUpdate: Date?,
    var preconditionState: RemotePrecondState?,
    var precondScheduling: MutableList<RemotePrecondScheduling>
)
