package com.lantera.amimobilemodule.feature_magicbutton.constants

/**
 * This is a plain in-memory var: it is not persisted and starts as false in each new process.
 */
object MagicButtonFlags {
    /**
     * Allows to enable or disable the magic button skip feature.
     */
    var IS_MAGIC_BUTTON_SKIP_ENABLED = false
}
