/*
 * Contract for obtaining the id that an assistance request is tracked under.
 */
package com.peldeto.mym.assistance.domain.repository

interface KeepTrackRepository {
     suspend fun getIdForKeepTrack(): String
}
