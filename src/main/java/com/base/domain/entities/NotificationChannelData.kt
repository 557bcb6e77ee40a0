package com.base.domain.entities

/**
 * A notification channel to create: its id and user-visible name, an optional description, the
 * importance (NotificationManager.IMPORTANCE_*, default when null) and the group it belongs to.
 */
data class NotificationChannelData(
    val channelName: String,
    val channelId: String,
    val channelDescription: String? = null,
    val importance: Int? = null,
    val channelGroupID: String? = null
)

/**
 * A group of notification channels to create: its user-visible name, id and optional description.
 */
data class NotificationChannelGroupData(
    val channelGroupName: String,
    val channelGroupId: String,
    val channelGroupDescription: String? = null
)
