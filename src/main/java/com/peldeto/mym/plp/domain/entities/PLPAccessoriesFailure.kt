/*
 * Accessory error details; both the code and the label may be null.
 */
package com.peldeto.mym.plp.domain.entities

data class PLPAccessoriesFailure(val errorCode: Int?, val errorLabel: String? = null)
