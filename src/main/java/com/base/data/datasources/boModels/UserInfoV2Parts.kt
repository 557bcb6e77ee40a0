package com.base.data.datasources.boModels

import com.google.gson.JsonObject
import com.peldeto.bouser.mym.rest.mapping.UserInfo

/**
 * The v2 user answer carries the profile and the dealers in the same form as the v1 one, so the
 * v1 mapping classes (and their conversions in ConversionBOHelper) serve both.
 */
typealias Profile = UserInfo.Profile

typealias Dealers = UserInfo.Dealers

/**
 * Blocks of the v2 user answer the app does not read: kept as raw JSON.
 */
typealias Advisor = JsonObject

typealias TermsService = JsonObject
