package com.obreno.pims.uvs.utils

import com.google.gson.Gson
import com.obreno.mmx.foundation.extensions.internalGson

/**
 * The Gson the cache writes and migrates steps with: the foundation's shared instance, which keeps
 * null fields, so a stored Steps reads back with the same fields.
 */
internal fun getGson(): Gson = internalGson
