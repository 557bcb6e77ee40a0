/*
 * Pairs an action's text with its type, made Parcelable by the parcelize plugin.
 */
package com.lantera.amimobilemodule.feature_calendar.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EventAction(val text: String, val type: EventActionType) :
    Parcelable
