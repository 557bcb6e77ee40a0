/*
 * Four yes/no checks on a DealerBO: PRDV, ERCS, RI, and whether it is in the same country.
 */
package com.base.data.datasources

import com.peldeto.mmx.dealers.idealers.bo.DealerBO

interface DealerDataSource {
    fun isDealerPRDV(dealerBO: DealerBO): Boolean
    fun isDealerSameCountry(dealerBO: DealerBO): Boolean
    fun isDealerERCS(dealerBO: DealerBO): Boolean
    fun isDealerRI(dealerBO: DealerBO): Boolean
}

