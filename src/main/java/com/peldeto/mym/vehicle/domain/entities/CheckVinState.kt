/*
 * Lists the outcomes CheckVinUseCase can report for a VIN lookup, from validity to network
 * failure.
 */
package com.peldeto.mym.vehicle.domain.entities

enum class CheckVinState {
    VALID,
    INVALID_CHARACTERS,
    INPUT_PROGRESS,
    ALREADY_ADDED,
    DOES_NOT_EXIST,
    EXIST,
    NOT_PART_OF_BRAND_DS,
    NOT_PART_OF_BRAND_VX,
    NOT_PART_OF_BRAND_OP,
    ERROR_NO_NETWORK,
}
