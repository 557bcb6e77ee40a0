/*
 * The two outcomes OnlyYouRent.state can hold: SUCCESS or ERROR.
 */
package com.peldeto.mym.onlyyou.domain.entities

enum class OnlyYouRentState {
    SUCCESS,
    ERROR
}
