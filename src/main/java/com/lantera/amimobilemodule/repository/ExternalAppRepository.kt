/*
 * Supplies external-app data: a bundle flow that reloads on configuration changes, a per-locale
 * app list sorted by name, and synchronous readers for JSON files in the APK assets. The bundle
 * itself comes from StartupRepository, resolved through Koin on first use. The asset readers
 * decode with a Moshi that has adapters for JSONObject and ExternalAppBundle.
 */
package com.lantera.amimobilemodule.repository

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.lantera.amimobilemodule.basics_common.commons.manager.ConfigChangeManager
import com.lantera.amimobilemodule.basics_common.commons.utils.ExternalIntentUtils
import com.lantera.amimobilemodule.model.app.ExternalAppBundle
import com.lantera.amimobilemodule.model.app.ExternalAppBundleAdapter
import com.lantera.amimobilemodule.repository.utils.JSONObjectAdapter
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.ExternalApp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest
import okio.buffer
import okio.source
import org.json.JSONObject
import org.koin.java.KoinJavaComponent
import java.util.Locale

class ExternalAppRepository(private val context: Context, private val assetsFolderName: String) {

    /**
     * Koin inject is lazy, so the lookup happens on first access rather than at construction.
     */
    internal val startupRepository: StartupRepository by KoinJavaComponent.inject(StartupRepository::class.java)

    private val moshi: Moshi by lazy {
        Moshi.Builder()
            .add(JSONObjectAdapter)
            .add(ExternalAppBundleAdapter())
            .addLast(KotlinJsonAdapterFactory())
            .build()
    }

    /**
     * flowOf(1) fires once when collection starts and each configFlow value fires again;
     * transformLatest cancels collection of the previous bundle flow before starting the next.
     */
    fun getExternalAppBundleFlow(): Flow<ExternalAppBundle> = merge(flowOf(1), ConfigChangeManager.configFlow).transformLatest {
        emitAll(startupRepository.getExternalAppBundle())
    }

    fun getExternalAppsForLocale(): Flow<List<ExternalApp>> {
        // The locale is read for each bundle; a missing language falls back to "en", then to an
        // empty list, so a default of "fr" without a "fr" key gives the English apps, sorted
        // ignoring case.
        return getExternalAppBundleFlow().map { bundle ->
            (bundle.language2KeyValueMap[Locale.getDefault().language] ?: bundle.language2KeyValueMap["en"] ?: emptyList())
                .sortedWith(Comparator { a, b ->
                    String.CASE_INSENSITIVE_ORDER.compare(a.getName(), b.getName())
                })
        }
    }

    fun getConfigurationFromFile(): JSONObject {
        val adapter = moshi.adapter<JSONObject>(JSONObject::class.java)
        // use closes the stream even if parsing throws; a JSON null body makes !! throw, and a
        // missing asset throws from open.
        return context.assets.open("$assetsFolderName/configuration.json").source().buffer().use { adapter.fromJson(it) }!!
    }

    fun getExternalAppBundleFromFile(): ExternalAppBundle {
        val adapter = moshi.adapter<ExternalAppBundle>(ExternalAppBundle::class.java)
        return context.assets.open("$assetsFolderName/apps.json").source().buffer().use { adapter.fromJson(it) }!!
    }

    fun getManifestWhitelist(): List<String> {
        val adapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))
        // Read from the assets root, not from assetsFolderName.
        return context.assets.open("manifest_apps.json").source().buffer().use { adapter.fromJson(it) }!!
    }

    fun isExternalAppInstalled(packageName: String): Boolean {
        return ExternalIntentUtils.isPackageInstalled(context, packageName)
    }
}
