/*
 * Lists discount types, each paired with the string value that identifies it.
 */
package com.peldeto.bouser.mym.bo.connectedService

enum class TypeDiscountBO(val value: String) {
    MULTI_ATTRIBUTE_PRICING("multiAttributePricing")
}
