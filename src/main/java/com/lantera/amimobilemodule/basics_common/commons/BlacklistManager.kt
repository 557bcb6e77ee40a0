/*
 * Decides whether named features are on, from per-country blacklists and per-feature overrides.
 * init fills the blacklists from configuration, addForcedValue sets or removes overrides, and
 * clear empties both.
 */
package com.lantera.amimobilemodule.basics_common.commons

import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ICommonManager
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

object BlacklistManager : ICommonManager {

    const val RADIO_PLAYER_WEB = "radioPlayerWeb"

    private val feature2ForcedValue: MutableMap<String, Boolean> = mutableMapOf()
    private val feature2CountryMap: MutableMap<String, List<String>> = mutableMapOf()

    fun init(configuration: JSONObject?) {
        // A null configuration or missing "blacklist" object changes nothing; non-array values are
        // skipped, and earlier entries are replaced or kept, never cleared.
        configuration?.runCatching {
            getJSONObject("blacklist")
        }?.getOrNull()?.let { filters ->
            filters.keys().forEach { filterName ->
                filters[filterName]?.let { filterObject ->
                    (filterObject as? JSONArray)?.let { filterBlackList ->
                        val countries = mutableListOf<String>()
                        for (index in 0 until filterBlackList.length()) {
                            countries += filterBlackList.getString(index)
                        }
                        feature2CountryMap[filterName] = countries
                    }
                }
            }
        }
    }

    fun addForcedValue(feature: String, enabled: Boolean?) {
        if (enabled == null) {
            // Removing the override lets the country blacklist decide again.
            feature2ForcedValue.remove(feature)
        } else {
            feature2ForcedValue[feature] = enabled
        }
    }

    // A forced value wins; otherwise the feature is off in blacklisted countries
    fun isFeatureEnabled(feature: String): Boolean {
        // With list ["DE","FR"] and no override, a French default locale gives false; a feature in
        // neither map gives true.
        return feature2ForcedValue[feature] ?: feature2CountryMap[feature].orEmpty().none { countryCode ->
            Locale.getDefault().country == countryCode
        }
    }

    override fun clear() {
        feature2ForcedValue.clear()
        feature2CountryMap.clear()
    }
}
