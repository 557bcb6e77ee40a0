/*
 * Holds string keys and values shared by the authentication code, including the keys and values of
 * the PIMS configuration map built in ConfigureAuthentManagerUseCase. The JvmName annotation makes
 * Java code see these as static fields of ConfigureAuthentManagerUseCaseKt.
 */
@file:JvmName("ConfigureAuthentManagerUseCaseKt")

package com.base.domain.usecases

//constants
const val CLIENT_ID = "clientId"
const val CLIENT_SECRET = "clientSecret"
const val LOGIN_REDIRECT_URI = "loginRedirectURI"
const val WEBVIEW_REDIRECT_URI = "webviewsRedirectURI"
const val MACID = "macID"
const val IN_WEBOURL = "inWeboURL"
const val LOG_LEVEL = "logLevel"
const val NEW_LOG_FILE = "newLogFile"
const val REMOVE = "remove"
const val GET = "get"
const val ENROLL = "enroll"
const val ALREADY_ENROLLED = "alreadyEnrolled"
const val REFRESH = "refresh"
const val STRONG = "strong"
const val PASSWORD = "password"
const val TYPE = "type"
const val CREATE_ACCOUNT = "createAccount"
const val ACCOUNT_BLOCKED = "AccountBlocked"
const val RESET_PIN = "resetPIN"
const val PIN_BLOCKED = "PinBlocked"
const val NEW_PIN = "newPIN"
const val OLD_PIN = "oldPIN"
const val PIN_CODE = "pinCode"
/**
 * Sent under the "mode" key of the configuration map.
 */
const val B2C = "B2C"
const val LOG_LEVEL_HIGH = "high"
const val RESET = "reset"
const val SMS_CODE = "smsCode"
const val ADD_PHONE_NUMBER = "addPhoneNumber"
const val DAY = "day"
/**
 * One of these two becomes the "environment" value of the configuration map.
 */
const val PREPRODUCTION = "PreProduction"
const val PRODUCTION = "Production"
const val UPDATE = "update"
const val CVS = "CVS"
const val AM_TYPE_USERNAME = "username"
