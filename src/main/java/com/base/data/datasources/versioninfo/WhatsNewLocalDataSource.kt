/*
 * Declares local storage for WhatsNew lists, with a read, a save returning Boolean and a delete
 * returning Int.
 */
package com.base.data.datasources.versioninfo

import com.peldeto.bouser.mym.bo.WhatsNew

interface WhatsNewLocalDataSource {
    suspend fun getWhatsNewData(): List<WhatsNew>
    suspend fun saveWhatsNewData(versionInfoList: List<WhatsNew>): Boolean
    suspend fun deleteWhatsNewData(): Int
}
