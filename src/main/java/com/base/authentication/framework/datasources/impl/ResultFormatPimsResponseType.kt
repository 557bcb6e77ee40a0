/*
 * Type token for plain Any, so Gson builds generic maps and lists.
 */
package com.base.authentication.framework.datasources.impl

import com.google.gson.reflect.TypeToken

class ResultFormatPimsResponseType : TypeToken<Any>()
