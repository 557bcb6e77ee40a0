/*
 * Lists comparison operators; each value holds a camelCase string that differs from the constant
 * name.
 */
package com.obreno.mmx.pushnotification.model

/**
 * Class represents a comparison operator.
 */
enum class Operation(val value: String) {
    EqualsTo("equalsTo"),
    GreaterThan("greaterThan"),
    LowerThan("lowerThan"),
    IncludedIn("includedIn"),
    OnChange("onChange")
}
