/*
 * Lists condition flags whose string keys equal their constant names.
 */
package com.lantera.amimobilemodule.persistence

enum class Condition {
    ONBOARDING_HAS_USER_SKIPPED_CONTACTS_STEP;

    /**
     * Renaming a constant therefore changes its key.
     */
    val key = name
}
