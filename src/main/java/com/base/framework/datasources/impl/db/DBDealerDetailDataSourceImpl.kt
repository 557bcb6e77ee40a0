/*
 * Stores and reads the dealer details through DealerDetailsDAO; insertDealerDetails returns the
 * DAO's own result.
 */
package com.base.framework.datasources.impl.db

import com.base.data.datasources.db.DBDealerDetailDataSource
import com.peldeto.bouser.mym.bo.DealerDetailsDAO
import com.peldeto.bouser.mym.bo.DealerExtraBO

class DBDealerDetailDataSourceImpl(private val dealerDetailsDAO: DealerDetailsDAO) : DBDealerDetailDataSource {

    override suspend fun insertDealerDetails(dealer: DealerExtraBO): Boolean = dealerDetailsDAO.insertOrUpdate(dealer)

    /**
     * May be null, since the DAO's result is passed on unchanged.
     */
    override suspend fun getDealerDetail(): DealerExtraBO? = dealerDetailsDAO.getDealerExtraBO()
}
