/*
 * Groups the string keys and values used for parameter types, InWebo parameters and tool actions,
 * plus one numeric error code.
 */
package com.obreno.pims.strongauthentication.utils

object ApiConstant{

    //Parameters type
    const val TYPE = "type"
    /**
     * These type labels contain spaces, unlike the camel-case InWebo parameter names below.
     */
    const val PHONE_NUMBER = "phone number"
    const val SMS_CODE = "sms code"
    const val PIN_CODE = "PIN"

    //Inwebo parameters
    const val PARAMETER_OLD_PIN = "oldPIN"
    const val PARAMETER_NEW_PIN = "newPIN"
    const val PARAMETER_SMS_CODE = "smsCode"
    const val PARAMETER_PHONE = "phoneNumber"
    const val PARAMETER_PIN = "pinCode"
    const val ACTION_UPDATE_PIN_CODE = "update"
    const val ACTION_RESET = "reset"
    const val ACTION_REMOVE = "remove"
    const val ACTION_UPDATE_PHONE_NUMBER = "modifyPhoneNumber"
    const val ACTION_ADD_PHONE_NUMBER = "addPhoneNumber"

    //InWebo tools actions
    const val ACTION_ENROLLMENT = "enrollment"
    const val ACTION_ENROLL = "enroll"
    const val ACTION_ENROLL_WITH_PHONE_NUMBER = "enrollWithPhoneNumber"
    const val ACTION_WITH_PIN = "withPin"
    const val ACTION_IS_DEVICE_ACTIVATED = "isDeviceActivated"
    const val ACTION_IS_ACCOUNT_BLOCKED = "isAccountBlocked"
    const val ACTION_CERTIFICATION = "phoneNumberCertification"
    const val ACTION = "action"
    /**
     * Has the same value as PARAMETER_PIN, so both name the same key.
     */
    const val PARAMETER_PIN_CODE = "pinCode"
    /**
     * Equals the code that InWeboEnum.toPIMSError gives INVALID_ACCESS, so it can be compared with
     * PIMSError codes from that mapping.
     */
    const val ACCESS_REFUSED = 2308
}
