/*
 * Holds the keys and values used across the strong-authentication code for request parameters,
 * AWS-style headers and queries, JSON body fields, stored values and the shared preferences file
 * name. Keeping them in one place lets callers and the server agree on one spelling.
 */
package com.obreno.pims.fcastrongauthentication.utils

object FCAStrongAuthConstants {

    const val PARAMS_KEY_ACTION = "action"
    const val PARAMS_KEY_TYPE = "type"
    const val PARAMS_KEY_PIN = "pinCode"
    const val PARAMS_KEY_PIN_SDP = "sdp"
    const val PARAMS_VALUE_SESSION_AUTHENTICATION = "open"
    const val GET_PIN_RESULT_KEY = "status"
    const val PARAMS_OTP_SCOPE = "otpScope"
    const val PARAMS_OTP = "otp"
    const val PARAMS_NOTIFICATION_PREFERENCES: String = "notifPreferences"
    const val KEY_BIOMETRIC_PIN_CODE = "biometricPincode"
    const val AWS_HEADER_KEY_APP_NAME = "x-clientapp-name"
    const val AWS_HEADER_KEY_APP_VERSION = "x-clientapp-version"
    const val AWS_HEADER_KEY_LOCALE = "locale"
    const val AWS_HEADER_KEY_ORIGINATOR_TYPE = "x-originator-type"
    const val AWS_HEADER_KEY_REQUEST_ID = "requestId"
    const val AWS_HEADER_KEY_CLIENT_REQUEST_ID = "clientrequestid"
    const val AWS_HEADER_KEY_SERVICE_NAME = "execute-api"
    const val AWS_HEADER_VALUE_SERVICE_NAME = "execute-api"
    const val AWS_HEADER_KEY_CONTENT_TYPE = "content-type"
    /**
     * NetworkRequestFactory.getDeviceStatus sends these two as the query pair feature=qna.
     */
    const val AWS_QUERY_KEY_FEATURE = "feature"
    const val AWS_QUERY_KEY_QNA = "qna"
    /**
     * The PARAMS_ and BODY_ pin keys differ only in letter case, so use the one that matches the
     * target map or body exactly.
     */
    const val PARAMS_KEY_OLD_PIN = "oldPIN"
    const val PARAMS_KEY_NEW_PIN = "newPIN"
    const val BODY_KEY_OLD_PIN = "oldPin"
    const val BODY_KEY_NEW_PIN = "newPin"
    const val BODY_KEY_PIN_TOKEN = "pin"
    const val BODY_KEY_TOKEN = "token"
    const val COGNITO_PARAM_VALUE_ORIGINATOR_APPLICATION = "app"
    const val COGNITO_PARAM_VALUE_TYPE_APPLICATION_JSON = "application/json"
    /**
     * Keys for storing the pin token and its expiry.
     */
    const val STORAGE_KEY_PIN_TOKEN = "pinToken"
    const val STORAGE_KEY_PIN_TOKEN_EXPIRY = "pinTokenExpiry"
    const val SERVER_ERROR_CODE_ACCOUNT_BLOCKED = 423 //Server code returned when the account is blocked
    const val SHARED_PREFERENCES_NAME = "fca_strong_auth"
    const val FIELD_ACTION = "action"
    const val SDP = "IGNITE"
    const val ACTION_IS_DEVICE_ACTIVATED = "isDeviceActivated"

    /**
     * Keys for the question-and-answer flow. QUESTIONS matches the JSON key read by
     * SecurityQuestionAndAnswerBody.
     */
    const val QUESTIONS = "questions"
    const val USER_ID = "userId"
    const val PIN_INPUT = "pin"
    const val QUESTION_ID_INPUT = "questionId"
    const val ANSWER_INPUT = "answer"
    const val ANSWERS_INPUT = "answers"
    const val QUESTION_INPUT = "question"
}
