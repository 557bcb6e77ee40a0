/*
 * Back-office calls about the user: their data for a car, updating the merged user, reloading the
 * BTA contract with a secure code and fetching assistance information, each returning a
 * ResultEvent.
 */
package com.base.data.datasources

import com.base.data.datasources.boModels.Assistance
import com.base.data.datasources.boModels.UserInfoV2
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.UserContractBOMyM
import com.peldeto.bouser.mym.bo.UserMergeBO

interface BoUserDataSource {
    suspend fun getUserData(vin: String?, refreshSamsCache: Int, timestampCGUValidation: Long?, oid: String?): ResultEvent<UserInfoV2>
    suspend fun updateUser(user: UserMergeBO?): ResultEvent<UserMergeBO>
    suspend fun reloadUserContractBTA(email: String?, vin: String?, codeSecure: String?): ResultEvent<UserContractBOMyM>
    suspend fun getInfoForAssistance(id: String?): ResultEvent<Assistance>
}

