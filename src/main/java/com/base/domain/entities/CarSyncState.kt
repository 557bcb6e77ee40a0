/*
 * Lists seven car sync outcomes, covering car switching, user data and contract sync.
 */
package com.base.domain.entities

enum class CarSyncState {
    CAR_SWITCHED_SUCCESSFULLY,
    CAR_SWITCH_ERROR,
    NO_CAR_SYNC,
    CAR_USER_DATA_SYNC_FAIL,
    CAR_CONTRACT_SYNC_SUCCESS,
    CAR_CONTRACT_SYNC_FAIL,
    CAR_SWITCH_IN_PROGRESS
}
