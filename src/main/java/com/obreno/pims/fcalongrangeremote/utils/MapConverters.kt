/*
 * Converts any value through a JSON round trip with one shared Gson instance: convert gives back
 * the reified type O, and serializeToMap gives a map with string keys.
 */
package com.obreno.pims.fcalongrangeremote.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

val gson = Gson()

inline fun <I, reified O> I.convert(): O = gson.run { fromJson(toJson(this@convert), object : TypeToken<O>() {}.type) }

fun <T> T.serializeToMap(): Map<String, Any>? = gson.run { fromJson(toJson(this@serializeToMap), object : TypeToken<Map<String, Any>>() {}.type) }
