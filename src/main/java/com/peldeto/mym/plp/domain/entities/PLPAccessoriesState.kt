/*
 * Marks an accessory load as succeeded or failed.
 */
package com.peldeto.mym.plp.domain.entities

enum class PLPAccessoriesState {
    SUCCESS,
    ERROR
}
