package com.base.utils

/**
 * The second-level error PIMS sends under an error (its subCode): a numeric code and its label.
 * Both are absent when the error came with no sub code.
 */
class SubError(code: Int? = null, label: String? = null) {
    val subErrorCode: Int? = code
    val subErrorLabel: String? = label

    override fun equals(other: Any?): Boolean =
        other is SubError && other.subErrorCode == subErrorCode && other.subErrorLabel == subErrorLabel

    override fun hashCode(): Int = 31 * (subErrorCode ?: 0) + (subErrorLabel?.hashCode() ?: 0)

    override fun toString(): String = "SubError(subErrorCode=$subErrorCode, subErrorLabel=$subErrorLabel)"
}
