/*
 * Forwards getIdForKeepTrack to the keep-track data source and returns its id unchanged, so how
 * the id is stored and what an empty id means are decided there.
 */
package com.peldeto.mym.assistance.data.repositories.impl

import com.peldeto.mym.assistance.data.datasources.KeepTrackDataSource
import com.peldeto.mym.assistance.domain.repository.KeepTrackRepository

class KeepTrackRepositoryImpl(
    private val keepTrackDataSource: KeepTrackDataSource
) : KeepTrackRepository {

    override suspend fun getIdForKeepTrack(): String = keepTrackDataSource.getIdForKeepTrack()
}
