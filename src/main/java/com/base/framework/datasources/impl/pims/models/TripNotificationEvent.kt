package com.base.framework.datasources.impl.pims.models

/**
 * An event of the trip migration PIMS runs: migrationBegin, migrationEnd or noMigration.
 */
data class TripNotificationEvent(
    val migrationState: String?
)
