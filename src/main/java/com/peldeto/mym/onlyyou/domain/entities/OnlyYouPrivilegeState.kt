/*
 * The two outcomes OnlyYouPrivilege.state can hold: SUCCESS or ERROR.
 */
package com.peldeto.mym.onlyyou.domain.entities

enum class OnlyYouPrivilegeState {
    SUCCESS,
    ERROR
}
