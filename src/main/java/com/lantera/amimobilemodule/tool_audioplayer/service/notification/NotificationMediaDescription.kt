/*
 * Supplies the player notification with the title, artist and artwork of the track at the player's
 * current window index. That track is looked up in the AudioPlayerHandler's playlist flow, not in
 * the player. Artwork is loaded through ImageLoader, and the Listener lets the owner refresh the
 * notification when cached artwork is dropped.
 */
package com.lantera.amimobilemodule.tool_audioplayer.service.notification

import android.app.PendingIntent
import android.graphics.Bitmap
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.lantera.amimobilemodule.basics_common.commons.utils.ImageLoader
import com.lantera.amimobilemodule.tool_audioplayer.handler.AudioPlayerHandler
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Playlist
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Track

internal class NotificationMediaDescription(
    private val audioPlayerHandler: AudioPlayerHandler,
    private val listener: Listener
) : PlayerNotificationManager.MediaDescriptionAdapter {
    private var bitmap: Bitmap? = null

    override fun getCurrentContentTitle(player: Player): CharSequence {
        // The title must be non-null, so a missing track or a missing title becomes an empty
        // string.
        return this.getCurrentTrack(player.currentWindowIndex)?.title ?: ""
    }

    /**
     * There is no content intent, so tapping the notification body opens nothing.
     */
    override fun createCurrentContentIntent(player: Player): PendingIntent? = null

    override fun getCurrentContentText(player: Player): CharSequence? {
        return this.getCurrentTrack(player.currentWindowIndex)?.artist
    }

    /**
     * Returns the bitmap cached from the last successful load, which may belong to an earlier
     * track. The new artwork arrives later via the callback. On failure a cached bitmap is cleared
     * and the listener is asked to invalidate.
     */
    override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
        this.getCurrentTrack(player.currentWindowIndex)?.icon?.also {
            ImageLoader.loadBitmap(
                url = it,
                success = { bitmap ->
                    callback.onBitmap(bitmap)
                    this.bitmap = bitmap
                },
                failed = {
                    if (this.bitmap != null) {
                        this.bitmap = null
                        listener.invalidate()
                    }
                }
            )
            return bitmap
        } ?: run {
            // A track without an icon returns null but keeps any bitmap already cached for later
            // calls.
            return null
        }
    }

    private fun getCurrentTrack(id: Int): Track? {
        // Returns null in two cases. The flow value may not be a Playlist, and getOrNull turns an
        // out-of-range index into null; for example, index 3 in a three-track list gives null.
        return (this.audioPlayerHandler.playListStateFlow.value as? Playlist)?.tracks?.getOrNull(id)
    }

    fun interface Listener {
        fun invalidate()
    }

}
