/*
 * Declares the claim key strings for reading tokens; the fixed JvmName lets Java callers reach
 * them through JWTTokenKt.
 */
@file:JvmName("JWTTokenKt")

package com.obreno.pims.basicauthentication.manager.model

const val KEY_OPENID_CONNECT = "org.forgerock.openidconnect.ops"

const val KEY_SUB = "sub"

const val KEY_GIVEN_NAME = "given_name"

const val KEY_FAMILY_NAME = "family_name"

const val KEY_EMAIL = "email"

const val KEY_AUTH_TIME = "auth_time"

const val KEY_UPDATE_AT = "updated_at"

const val KEY_HASH = "at_hash"

const val KEY_EXP = "exp"
