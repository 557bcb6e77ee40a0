/*
 * Removes dashes and spaces, so 06-12 34 becomes 061234.
 */
@file:JvmName("PhoneUtilsKt")

package com.base.utils

fun String.formatMobileNumber(): String {
    return this.replace("-", "").replace(" ", "")
}
