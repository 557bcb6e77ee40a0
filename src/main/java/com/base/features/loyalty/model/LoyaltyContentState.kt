/*
 * SUCCESS or ERROR outcome held in LoyaltyIntroduction's state field.
 */
package com.base.features.loyalty.model

enum class LoyaltyContentState {
    SUCCESS,
    ERROR
}
