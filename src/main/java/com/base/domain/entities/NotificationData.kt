/*
 * Describes one notification; only notificationId and title are required, channelId defaults to
 * default_channel and other options stay null.
 */
package com.base.domain.entities

data class NotificationData(
    val tag: String? = null,
    val notificationId: Int,
    val channelId: String = "default_channel",
    val title: String,
    val description: String? = null,
    val closeNotificationDelay: Long? = null,
    val onClickDestination: String? = null,
    val deletePendingIntent: String? = null,
    val showWhen: Long? = null,
    val colorResId: Int? = null,
    val flags: Int? = null
) {
    companion object {
        /**
         * Maps an error's label, description and id onto title, description and notificationId;
         * everything else keeps its default.
         */
        fun fromError(errorWrapper: ErrorWrapper): NotificationData {
            return NotificationData(
                title = errorWrapper.label,
                description = errorWrapper.description,
                notificationId = errorWrapper.id
            )
        }
    }
}
