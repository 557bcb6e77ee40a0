package com.lantera.amimobilemodule.feature_localmusic.repository.persistence

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri

import com.lantera.amimobilemodule.basics_common.commons.manager.SharedPreferenceManager

import org.koin.java.KoinJavaComponent

/**
 * Allows persisting user folders granted access via the Storage Access Framework
 */
class StorageAccessFrameworkTreeRepository {

    companion object {
        const val TAG = "StorageAccessFrameworkTreeRepository"
    }

    /**
     * The saved key is the constant's name, so renaming it orphans the stored location.
     */
    private enum class Keys {
        PLAYLIST_TREES_URI_KEY,
    }

    private val context: Context by KoinJavaComponent.inject(Context::class.java)

    /**
     * Get or initialize the [SharedPreferences] linked to this module
     */
    private val preferences: SharedPreferences by lazy { SharedPreferenceManager.get(context) }

    /**
     * @return The saved playlist location
     */
    fun getPlaylistTreeUri(): Uri? {
        // A stored blank string counts as no saved location, so callers get null rather than an
        // empty Uri.
        return preferences.getString(Keys.PLAYLIST_TREES_URI_KEY.name, null)
            ?.takeIf { it.isNotBlank() }
            ?.let { Uri.parse(it) }
    }

    /**
     * Set the playlist location
     *
     * @param uri The playlist location to save
     */
    fun setPlaylistTreeUri(uri: Uri?) {
        // A null uri removes the key, because putString with a null value acts as remove; apply()
        // writes to disk in the background.
        preferences.edit()
            .putString(Keys.PLAYLIST_TREES_URI_KEY.name, uri?.toString())
            .apply()
    }
}
