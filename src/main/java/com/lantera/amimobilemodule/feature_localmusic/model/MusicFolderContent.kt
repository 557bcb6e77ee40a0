package com.lantera.amimobilemodule.feature_localmusic.model

/**
 * An entry of a local music folder: a sub-folder or a song file.
 */
sealed interface MusicFolderContent
