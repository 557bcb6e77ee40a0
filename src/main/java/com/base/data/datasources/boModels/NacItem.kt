/*
 * Holds one Gson-mapped contract item and copies it into a UserContractMergeBO for the given vin
 * and user email. The copy covers code, status, title, category, extensible flag, status reason,
 * validity dates and free-trial flag.
 */
package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName
import com.peldeto.bouser.mym.bo.UserContractMergeBO
import java.util.Date

data class NacItem (

	@SerializedName("code") val code : String? = null,
	@SerializedName("validity") val validity : Validity? = null,
	@SerializedName("type") val type : String? = null,
	@SerializedName("title") val title : String? = null,
	@SerializedName("category") val category : String? = null,
	@SerializedName("status") val status : Int? = null,
	@SerializedName("is_extensible") val isExtensible : Boolean? = null,
	@SerializedName("status_reason") val statusReason : String? = null,
	@SerializedName("hasFreeTrial") val hasFreeTrial : Boolean? = null
	)
{
	fun toUserContractMergeBO(vin: String, userEmail: String): UserContractMergeBO? {
		try {
			return UserContractMergeBO().apply {
					this.vin = vin
					this.userEmail = userEmail
					contractID = this@NacItem.code
					level = 0
					codeSecure = null
					// A null status becomes 0, and level is always 0 here.
					status = this@NacItem.status?: 0
					title = this@NacItem.title
					category = this@NacItem.category
					this.is_extensible = this@NacItem.isExtensible
					status_reason = this@NacItem.statusReason

				// validity bounds are in seconds
				this@NacItem.validity?.let {
					// A missing start or end leaves that date unset. Otherwise seconds are
					// multiplied by 1000 to get milliseconds, so a start of 1500 becomes
					// Date(1500000).
					contractStartDate = it.start?.toLong()?.let { it1 ->
						Date(
							it1 * 1000L)
					}
					contractEndDate = it.end?.toLong()?.let { it1 ->
						Date(
							it1 * 1000L)
					}
				}

				this.hasFreeTrial = this@NacItem.hasFreeTrial

			}
		}catch (e: Exception){

		}
		// This is reached only when building the object threw, since the exception is swallowed.
		return null
	}
}
