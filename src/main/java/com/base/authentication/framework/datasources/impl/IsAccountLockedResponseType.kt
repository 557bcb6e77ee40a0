/*
 * Carries the generic type PimsResponse<AccountLocked> so Gson can deserialize account lock
 * responses.
 */
package com.base.authentication.framework.datasources.impl

import com.base.framework.datasources.impl.pims.models.AccountLocked
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.google.gson.reflect.TypeToken

class IsAccountLockedResponseType : TypeToken<PimsResponse<AccountLocked>>()
