package com.base.domain.entities

/** Outcome of checking a fuel price the user typed. */
enum class FuelPriceState { EMPTY, INVALID, VALID }
