/*
 * Orders songs by label using compareValues; a null argument throws because both are asserted
 * non-null.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel

import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Song

internal class SongLabelComparator<T : android.os.Parcelable> : Comparator<Song<T>> {
    override fun compare(o1: Song<T>?, o2: Song<T>?): Int {
        return compareValues(o1!!.label, o2!!.label)
    }
}
