package com.lantera.amimobilemodule.tool_audioplayer.repository.model

import java.net.URL

/**
 * Where a playlist entry points: a local path ([MediaPath]) or a remote url ([MediaUrl]).
 */
sealed class MediaLocation {
    abstract val url: URL
}
