package com.base.data.datasources.db

import com.peldeto.bouser.mym.bo.DealerExtraBO

/**
 * The extra details of the user's dealer kept in the local database; one record at a time.
 */
interface DBDealerDetailDataSource {
    /** Stores the details, replacing the record kept; true when written. */
    suspend fun insertDealerDetails(dealer: DealerExtraBO): Boolean

    /** The details kept, or null when none are. */
    suspend fun getDealerDetail(): DealerExtraBO?
}
