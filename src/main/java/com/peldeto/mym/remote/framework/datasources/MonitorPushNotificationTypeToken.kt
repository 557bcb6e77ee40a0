/*
 * Gson type token for PimsResponse<Unit>, used by MonitorPushNotificationResponseHandler when
 * parsing replies.
 */
package com.peldeto.mym.remote.framework.datasources

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.google.gson.reflect.TypeToken

internal class MonitorPushNotificationTypeToken : TypeToken<PimsResponse<Unit>>()
