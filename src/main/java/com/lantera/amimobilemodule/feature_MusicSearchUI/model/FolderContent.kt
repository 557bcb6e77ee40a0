/*
 * Parcelable entry that can appear in a folder listing, exposing a display label.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.model

import android.os.Parcelable

interface FolderContent : Parcelable {
    val label: String
}
