/*
 * SUCCESS or ERROR outcome held in PLPConfirm's state field.
 */
package com.base.features.loyalty.model

enum class PLPConfirmState {
    SUCCESS,
    ERROR
}
