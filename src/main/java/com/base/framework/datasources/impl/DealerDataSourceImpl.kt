/*
 * Answers dealer classification checks by delegating each one to the static DealerHelper. Only the
 * same-country check uses the held Context; the PRDV, ERCS and RI checks need nothing but the
 * DealerBO.
 */
package com.base.framework.datasources.impl

import android.content.Context
import com.base.data.datasources.DealerDataSource
import com.peldeto.mmx.dealers.idealers.bo.DealerBO
import com.peldeto.mym.utilities.DealerHelper

class DealerDataSourceImpl(val context: Context) : DealerDataSource {

    override fun isDealerPRDV(dealerBO: DealerBO): Boolean {
        return DealerHelper.isDealerPRDV(dealerBO)
    }

    override fun isDealerSameCountry(dealerBO: DealerBO): Boolean {
        return DealerHelper.isDealerSameCountry(context, dealerBO)
    }

    override fun isDealerERCS(dealerBO: DealerBO): Boolean {
        return DealerHelper.isDealerERCS(dealerBO)
    }

    override fun isDealerRI(dealerBO: DealerBO): Boolean {
        return DealerHelper.isDealerRI(dealerBO)
    }


}
