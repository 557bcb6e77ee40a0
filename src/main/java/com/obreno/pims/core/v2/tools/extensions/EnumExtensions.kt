/*
 * Maps a Boolean to the started or stopped service status string.
 */
package com.obreno.pims.core.v2.tools.extensions

import com.obreno.pims.core.v2.models.ServiceStatus

fun Boolean.asServiceStatus(): String =
    if (this) ServiceStatus.Started.value else ServiceStatus.Stopped.value
