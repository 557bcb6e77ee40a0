/*
 * Defines a stored message whose createdAt and updatedAt default to the current time, as
 * Date.toString text.
 */
package com.obreno.pims.monitoring.data.massive.model

import com.obreno.mmx.foundation.data.store.massiveStore.BaseEntity
import java.util.Calendar

data class Message(
    val id: Long = 0,
    val message: String,
    override val createdAt: String = Calendar.getInstance().time.toString(),
    override var updatedAt: String = Calendar.getInstance().time.toString()
) : BaseEntity
