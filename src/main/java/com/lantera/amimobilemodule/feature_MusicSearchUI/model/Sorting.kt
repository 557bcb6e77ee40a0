/*
 * Each function returns a new list sorted case-insensitively by one text key and leaves the input
 * unchanged.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.model

fun sortSongsByTitle(items: List<Song<*>>): List<Song<*>> =
    items.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.title })

/**
 * Track is compared as text, so "10" sorts before "2", and songs with no track use "" and come
 * first.
 */
fun sortSongsByTrackNumber(items: List<Song<*>>): List<Song<*>> =
    items.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.track ?: "" })

fun sortArtistsByName(items: List<Artist<*>>): List<Artist<*>> =
    items.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })

fun sortAlbumsByTitle(items: List<Album<*>>): List<Album<*>> =
    items.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })

fun sortPlaylistsByName(items: List<Playlist<*>>): List<Playlist<*>> =
    items.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
