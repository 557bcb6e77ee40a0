/*
 * Holds one Gson-mapped lease entry with an optional code and status, and turns it into a
 * UserContractMergeBO tied to the given vin and user email. The code becomes contractID and level
 * is fixed at 0. Title, category, codeSecure and is_extensible stay null.
 */
package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName
import com.peldeto.bouser.mym.bo.UserContractMergeBO

data class FlexiLease (

	@SerializedName("code") val code : String? = null,
	@SerializedName("status") val status : Int? = null

){

    /*
    [
      {
        "code" : "code_lease",
        "status" : 0
      }
    ]*/


    fun toUserContractMergeBO(vin : String, userEmail : String): UserContractMergeBO? {
        var userContractMergeBO : UserContractMergeBO? = null

        try{
            userContractMergeBO = UserContractMergeBO().apply {
                    this.vin = vin
                    this.userEmail = userEmail
                    this.contractID = this@FlexiLease.code
                    this.level = 0
                    this.codeSecure = null
                    // A missing status becomes 0.
                    this.status = this@FlexiLease.status?: 0
                    this.title = null
                    this.category = null
                    this.is_extensible = null
            }
        }catch (e: Exception){

        }

        // This is null only when building the object threw, because the exception is discarded.
        return userContractMergeBO
    }

}
