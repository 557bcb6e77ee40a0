package com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel

import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Playlist

import kotlin.comparisons.compareValues

// Orders playlists by the natural order of their names
class NaturalNameComparator: Comparator<Playlist<*>> {
    /**
     * Uses the names' own compareTo with null first, not a locale collator like the list's sort.
     */
    override fun compare(o1: Playlist<*>, o2: Playlist<*>) = compareValues(o1.name, o2.name)
}
