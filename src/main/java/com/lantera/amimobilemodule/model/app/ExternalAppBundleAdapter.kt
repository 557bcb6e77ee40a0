/*
 * Turns a JSON object keyed by language into one flat list of ExternalApp entries for Android. The
 * whole value is first read as a dynamic map. Each key is resolved through ExternalApp.Type.from,
 * and its items are then filtered by required fields and platform. Entries keep the order of the
 * keys and items as they were read.
 */
package com.lantera.amimobilemodule.model.app

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.ExternalApp

/**
 * Parse input json.
 * Extract apps for target platform "and" or "all".
 */
class ExternalAppBundleAdapter : JsonAdapter<List<ExternalApp>>() {

    override fun toJson(writer: JsonWriter, value: List<ExternalApp>?) {

    }

    @Suppress("UNCHECKED_CAST")
    @FromJson
    override fun fromJson(reader: JsonReader): List<ExternalApp>? {

        //The json is firstly parsed as a dynamic object
        val map = reader.readJsonValue() as Map<String, List<Map<String, String>>>

        //Then the Android relevant info will be extracted
        return buildList {
            // Keys come in the order readJsonValue kept them, so the result groups apps by key in
            // that order.
            map.entries.forEach {

                val language = it.key
                val externalAppList = it.value
                // A key that Type.from maps to null drops its whole list; this return leaves only
                // the outer lambda.
                val type = ExternalApp.Type.from(language) ?: return@forEach
                externalAppList.forEach { externalAppItem ->

                    val name = externalAppItem["name"] ?: return@forEach
                    val packageName = externalAppItem["packageName"] ?: return@forEach
                    val playStoreIcon = externalAppItem["playStoreIcon"]
                    // An item with no "platform" is dropped. The match ignores case, so "AND" and
                    // "All" are kept too.
                    externalAppItem["platform"]?.let{ platform ->
                        if(platform.contentEquals("and", true)
                            || platform.contentEquals("all", true)) {

                            add(
                                ExternalApp(
                                    name = name,
                                    packageName = packageName,
                                    iconUrl = playStoreIcon,
                                    type = type
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
