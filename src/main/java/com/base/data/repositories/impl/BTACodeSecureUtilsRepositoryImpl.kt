/*
 * Runs code-secure checks and clears BTA data for a car by forwarding to
 * BTACodeSecureUtilsDataSource.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.BTACodeSecureUtilsDataSource
import com.base.domain.repository.BTACodeSecureUtilsRepository

class BTACodeSecureUtilsRepositoryImpl(
    private val btaCodeSecureUtilsDataSource: BTACodeSecureUtilsDataSource
) : BTACodeSecureUtilsRepository {

    override fun isCodeSecureOK(): Boolean {
        return btaCodeSecureUtilsDataSource.isCodeSecureOK()
    }

    override fun isCodeSecureNeededOrInvalid(): Boolean {
        return btaCodeSecureUtilsDataSource.isCodeSecureNeededOrInvalid()
    }

    /**
     * vin may be null and is forwarded unchanged.
     */
    override fun clearBTAData(vin : String?) {
        btaCodeSecureUtilsDataSource.clearBTAData(vin)
    }
}
