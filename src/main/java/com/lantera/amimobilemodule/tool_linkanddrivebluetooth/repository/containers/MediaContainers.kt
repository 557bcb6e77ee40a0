package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers

/**
 * This file contains all of the containers for retrieving media objects from the Smart Audio Source.
 *
 * They are all implemented as [SmartAudioMediaContainer]s that vary based on their target media ID.
 */

private const val ALL_SONGS_ID = "media"
/**
 * Every sub-ID is the songs ID, a pipe and a number. Folders are 2 and albums 4, so keep these
 * values as they are rather than following the factory order below.
 */
private const val ALL_ARTISTS_ID = "media|1"
private const val ALL_FOLDERS_ID = "media|2"
private const val ALL_GENRES_ID = "media|3"
private const val ALL_ALBUMS_ID = "media|4"

/**
 * Smart audio songs container.
 */
fun SmartAudioSongsContainer(): SmartAudioMediaContainer {
    // Each factory builds a new container, so callers never share one instance.
    return SmartAudioMediaContainer(ALL_SONGS_ID)
}
/**
 * Smart audio artists container.
 */
fun SmartAudioArtistsContainer(): SmartAudioMediaContainer {
    return SmartAudioMediaContainer(ALL_ARTISTS_ID)
}
/**
 * Smart audio genres container.
 */
fun SmartAudioGenresContainer(): SmartAudioMediaContainer {
    return SmartAudioMediaContainer(ALL_GENRES_ID)
}
/**
 * Smart audio albums container.
 */
fun SmartAudioAlbumsContainer(): SmartAudioMediaContainer {
    return SmartAudioMediaContainer(ALL_ALBUMS_ID)
}
/**
 * Smart audio folders container.
 */
fun SmartAudioFoldersContainer(): SmartAudioMediaContainer {
    return SmartAudioMediaContainer(ALL_FOLDERS_ID)
}
