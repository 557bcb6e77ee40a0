/*
 * Answers code-secure checks through BTACodeSecureUtils for the selected car's VIN, read fresh on
 * each call. Clearing BTA data instead takes an explicit VIN, so it can target a car other than
 * the selected one.
 */
package com.base.framework.datasources.impl

import android.content.Context

import com.base.data.datasources.BTACodeSecureUtilsDataSource
import com.base.data.datasources.db.DBCarDataSource
import com.peldeto.mym.utilities.BTACodeSecureUtils

class BTACodeSecureUtilsDataSourceImpl(private val context: Context,
                                       private val dbCarDataSource: DBCarDataSource
) : BTACodeSecureUtilsDataSource {
    override fun isCodeSecureOK(): Boolean {
        return BTACodeSecureUtils.isCodeSecureOK(context, dbCarDataSource.getSelectedCarVin())
    }

    override fun isCodeSecureNeededOrInvalid(): Boolean {
        return BTACodeSecureUtils.isCodeSecureNeededOrInvalid(context, dbCarDataSource.getSelectedCarVin())
    }

    override fun clearBTAData(vin: String?) {
        BTACodeSecureUtils.clear(context, vin)
    }
}
