/*
 * Runs block with a path clipped out of the canvas, then restores the saved state even if block
 * throws.
 */
package com.lantera.amimobilemodule.basics_common.commons.extensions.view

import android.graphics.Canvas
import android.graphics.Path

inline fun Canvas.withClipOut(path: Path, block: (Canvas) -> Unit) {
    val count = save()
    clipOutPath(path)
    try {
        block(this)
    } finally {
        restoreToCount(count)
    }
}
