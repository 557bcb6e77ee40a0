/*
 * Exposes the app's version code to the domain layer.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.LikeAppDialogDataSource
import com.base.domain.repository.LikeAppDialogRepository

class LikeAppDialogRepositoryImpl(
    private val likeAppDialogDataSource: LikeAppDialogDataSource
) : LikeAppDialogRepository {
    /**
     * Read from the data source on every access and never cached.
     */
    override val appVersionCode: Int
        get() = likeAppDialogDataSource.getAppVersionCode()
}
