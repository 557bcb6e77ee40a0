/*
 * Defines the errors that vehicle-connection code can report, as a sealed hierarchy whose subtypes
 * each pass a fixed numeric code and a message to the base class. Codes come from private
 * constants in the companion, grouped by range: 40000–40012 for general cases, then one block per
 * area starting at 40100, 40200 and so on. Because the class is sealed, a `when` over VCError can
 * cover every subtype without an else branch.
 */
package com.obreno.cd2.vehicleconnection.model

/**
 * Callers read the number through `code`, since the constants behind it are private.
 */
sealed class VCError(val code: Int, val message: String) {

    /**
     * The message interpolates a null as text, so UnknownError() yields code 40000 and "Unknown
     * error, null".
     */
    data class UnknownError(val customMessage: String? = null): VCError(UNKNOWN_ERROR, "Unknown error, $customMessage")
    object FactoryError : VCError(FACTORY_ERROR, "Cannot create CeaDeviceFactory")
    /**
     * With no applicative code, the elvis gives "", so NoValueReceivedError("speed") ends its
     * message with "error code " and nothing after it.
     */
    data class NoValueReceivedError(val name: String, val applicativeErrorCode: String? = null): VCError(NO_VALUE_RECEIVED, "No value received for $name with applicative error code ${applicativeErrorCode ?: ""}")
    object NoDeviceError: VCError(NO_DEVICE_ERROR, "No device found for this vehicle")
    object InvalidDeviceError: VCError(INVALID_DEVICE_ERROR, "Device associated with vehicle is not valid for this request")
    object NoAltranMessageFound: VCError(NO_ALTRAN_MESSAGE_FOUND, "No Altran message found for the trip")
    data class InvalidParameterError(val paramName: String): VCError(INVALID_PARAMETER_ERROR, "Invalid parameter: $paramName")
    /**
     * The protocol is kept only as a field and does not appear in the message.
     */
    data class NoVinError(val protocol: VCProtocol): VCError(NO_VIN_ERROR, "Device with no VIN associated")
    /**
     * Permission, CEA, Altran, Token and Navigation errors each share one code per area, with a
     * fixed message, and carry their detail in subCode and reason.
     */
    data class PermissionError(val subCode: Int, val reason: String?): VCError(PERMISSION_ERROR, "Permission error")
    object NoMultilaunchGuidance: VCError(NO_MULTILAUNCH_GUIDANCE, "Device does not support multiguidance feature")
    object OperationError: VCError(OPERATION_ERROR, "Unable to execute the operation")
    data class CeaError(val subCode: Int, val reason: String?) : VCError(CEA_ERROR, "CEA error")
    data class AltranError(val subCode: Int, val reason: String?) : VCError(ALTRAN_ERROR, "Altran error")
    data class TokenError(val subCode: Int, val reason: String?) : VCError(TOKEN_ERROR, "Token error")
    data class NavigationError(val subCode: Int, val reason: String?) : VCError(NAVIGATION_ERROR, "Navigation error")
    /**
     * The message embeds the button's toString().
     */
    data class ButtonError(val button: VCButtonType): VCError(BUTTON_ERROR, "Error subscribing to: $button")
    object VehicleUnavailable: VCError(VEHICLE_UNAVAILABLE, "HeadUnit closed the session for the vehicle")


    /**
     * Media Errors
     */

    object MediaNoExistingSource : VCError(MEDIA_NO_EXISTING_SOURCE, "Non existing source")
    object MediaFrequencyOutOfBounds: VCError(MEDIA_FREQUENCY_OUT_OF_BOUNDS, "Frequency out of bounds")
    object MediaUnknownSid: VCError(MEDIA_UNKNOWN_SID, "Unknown SID")
    object MediaInvalidBand: VCError(MEDIA_INVALID_BAND, "Invalid band")
    object MediaMemoryOutOfBounds: VCError(MEDIA_MEMORY_OUT_OF_BOUNDS, "Memory out of bounds")
    object MediaMemoryNotUsed: VCError(MEDIA_MEMORY_NOT_USED, "Memory not used")


    object PhoneCallInProgress: VCError(PHONE_CALL_IN_PROGRESS, "Phone call in progress")
    object VRInProgress: VCError(VR_IN_PROGRESS, "VR in progress")

    companion object {

        // Being const, these values are inlined at compile time, so the singleton objects above
        // get the right codes whatever the initialization order.
        private const val UNKNOWN_ERROR = 40000
        private const val FACTORY_ERROR = 40001
        private const val NO_VALUE_RECEIVED = 40002
        private const val NO_DEVICE_ERROR = 40003
        private const val INVALID_DEVICE_ERROR = 40004
        private const val NO_ALTRAN_MESSAGE_FOUND = 40005
        private const val INVALID_PARAMETER_ERROR = 40006
        private const val NO_VIN_ERROR = 40007
        private const val PERMISSION_ERROR = 40008
        private const val NO_MULTILAUNCH_GUIDANCE = 40009
        private const val OPERATION_ERROR = 40010
        private const val BUTTON_ERROR = 40011
        private const val VEHICLE_UNAVAILABLE = 40012

        /**
         * CEA
         */
        private const val CEA_ERROR = 40100

        /**
         * Altran
         */
        private const val ALTRAN_ERROR = 40200

        /**
         * Token
         */
        private const val TOKEN_ERROR = 40300

        /**
         * Navigation
         */
        private const val NAVIGATION_ERROR = 40400


        /**
         * Media
         */
        private const val MEDIA_NO_EXISTING_SOURCE = 40500
        // Media codes run from 40500 to 40505.
        private const val MEDIA_FREQUENCY_OUT_OF_BOUNDS = 40501
        private const val MEDIA_UNKNOWN_SID = 40502
        private const val MEDIA_INVALID_BAND = 40503
        private const val MEDIA_MEMORY_OUT_OF_BOUNDS = 40504
        private const val MEDIA_MEMORY_NOT_USED = 40505

        // Phone call and voice recognition conflicts use codes 40600 and 40601.
        private const val PHONE_CALL_IN_PROGRESS = 40600
        private const val VR_IN_PROGRESS = 40601
    }

}
