/*
 * Chooses a media source per item by its uri path: paths ending in .m3u or .pls go to the playlist
 * factory, and all others go to ExoPlayer's DefaultMediaSourceFactory. Both factories read through
 * the one DataSource.Factory given to the constructor. Each setter returns this so calls chain,
 * but only the load error policy reaches both factories; DRM settings go to the default factory
 * alone.
 */
package com.lantera.amimobilemodule.tool_audioplayer.repository.player

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceFactory
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy

/**
 * Media sources of the player: a playlist file (.m3u, .pls) is resolved to its first stream by a
 * [PlaylistMediaSource]; any other media goes to ExoPlayer's default factory. Settings are passed
 * to both factories.
 */
class CustomMediaSourceFactory(dataSourceFactory: DataSource.Factory) : MediaSourceFactory {

    private val defaultFactory = DefaultMediaSourceFactory(dataSourceFactory)
    private val playlistFactory = PlaylistMediaSource.Factory(dataSourceFactory)

    override fun setDrmSessionManagerProvider(drmSessionManagerProvider: DrmSessionManagerProvider?): MediaSourceFactory {
        defaultFactory.setDrmSessionManagerProvider(drmSessionManagerProvider)
        return this
    }

    @Deprecated("Deprecated in Java")
    override fun setDrmSessionManager(drmSessionManager: DrmSessionManager?): MediaSourceFactory {
        defaultFactory.setDrmSessionManager(drmSessionManager)
        return this
    }

    @Deprecated("Deprecated in Java")
    override fun setDrmHttpDataSourceFactory(drmHttpDataSourceFactory: HttpDataSource.Factory?): MediaSourceFactory {
        defaultFactory.setDrmHttpDataSourceFactory(drmHttpDataSourceFactory)
        return this
    }

    @Deprecated("Deprecated in Java")
    override fun setDrmUserAgent(userAgent: String?): MediaSourceFactory {
        defaultFactory.setDrmUserAgent(userAgent)
        return this
    }

    override fun setLoadErrorHandlingPolicy(loadErrorHandlingPolicy: LoadErrorHandlingPolicy?): MediaSourceFactory {
        defaultFactory.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
        playlistFactory.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
        return this
    }

    /**
     * Concatenates both arrays, so a type that both factories report appears twice.
     */
    override fun getSupportedTypes(): IntArray = defaultFactory.supportedTypes + playlistFactory.supportedTypes

    override fun createMediaSource(mediaItem: MediaItem): MediaSource {
        // Only the path is checked, so a query does not hide the extension: a uri with path
        // /live.pls and query id=3 still takes the playlist route. The match is case-sensitive, so
        // .M3U goes to the default factory. An item without a uri gives an empty path and also
        // goes to the default factory.
        val path = mediaItem.playbackProperties?.uri?.path.orEmpty()
        return if (path.endsWith(".m3u") || path.endsWith(".pls")) {
            playlistFactory.createMediaSource(mediaItem)
        } else {
            defaultFactory.createMediaSource(mediaItem)
        }
    }
}
