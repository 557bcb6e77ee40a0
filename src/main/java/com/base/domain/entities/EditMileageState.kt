package com.base.domain.entities

/** Outcome of checking a mileage the user typed. */
enum class EditMileageState { EMPTY, INVALID, VALID }
