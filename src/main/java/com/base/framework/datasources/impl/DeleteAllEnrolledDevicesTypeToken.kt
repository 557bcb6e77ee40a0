/*
 * Captures PimsResponse<Unit> as a full generic type for Gson deserialization.
 */
package com.base.framework.datasources.impl

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.google.gson.reflect.TypeToken
import kotlin.Unit

class DeleteAllEnrolledDevicesTypeToken : TypeToken<PimsResponse<Unit>>()
