/*
 * Outcome of adding a car: success or error, nothing else.
 */
package com.base.domain.entities

enum class AddCarState {
    SUCCESS,
    ERROR
}
