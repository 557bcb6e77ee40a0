/*
 * Groups the settings for a service notification: its id, channel id and name, drawable icon, and
 * optional title and description label keys.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.service.extensions

import androidx.annotation.DrawableRes

data class ServiceNotificationBundle(
    val notificationId: Int,
    val channelId: String,
    val channelName: String,

    @DrawableRes
    val notificationIcon: Int,

    val titleLabelKey: String? = null,
    val descriptionLabelKey: String? = null
)
