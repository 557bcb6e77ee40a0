// Stands in for ExoPlayer's mediasession extension (com.google.android.exoplayer:extension-mediasession),
// which is not served at the 2.14 API the player code is written for: publishes the player's
// timeline as the session queue, each window described by getMediaDescription.
package com.google.android.exoplayer2.ext.mediasession

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ControlDispatcher
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline

/**
 * Publishes the timeline as the session queue, ids being window indices; unlike the library, which
 * takes up to maxQueueSize windows around the current one in shuffle order, this stub always takes
 * the first maxQueueSize.
 */
abstract class TimelineQueueNavigator(
    private val mediaSession: MediaSessionCompat,
    private val maxQueueSize: Int = DEFAULT_MAX_QUEUE_SIZE,
) : MediaSessionConnector.QueueNavigator {

    /** Description of the window [windowIndex] of the player's timeline. */
    abstract fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat

    override fun onTimelineChanged(player: Player) = publishQueue(player)

    override fun onCurrentWindowIndexChanged(player: Player) {
        mediaSession.setQueue(buildQueue(player))
    }

    override fun onSkipToPrevious(player: Player, controlDispatcher: ControlDispatcher) {
        controlDispatcher.dispatchPrevious(player)
    }

    override fun onSkipToNext(player: Player, controlDispatcher: ControlDispatcher) {
        controlDispatcher.dispatchNext(player)
    }

    override fun onSkipToQueueItem(player: Player, controlDispatcher: ControlDispatcher, id: Long) {
        val timeline = player.currentTimeline
        if (timeline.isEmpty) return
        val windowIndex = id.toInt()
        if (windowIndex in 0 until timeline.windowCount) {
            controlDispatcher.dispatchSeekTo(player, windowIndex, C.TIME_UNSET)
        }
    }

    private fun publishQueue(player: Player) {
        mediaSession.setQueue(buildQueue(player))
    }

    private fun buildQueue(player: Player): List<MediaSessionCompat.QueueItem> {
        val timeline: Timeline = player.currentTimeline
        if (timeline.isEmpty) return emptyList()
        val count = minOf(timeline.windowCount, maxQueueSize)
        return (0 until count).map { index ->
            MediaSessionCompat.QueueItem(getMediaDescription(player, index), index.toLong())
        }
    }

    companion object {
        const val DEFAULT_MAX_QUEUE_SIZE = 10
    }
}
