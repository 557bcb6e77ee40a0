/*
 * Holds one phone action as a tag, a display name and an Int icon.
 */
package com.lantera.amimobilemodule.view.phone.modelview

data class PhoneAction(
    val tag: String,
    val name: String,
    val icon: Int
)
