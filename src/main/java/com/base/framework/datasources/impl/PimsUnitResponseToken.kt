/*
 * Gives Gson the full generic type PimsResponse<Unit>, which type erasure would otherwise hide.
 */
package com.base.framework.datasources.impl

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.google.gson.reflect.TypeToken

/**
 * The anonymous-style subclass keeps the type argument readable at runtime through reflection.
 */
class PimsUnitResponseToken : TypeToken<PimsResponse<Unit>>()
