/*
 * Lets Gson deserialize initialization responses as PimsResponse<Unit> with its type argument
 * intact.
 */
package com.base.authentication.framework.datasources.impl

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.google.gson.reflect.TypeToken

class InitializePimsSdkResponseType : TypeToken<PimsResponse<Unit>>()
