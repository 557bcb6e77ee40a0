package com.peldeto.mym.assistance.data.datasources

/**
 * Where the id of the assistance request followed for the selected car is kept.
 */
abstract class KeepTrackDataSource {

    /** The id of the request followed for the selected car, "" when none. */
    abstract suspend fun getIdForKeepTrack(): String
}
