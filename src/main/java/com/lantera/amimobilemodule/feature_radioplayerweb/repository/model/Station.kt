package com.lantera.amimobilemodule.feature_radioplayerweb.repository.model

import com.squareup.moshi.Json
import com.lantera.amimobilemodule.basics_common.commons.extensions.safe
import com.lantera.amimobilemodule.theme_common.constants.Flags

/**
 * Derived values are computed once on first access, and their delegates are transient, so
 * serialization leaves them out.
 */
data class Station(
    val rpuid: String?,
    val name: String? = null,
    val description: String? = null,
    @Json(name = "live_streams") @Deprecated("use getValidLiveStreams()") val liveStreams: List<LiveStream>? = null,
    val multimedia: List<Multimedia>? = null,
    val country: String? = null,
    @Json(name = "relevance_index") val relevanceIndex: Int? = null,
) {
    /**
     * The station cover is the multimedia asset with the highest height, where width == height,
     * otherwise the first multimedia asset.
     */
    @delegate:Transient
    val cover: String? by lazy {
        (multimedia?.asSequence()
            ?.filterNotNull()
            ?.filter { it.width != null && it.height != null && it.height == it.width }
            ?.maxByOrNull { it.height!! }
            ?: multimedia?.firstOrNull())?.url
    }

    /**
     * The valid live streams of the stations.
     *
     * * Exclude HTTP streams (for HTTPS only, when [Flags.IS_HTTP_ENABLED] is false)
     */
    @delegate:Transient
    val validLiveStreams: List<LiveStream> by lazy {
        liveStreams.orEmpty().filter { ls ->
            Flags.IS_HTTP_ENABLED || ls.streamSource?.url?.let { !it.startsWith("http://", true) }.safe()
        }
    }

    data class LiveStream(
        @Json(name = "bit_rate") val bitRate: BitRate?,
        @Json(name = "stream_source") val streamSource: StreamSource?,
    )

    data class BitRate(
        val target: Int?,
    )

    data class StreamSource(
        val url: String?,
        @Json(name = "mime_value") val mimeValue: String?,
    )

    /**
     * For cover, entries 100x100, 300x300 and 400x200 give the 300x300 url. With no square entry,
     * the first entry's url is used.
     */
    data class Multimedia(
        val height: Int?,
        val url: String?,
        val width: Int?,
    )
}
