/*
 * Declares the string keys used with PIMS as compile-time constants: API identifiers, status
 * labels, authentication actions, request parameter names and method names. The JvmName annotation
 * fixes the name of the generated facade class, so Java code reads the public constants as static
 * fields of PimsAuthentManagerDataSourceImplKt. The private constants are visible only inside this
 * file.
 */
@file:JvmName("PimsAuthentManagerDataSourceImplKt")

package com.base.authentication.framework.datasources.impl

/**
 * Constants for data source
 */
private const val API_PIMS_AUTHENTICATION_ACCOUNT = "pims.authentication.account"
private const val API_PIMS_AUTHENTICATION_TOKEN = "pims.authentication.token"
private const val API_PIMS_AUTHENTICATION_USER = "pims.authentication.user"
private const val API_PIMS_AUTHENTICATION_TRUSTEDPHONENUMBER = "pims.authentication.trustedphonenumber"
private const val API_PIMS_SUBSCRIPTION_VEHICULE = "pims.subscription.vehicle"
private const val API_PIMS_SDK_CONFIGURATION = "pims.sdk.configuration"
private const val API_SERVICES = "pims.vehicle.service"
private const val API_PIMS_VIN = "pims.vehicle.vin"
/**
 * These status labels are public, unlike the API identifiers above. They are compared as exact
 * strings, so their mixed capitalisation (AccountBlocked versus notEnrolled) must be kept as is.
 */
const val ACCOUNT_BLOCKED = "AccountBlocked"
const val NOT_ENROLLED = "notEnrolled"
const val ALREADY_ENROLLED = "alreadyEnrolled"
const val PIN_BLOCKED = "PinBlocked"
const val PIN_CODE = "pinCode"

/**
 * Constants for authentication
 */
const val CREATE_ACCOUNT = "createAccount"
const val LOGIN = "login"
const val PASSWORD = "password"
const val UPDATE_LOGIN = "updateLogin"
const val UPDATE_PASSWORD = "updatePassword"
const val REFRESH = "refresh"
const val LOGOUT = "logout"
const val SMS_CODE = "smsCode"
const val IS_ACCOUNT_BLOCKED = "isAccountBlocked"

/**
 * Api parameters
 */
const val PARAM_GDPR = "gdpr"
const val PARAM_VINS = "vins"
const val PARAM_VIN = "vin"
const val SERVICE = "service"
const val TYPE = "type"
const val BLUETOOTH = "bluetooth"
const val PARAMETERS = "parameters"

/**
 * Authentication types
 */
const val STRONG = "strong"
const val CVS = "CVS"

/**
 * Api methods
 */
const val AM_SERVICE_BASIC = "basic"
const val GET = "get"
const val NEW_PIN = "newPIN"
const val OLD_PIN = "oldPIN"
const val STOP = "stop"
const val START = "start"
const val REMOVE_PROPERTY = "removeProperty"
/**
 * Capitalised exactly as IDToken, so any change in case makes it a different key.
 */
const val ID_TOKEN = "IDToken"
const val REMOVE = "remove"
const val DAY = "day"
const val AM_TYPE_USERNAME = "username"
const val IS_DEVICE_ACTIVATED = "isDeviceActivated"
const val CLIENT_ID = "clientId"
const val CLIENT_SECRET = "clientSecret"
