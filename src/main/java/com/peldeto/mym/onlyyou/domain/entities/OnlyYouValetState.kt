/*
 * The two outcomes OnlyYouValet.state can hold: SUCCESS or ERROR.
 */
package com.peldeto.mym.onlyyou.domain.entities

enum class OnlyYouValetState {
    SUCCESS,
    ERROR
}
