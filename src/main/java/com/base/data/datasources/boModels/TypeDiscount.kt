/*
 * Maps the JSON discount type, which Gson reads by the name "MultiAttributePricing", to its
 * business-layer counterpart.
 */
package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName
import com.peldeto.bouser.mym.bo.connectedService.TypeDiscountBO

enum class TypeDiscount(
    val value: String
) {
    @SerializedName("MultiAttributePricing")
    MULTI_ATTRIBUTE_PRICING("multiAttributePricingString");

    fun toBoEntity(): TypeDiscountBO {
        // The when is exhaustive, so each new constant needs its own branch here.
        return when (this) {
            MULTI_ATTRIBUTE_PRICING -> TypeDiscountBO.MULTI_ATTRIBUTE_PRICING
        }
    }
}
