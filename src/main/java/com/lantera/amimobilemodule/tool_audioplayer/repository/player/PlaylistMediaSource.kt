/*
 * Resolves an .m3u or .pls playlist URI into a playable stream for ExoPlayer. When the player
 * prepares this source, a Loader downloads the playlist, and a nested parser turns it into the URL
 * of its first entry. On success, the load callbacks wrap a media source for that URL in a
 * ConcatenatingMediaSource and prepare it as a child. Periods and timelines are then forwarded to
 * that child, so createPeriod and releasePeriod need the playlist to have loaded first. The nested
 * Factory builds instances with either the retry policy it was given or a default one.
 */
package com.lantera.amimobilemodule.tool_audioplayer.repository.player

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.source.CompositeMediaSource
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceFactory
import com.google.android.exoplayer2.upstream.Allocator
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.Loader
import com.google.android.exoplayer2.upstream.ParsingLoadable
import com.google.android.exoplayer2.upstream.TransferListener
import com.lantera.amimobilemodule.tool_audioplayer.repository.utils.M3uParser
import com.lantera.amimobilemodule.tool_audioplayer.repository.utils.PLSParser
import java.io.IOException
import java.io.InputStream
import org.koin.core.context.GlobalContext
import timber.log.Timber

class PlaylistMediaSource(
    private val mediaItem: MediaItem,
    private val dataSourceFactory: DataSource.Factory,
    private val loadErrorHandlingPolicy: LoadErrorHandlingPolicy
) : CompositeMediaSource<Int>(), Loader.Callback<ParsingLoadable<String>> {
    
    /**
     * playbackProperties is asserted non-null, so building this source from a MediaItem without a
     * URI throws at construction time.
     */
    private val uri = mediaItem.playbackProperties!!.uri
    /**
     * Events are dispatched without a media period id, because the playlist load belongs to the
     * source as a whole rather than to any period.
     */
    private val eventDispatcher = createEventDispatcher(null)
    /**
     * Created in prepareSourceInternal, released and set to null in releaseSourceInternal.
     */
    private  var playlistLoader: Loader? = null
    /**
     * Stays null until a playlist load completes with a result.
     */
    private  var concatenatingMediaSource: ConcatenatingMediaSource? = null
    private var playlistParser: ParsingLoadable.Parser<String>? = null
    
    override fun prepareSourceInternal(mediaTransferListener: TransferListener?) {
        super.prepareSourceInternal(mediaTransferListener)
        playlistLoader = Loader("PlaylistMediaSource")
        // The parser is chosen by a case-sensitive suffix of the path. The query is not part of
        // the path, so /live.m3u?x=1 still matches. A path like /radio/stream.PLS matches neither
        // branch, and error() throws IllegalStateException during preparation.
        playlistParser = when {
            uri.path.toString().endsWith(".m3u") -> M3uPlaylistParser()
            uri.path.toString().endsWith(".pls") -> PlsPlaylistParser()
            else -> error("This media source doesn't support the $uri provided")
        }
        if (playlistLoader?.hasFatalError() == true) return
        val loadable = ParsingLoadable(dataSourceFactory.createDataSource(), uri, -1, playlistParser!!)
        // The retry count comes from the policy for this loadable's type. The Loader reports the
        // outcome back to this object through the three callbacks below.
        val loadTask = playlistLoader!!.startLoading(loadable, this, loadErrorHandlingPolicy.getMinimumLoadableRetryCount(loadable.type))
        eventDispatcher.loadStarted(LoadEventInfo(loadable.loadTaskId, loadable.dataSpec, loadTask), loadable.type)
    }
    
    override fun getMediaItem(): MediaItem = mediaItem
    
    /**
     * Throws if called before onLoadCompleted has created the child. The player only asks for
     * periods after refreshSourceInfo has published a timeline, which happens once the child is
     * prepared.
     */
    override fun createPeriod(id: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long): MediaPeriod {
        return concatenatingMediaSource!!.createPeriod(id, allocator, startPositionUs)
    }
    
    override fun releasePeriod(mediaPeriod: MediaPeriod) {
        concatenatingMediaSource!!.releasePeriod(mediaPeriod)
    }
    
    /**
     * The task is concluded for the policy and the completion is reported before the child source
     * is built from the parsed URL.
     */
    override fun onLoadCompleted(loadable: ParsingLoadable<String>, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val loadEventInfo = LoadEventInfo(loadable.loadTaskId, loadable.dataSpec, loadable.uri, loadable.responseHeaders, elapsedRealtimeMs, loadDurationMs, loadable.bytesLoaded())
        loadErrorHandlingPolicy.onLoadTaskConcluded(loadable.loadTaskId)
        eventDispatcher.loadCompleted(loadEventInfo, loadable.type)
        // The parsed result is the stream URL taken from the playlist's first entry.
        loadable.result?.let {
            // The resolved stream is played through a media source built with the same data source
            // factory that fetched the playlist.
            val customMediaSourceFactory = CustomMediaSourceFactory(dataSourceFactory)
            val mediaItem = MediaItem.fromUri(it)
            val mediaSource = customMediaSourceFactory.createMediaSource(mediaItem)
            concatenatingMediaSource = ConcatenatingMediaSource(mediaSource)
            // Prepared with a null child id. Its timeline arrives later in
            // onChildSourceInfoRefreshed.
            prepareChildSource(null, concatenatingMediaSource!!)
        }
    }
    
    override fun onLoadCanceled(loadable: ParsingLoadable<String>, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
        val loadEventInfo = LoadEventInfo(loadable.loadTaskId, loadable.dataSpec, loadable.uri, loadable.responseHeaders, elapsedRealtimeMs, loadDurationMs, loadable.bytesLoaded())
        loadErrorHandlingPolicy.onLoadTaskConcluded(loadable.loadTaskId)
        eventDispatcher.loadCanceled(loadEventInfo, loadable.type)
    }
    
    /**
     * Example: if the policy returns C.TIME_UNSET, the action is DONT_RETRY_FATAL, wasCanceled is
     * true and the task is concluded. The error then surfaces through
     * maybeThrowSourceInfoRefreshError. If the policy returns 1000, the load retries after 1000 ms
     * without resetting the error count, and the task stays open.
     */
    override fun onLoadError(loadable: ParsingLoadable<String>, elapsedRealtimeMs: Long, loadDurationMs: Long, error: IOException, errorCount: Int): Loader.LoadErrorAction {
        val loadEventInfo = LoadEventInfo(loadable.loadTaskId, loadable.dataSpec, loadable.uri, loadable.responseHeaders, elapsedRealtimeMs, loadDurationMs, loadable.bytesLoaded())
        val mediaLoadData = MediaLoadData(loadable.type)
        val errorInfo = LoadErrorHandlingPolicy.LoadErrorInfo(loadEventInfo, mediaLoadData, error, errorCount)
        val retryDelayMs = loadErrorHandlingPolicy.getRetryDelayMsFor(errorInfo)
        val loadErrorAction = if (retryDelayMs == C.TIME_UNSET) Loader.DONT_RETRY_FATAL else Loader.createRetryAction(false, retryDelayMs)
        val wasCanceled = !loadErrorAction.isRetry
        eventDispatcher.loadError(loadEventInfo, loadable.type, error, wasCanceled)
        if (wasCanceled) {
            loadErrorHandlingPolicy.onLoadTaskConcluded(loadable.loadTaskId)
        }
        return loadErrorAction
    }
    
    override fun onChildSourceInfoRefreshed(id: Int?, mediaSource: MediaSource, timeline: Timeline) {
        // The cast assumes the only child is the ConcatenatingMediaSource. Its initialTimeline is
        // published in place of the timeline that was passed in.
        refreshSourceInfo((mediaSource as ConcatenatingMediaSource).initialTimeline)
    }

    override fun maybeThrowSourceInfoRefreshError() {
        // Rethrows a fatal playlist load error so the player sees it, then checks the child
        // sources.
        playlistLoader?.maybeThrowError()
        super.maybeThrowSourceInfoRefreshError()
    }

    /**
     * The base class releases the child sources first. The loader is then released, and the
     * references are dropped so a later preparation starts fresh.
     */
    override fun releaseSourceInternal() {
        super.releaseSourceInternal()
        playlistLoader?.release()
        playlistLoader = null
        concatenatingMediaSource = null
    }

    /**
     * The DRM setters are ignored and just return this. Only the load error policy is stored and
     * passed to each created source.
     */
    class Factory(private val dataSourceFactory: DataSource.Factory) : MediaSourceFactory {
        private var loadErrorHandlingPolicy: LoadErrorHandlingPolicy? = null
        
        override fun setDrmSessionManagerProvider(drmSessionManagerProvider: DrmSessionManagerProvider?): MediaSourceFactory = this
        
        @Deprecated("Deprecated in Java")
        override fun setDrmSessionManager(drmSessionManager: DrmSessionManager?): MediaSourceFactory = this
        
        @Deprecated("Deprecated in Java")
        override fun setDrmHttpDataSourceFactory(drmHttpDataSourceFactory: HttpDataSource.Factory?) = this
        
        @Deprecated("Deprecated in Java")
        override fun setDrmUserAgent(userAgent: String?) = this
        
        override fun setLoadErrorHandlingPolicy(loadErrorHandlingPolicy: LoadErrorHandlingPolicy?): MediaSourceFactory {
            this.loadErrorHandlingPolicy = loadErrorHandlingPolicy
            return this
        }
        
        override fun createMediaSource(mediaItem: MediaItem): MediaSource {
            return PlaylistMediaSource(mediaItem, dataSourceFactory, loadErrorHandlingPolicy ?: DefaultLoadErrorHandlingPolicy())
        }
        
        override fun getSupportedTypes(): IntArray {
            return intArrayOf(4)
        }
    }
    
    class M3uPlaylistParser: ParsingLoadable.Parser<String> {
        override fun parse(uri: Uri, inputStream: InputStream): String {
            // M3uParser is taken from the global Koin container, so Koin must be started with that
            // type bound. Only the first entry is used.
            val m3u = GlobalContext.get().get<M3uParser>()
                .parse(inputStream.reader()).firstOrNull(); Timber.d("M3u entry parsed --> $m3u")
            // An empty playlist, or a first entry without a URL, throws IllegalStateException, and
            // the Loader reports this as a failed load.
            return m3u?.location?.url?.toString() ?:
                throw IllegalStateException("The .m3u provided doesn't contain an entry")
        }
    }
    
    class PlsPlaylistParser: ParsingLoadable.Parser<String> {
        override fun parse(uri: Uri, inputStream: InputStream): String {
            // As with the M3u parser, only the first entry's file value becomes the stream URL.
            val plsEntry = PLSParser.parse(inputStream).firstOrNull(); Timber.d("PLSEntry parsed --> $plsEntry")
            return plsEntry?.file ?:
                throw IllegalStateException("The .pls provided doesn't contain an entry")
            
        }
    }
}
