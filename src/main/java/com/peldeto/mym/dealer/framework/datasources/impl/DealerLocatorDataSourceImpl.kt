/*
 * Supplies the dealer locator with Android-backed answers. It resolves map-marker drawables by
 * building a resource name at runtime, and it answers classification questions about a dealer by
 * converting the DealerMYM to its MMX form and delegating to DealerHelper. Favourite status is
 * decided by comparing dealer ids without regard to case.
 */
package com.peldeto.mym.dealer.framework.datasources.impl

import android.content.Context
import com.base.data.datasources.db.DBDealerPreferredDataSource
import com.base.data.datasources.db.DBUserDataSource
import com.base.domain.entities.DealerMYM
import com.peldeto.mmx.dealers.idealers.bo.DealerBO
import com.peldeto.mmx.dealers.idealers.bo.EnumBusiness
import com.peldeto.mym.dealer.data.datasources.DealerLocatorDataSource
import com.peldeto.mym.utilities.DealerHelper

internal class DealerLocatorDataSourceImpl(private val context: Context, private val dbUserDataSource: DBUserDataSource, private val dbDealerPreferredDataSource: DBDealerPreferredDataSource) : DealerLocatorDataSource() {

    private val DEALER_PREF_TYPE = EnumBusiness.APV
    private val FAVORITE_SELECTED = "_favorite_selected"
    private val SELECTED = "_selected"
    private val FAVORITE_UNSELECTED = "_favorite_unselected"
    private val UNSELECTED = "_unselected"
    private val ICDEALERLOCATOR = "ic_dealer_locator_"

    private var userDealerAPV: DealerBO? = null

    /**
     * For example, service code "x" with isSelected true and isFavorite false builds
     * "ic_dealer_locator_x_selected". getIdentifier returns 0 if no drawable has that name, so
     * callers must handle 0.
     */
    override fun getDSMarkerResId(serviceCode: String, isSelected: Boolean, isFavorite: Boolean): Int {
        // The whole if-chain is the last operand of +, so only the chosen suffix is appended. Both
        // flags true are tested first and give _favorite_selected; selection is checked before
        // favourite.
        val fileName = ICDEALERLOCATOR + serviceCode + if (isSelected && isFavorite)
            FAVORITE_SELECTED
        else if (isSelected)
            SELECTED
        else if (isFavorite)
            FAVORITE_UNSELECTED
        else
            UNSELECTED

        return context.resources.getIdentifier(fileName, "drawable", context.packageName)
    }
    /**
     * A null on either side gives false. Otherwise ids such as "AB12" and "ab12" count as the same
     * dealer.
     */
    override fun isDealerFavorite(dealer: DealerMYM?, dealerBOFavorite: DealerMYM?): Boolean =
            if(dealer == null || dealerBOFavorite == null) false else dealer.toMMX().id.equals(dealerBOFavorite.toMMX().id, ignoreCase = true)
    /**
     * Each classification check converts the dealer with toMMX and hands it to DealerHelper, so
     * the rules live in that helper.
     */
    override fun isDealerPRDV(dealer: DealerMYM): Boolean = DealerHelper.isDealerPRDV(dealer.toMMX())
    override fun isDealerSameCountry(dealer: DealerMYM): Boolean = DealerHelper.isDealerSameCountry(context, dealer.toMMX())
    override fun isDealerRI(dealer: DealerMYM): Boolean = DealerHelper.isDealerRI(dealer.toMMX())
    override fun isDealerERCS(dealer: DealerMYM): Boolean = DealerHelper.isDealerERCS(dealer.toMMX())
}
