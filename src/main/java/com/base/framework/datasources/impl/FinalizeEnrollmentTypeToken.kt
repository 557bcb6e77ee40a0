/*
 * Captures PimsResponse<Unit> as a full generic type so Gson can deserialize it.
 */
package com.base.framework.datasources.impl

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.google.gson.reflect.TypeToken
import kotlin.Unit

class FinalizeEnrollmentTypeToken : TypeToken<PimsResponse<Unit>>()
