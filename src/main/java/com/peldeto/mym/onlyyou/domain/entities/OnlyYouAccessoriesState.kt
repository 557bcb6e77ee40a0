/*
 * The two outcomes OnlyYouAccessoriesData.state can hold: SUCCESS or ERROR.
 */
package com.peldeto.mym.onlyyou.domain.entities

enum class OnlyYouAccessoriesState {
    SUCCESS,
    ERROR
}
