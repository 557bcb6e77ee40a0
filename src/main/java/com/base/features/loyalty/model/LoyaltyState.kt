/*
 * SUCCESS or ERROR outcome held in LoyaltyData's state field.
 */
package com.base.features.loyalty.model

enum class LoyaltyState {
    SUCCESS,
    ERROR
}
