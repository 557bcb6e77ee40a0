/*
 * Fills the music search row bindings (song, album-track, artist, album, playlist) with text from
 * the model objects and loads their cover images. Every binder except the artist one sends its
 * image through setCover, which rounds the image corners with the theme's card radius and shows
 * the song placeholder while loading and on failure. Song rows build their subtitle with
 * getSongInfo, which joins the artist and album and drops any that are missing or blank.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view.adapter

import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getDimenFromAttr
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.gone
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.visible
import com.lantera.amimobilemodule.basics_common.commons.utils.ImageLoader
import com.lantera.amimobilemodule.feature_MusicSearchUI.R
import com.lantera.amimobilemodule.feature_MusicSearchUI.databinding.ViewItemMusicSearchAlbumBinding
import com.lantera.amimobilemodule.feature_MusicSearchUI.databinding.ViewItemMusicSearchAlbumSongBinding
import com.lantera.amimobilemodule.feature_MusicSearchUI.databinding.ViewItemMusicSearchArtistBinding
import com.lantera.amimobilemodule.feature_MusicSearchUI.databinding.ViewItemMusicSearchPlaylistBinding
import com.lantera.amimobilemodule.feature_MusicSearchUI.databinding.ViewItemMusicSearchSongBinding
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Album
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Artist
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Playlist
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Song
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.drawable.Assets

/**
 * Uses the same text and cover steps as the album-track binder below, but has no track number.
 */
internal fun ViewItemMusicSearchSongBinding.bind(song: Song<*>) {
    songTitle.text = song.title
    songInfo.text = song.getSongInfo()

    albumCover.setCover(song.coverUrl)
}

/**
 * index is shown exactly as passed, so the caller decides whether numbering starts at 0 or 1.
 */
internal fun ViewItemMusicSearchAlbumSongBinding.bind(song: Song<*>, index: Int) {
    trackNumber.text = index.toString()
    songTitle.text = song.title
    songInfo.text = song.getSongInfo()

    albumCover.setCover(song.coverUrl)
}

/**
 * Artist images go straight to ImageLoader and skip setCover, so they keep the view's own shape
 * and are not given the card radius.
 */
internal fun ViewItemMusicSearchArtistBinding.bind(artist: Artist<*>) {
    artistName.text = artist.name

    // The info line shows only when both counts are known; if either is null the line is hidden,
    // so a stale value from a recycled row never shows.
    if (artist.numberOfAlbums != null && artist.numberOfTracks != null) {
        artistInfo.visible()
        // Singular or plural label depending on the count
        val albumString = LabelManager.getLabel("LI_13".takeIf { artist.numberOfAlbums!! > 1 } ?: "LI_11")
        val songString = LabelManager.getLabel("LI_14".takeIf { artist.numberOfTracks!! > 1 } ?: "LI_12")
        // For 2 albums and 1 track this gives "2 <label LI_13>, 1 <label LI_12>"; any count of 1
        // or less, zero included, takes the singular key.
        artistInfo.text = "${artist.numberOfAlbums} $albumString, ${artist.numberOfTracks} $songString"
    } else {
        artistInfo.gone()
    }

    // The same drawable serves as both the loading placeholder and the error image.
    val artistPlaceholder = Assets.getSongPlaceholder(root.context)
    ImageLoader.loadImage(artistImage, artist.coverUrl, artistPlaceholder, artistPlaceholder)
}

internal fun ViewItemMusicSearchAlbumBinding.bind(album: Album<*>) {
    albumTitle.text = album.name
    artistName.text = album.artist

    albumCover.setCover(album.coverUrl)
}

internal fun ViewItemMusicSearchPlaylistBinding.bind(playlist: Playlist<*>) {
    playlistName.text = playlist.name

    albumCover.setCover(playlist.coverUrl)
}

/**
 * The shape is set again on every bind, so the rounding holds even if the layout defined another
 * shape.
 */
private fun ShapeableImageView.setCover(coverUrl: String?) {
    shapeAppearanceModel = ShapeAppearanceModel.builder()
        .setAllCorners(CornerFamily.ROUNDED, context.getDimenFromAttr(R.attr.component_commonCardRadius))
        .build()
    val fallbackCover = Assets.getSongPlaceholder(context)
    ImageLoader.loadImage(this, coverUrl, fallbackCover, fallbackCover)
}

/**
 * Example: artist "Queen" and album "Jazz" give "Queen – Jazz"; a blank album gives "Queen"; both
 * missing give an empty string.
 */
private fun Song<*>.getSongInfo(): String = listOfNotNull(artist.takeIf { !it.isNullOrBlank() }, album.takeIf { !it.isNullOrBlank() }).joinToString(" – ")
