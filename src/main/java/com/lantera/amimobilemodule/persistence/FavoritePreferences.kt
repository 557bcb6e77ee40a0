/*
 * Stores favorite apps in the SharedPreferenceManager.get store: a list of package names as one
 * JSON string, and single music and navigation package names as plain strings. Every setter opens
 * an editor, writes one key, then commits or applies according to the constructor flag, and the
 * list Flow decodes through getFavoriteApps.
 */
package com.lantera.amimobilemodule.persistence

import android.content.Context
import androidx.lifecycle.asFlow
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.lantera.amimobilemodule.basics_common.commons.common.SharedPreferenceLiveData
import com.lantera.amimobilemodule.basics_common.commons.extensions.sharedpreference.getStringFlow
import com.lantera.amimobilemodule.basics_common.commons.manager.SharedPreferenceManager
import kotlinx.coroutines.flow.Flow

/**
 * When commit is true, writes block until they are stored; otherwise they are queued with apply
 * and return at once.
 */
class FavoritePreferences(
    context: Context,
    private val commit: Boolean = false
) {
    /**
     * Lazy, so the store is fetched on first use and the context is held until then.
     */
    private val preferences by lazy { SharedPreferenceManager.get(context) }
    private val moshi by lazy {
        Moshi.Builder()
            .addLast(KotlinJsonAdapterFactory())
            .build()
    }

    fun setFavoriteApps(packageNames: List<String>?) {
        val preferences = preferences.edit()
        preferences.putString(
            FAV_APPS,
            kotlin.runCatching {
                moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))
                    .toJson(packageNames)
            }.getOrNull()
        )
        if (commit) {
            preferences.commit()
        } else {
            preferences.apply()
        }
    }

    // Falls back to an empty list when nothing is stored or the stored JSON cannot be parsed
    fun getFavoriteApps(): List<String> =
        kotlin.runCatching {
            // fromJson can also return null for a stored JSON null, which the elvis below turns
            // into an empty list.
            moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))
                .fromJson(preferences.getString(FAV_APPS, null))
        }.getOrNull() ?: listOf()

    fun getFavoriteAppsFlow(): Flow<List<String>> = object :
        SharedPreferenceLiveData<List<String>>(
            preferences = preferences, _key = FAV_APPS, _defaultValue = listOf()
        ) {
        // Key and default are ignored; the value is always rebuilt through getFavoriteApps, so the
        // JSON decoding and empty-list fallback match the direct getter.
        override fun getValueFromPreferences(key: String, defaultValue: List<String>)
                : List<String> = getFavoriteApps()
    }.asFlow()

    fun setFavoriteMusicApp(packageName: String?) {
        val preferences = preferences.edit()
        // A null package name removes the key, so the matching getter returns null again.
        preferences.putString(FAV_MUSIC_APP, packageName)
        if (commit) {
            preferences.commit()
        } else {
            preferences.apply()
        }
    }
    fun setFavoriteNavigationApp(packageName: String?) {
        val preferences = preferences.edit()
        preferences.putString(FAV_NAVIGATION_APP, packageName)
        if (commit) {
            preferences.commit()
        } else {
            preferences.apply()
        }
    }

    fun getFavoriteMusicApp(): String? = preferences.getString(FAV_MUSIC_APP, null)
    fun getFavoriteNavigationApp(): String? = preferences.getString(FAV_NAVIGATION_APP, null)
    fun getFavoriteMusicAppFlow(): Flow<String?> =
        preferences.getStringFlow(FAV_MUSIC_APP, null)
    fun getFavoriteNavigationAppFlow(): Flow<String?> =
        preferences.getStringFlow(FAV_NAVIGATION_APP, null)

    companion object {
        // These keys share one store with other users of SharedPreferenceManager.get, such as
        // LinkAndDrivePreferences, so they must not collide.
        const val FAV_APPS = "favorite_apps"
        const val FAV_MUSIC_APP = "music"
        const val FAV_NAVIGATION_APP = "navigation"
    }
}
