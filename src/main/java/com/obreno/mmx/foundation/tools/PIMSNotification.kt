/*
 * Defines a closed set of named notifications, each carrying a string key. They are grouped by
 * topic into sealed subclasses that mostly offer Needed, Available, RefreshNeeded or NotAvailable
 * singletons, plus a data class holding an optional PIMSError. The companion uses reflection to
 * collect the singletons two levels deep, so that valueOf can turn a key back into an instance and
 * values can list them. Data-class variants and the top-level Unknown object are outside that set
 * and can only be built directly. A key that matches nothing resolves to Unknown.
 */
package com.obreno.mmx.foundation.tools

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class PIMSNotification(val name: String) {

    /**
     * Singleton objects print their key through this. The override is not final, so data-class
     * subclasses generate their own toString instead: CustomerID.DownloadFailed() prints as
     * DownloadFailed(error=null), not its key.
     */
    override fun toString(): String {
        return this.name
    }

    companion object {

        /**
         * Takes the nested classes of each group (the second level) and keeps those with an object
         * instance, so Unknown, RemotePushNotificationReceived and every data class are dropped.
         * lazy caches only the Sequence, so the reflective walk runs again on each valueOf or
         * values call. nestedClasses needs kotlin-reflect at runtime.
         */
        private val map: Sequence<PIMSNotification> by lazy {
            PIMSNotification::class.nestedClasses.asSequence()
                .map { it.nestedClasses }
                .flatten()
                .map { it.objectInstance }
                .filterIsInstance<PIMSNotification>()
        }

        /**
         * Returns the first singleton whose key matches ignoring case, so
         * "pimsnotification.cvstokenneeded" gives CVSToken.Needed. Any other key, including a
         * data-class key such as "PIMSNotification.CVSTokenDownloadFailed", yields Unknown.
         */
        fun valueOf(value: String): PIMSNotification {
            return map.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: Unknown
        }

        /**
         * Builds a fresh set from the reflective walk on every call. It holds only the nested
         * singletons, never Unknown or a data-class instance.
         */
        fun values(): Set<PIMSNotification> {
            return map.toSet()
        }
    }

    /**
     * Fallback for valueOf. values never contains it because it sits one level up and has no
     * nested classes.
     */
    object Unknown : PIMSNotification("Unknown")

    sealed class CustomerID(name: String) : PIMSNotification(name) {

        object Needed : CustomerID("PIMSNotification.CustomerIDNeeded")
        object Available : CustomerID("PIMSNotification.CustomerIDAvailable")

        /**
         * Equality depends only on error, so two instances built with a null error are equal.
         */
        data class DownloadFailed(
            val error: PIMSError? = null
        ) : CustomerID("PIMSNotification.CustomerIDDownloadFailed")
    }

    sealed class DeviceActivation(name: String) : PIMSNotification(name) {

        object Needed : DeviceActivation("PIMSNotification.DeviceActivationNeeded")
        object Available : DeviceActivation("PIMSNotification.DeviceActivationAvailable")
        object NotAvailable : DeviceActivation("PIMSNotification.DeviceActivationNotAvailable")

        /**
         * Like the other data-class variants, this is obtained only by constructing it, because
         * valueOf maps its key to Unknown.
         */
        data class Failed(val error: PIMSError? = null) : DeviceActivation("PIMSNotification.DeviceActivationFailed")
    }

    sealed class TrustPhoneNumber(name: String) : PIMSNotification(name) {

        object Needed : TrustPhoneNumber("PIMSNotification.TrustPhoneNumberNeeded")
        object Available : TrustPhoneNumber("PIMSNotification.TrustPhoneNumberAvailable")
        object NotAvailable : TrustPhoneNumber("PIMSNotification.TrustPhoneNumberNotAvailable")
        data class Failed(val error: PIMSError? = null) : TrustPhoneNumber("PIMSNotification.TrustPhoneNumberFailed")
    }

    sealed class UserSession(name: String) : PIMSNotification(name) {

        object Available : UserSession("PIMSNotification.UserSessionAvailable")
        object Unavailable : UserSession("PIMSNotification.UserSessionUnavailable")
        object WillBeUnavailable : UserSession("PIMSNotification.UserSessionWillBeUnavailable")
        object CanBeReleased : UserSession("PIMSNotification.UserSessionCanBeReleased")
    }

    /**
     * Carries the raw push payload. Equality compares the whole map, and valueOf can never return
     * this class.
     */
    data class RemotePushNotificationReceived(val data: Map<String, Any?>) : PIMSNotification("PIMSNotification.RemotePushNotificationReceived")

    sealed class CVSToken(name: String) : PIMSNotification(name) {

        object Needed : CVSToken("PIMSNotification.CVSTokenNeeded")
        object Available : CVSToken("PIMSNotification.CVSTokenAvailable")
        object RefreshNeeded : CVSToken("PIMSNotification.CVSTokenRefreshNeeded")

        data class DownloadFailed(
            val error: PIMSError? = null
        ) : CVSToken("PIMSNotification.CVSTokenDownloadFailed")
    }

    sealed class CEATokenV1(name: String) : PIMSNotification(name) {

        object Needed : CEATokenV1("PIMSNotification.CEAV1TokenNeeded")
        object Available : CEATokenV1("PIMSNotification.CEAV1TokenAvailable")

        data class DownloadFailed(
            val error: PIMSError? = null
        ) : CEATokenV1("PIMSNotification.CEAV1TokenDownloadFailed")
    }

    sealed class CEATokenV2(name: String) : PIMSNotification(name) {

        object Needed : CEATokenV2("PIMSNotification.CEAV2TokenNeeded")
        object Available : CEATokenV2("PIMSNotification.CEAV2TokenAvailable")

        data class DownloadFailed(
            val error: PIMSError? = null
        ) : CEATokenV2("PIMSNotification.CEAV2TokenDownloadFailed")
    }

    sealed class OTPToken(name: String) : PIMSNotification(name) {

        object Needed : OTPToken("PIMSNotification.OTPTokenNeeded")
        object Available : OTPToken("PIMSNotification.OTPTokenAvailable")

        data class DownloadFailed(
            val error: PIMSError? = null
        ) : OTPToken("PIMSNotification.OTPTokenDownloadFailed")
    }

    sealed class RCZToken(name: String) : PIMSNotification(name) {

        object Needed : RCZToken("PIMSNotification.RCZTokenNeeded")
        object Available : RCZToken("PIMSNotification.RCZTokenAvailable")
        object RefreshNeeded : RCZToken("PIMSNotification.RCZTokenRefreshNeeded")

        data class DownloadFailed(val error: PIMSError? = null) : RCZToken("PIMSNotification.RCZTokenDownloadFailed")
    }

    sealed class IDToken(name: String) : PIMSNotification(name) {

        object Needed : IDToken("PIMSNotification.IDTokenNeeded")
        object Available : IDToken("PIMSNotification.IDTokenAvailable")
        object RefreshNeeded : IDToken("PIMSNotification.IDTokenRefreshNeeded")
        data class DownloadFailed(val error: PIMSError? = null) : IDToken("PIMSNotification.IDTokenDownloadFailed")

    }

    sealed class Connectivity(name: String) : PIMSNotification(name) {

        object Available : Connectivity("PIMSNotification.ConnectivityAvailable")
        object NotAvailable : Connectivity("PIMSNotification.ConnectivityNotAvailable")
    }

    sealed class AWSToken(name: String) : PIMSNotification(name) {

        object Needed : AWSToken("PIMSNotification.AWSTokenNeeded")
        object Available : AWSToken("PIMSNotification.AWSTokenAvailable")
        object RefreshNeeded : AWSToken("PIMSNotification.AWSTokenRefreshNeeded")


        data class DownloadFailed(
            val error: PIMSError? = null
        ) : AWSToken("PIMSNotification.AWSTokenDownloadFailed")
    }

    sealed class Privacy(name: String) : PIMSNotification(name) {
        object Needed : Privacy("PIMSNotification.PrivacyNeeded")
        object Available : Privacy("PIMSNotification.PrivacyAvailable")
        data class Failed(val error: PIMSError? = null) : Privacy(("PIMSNotification.PrivacyFailed"))
    }

    sealed class CarData(name: String) : PIMSNotification(name) {
        object Needed : CarData("PIMSNotification.CarDataNeeded")
        object Available : CarData("PIMSNotification.CarDataAvailable")
        data class Failed(val error: PIMSError? = null) : CarData("PIMSNotification.CarDataFailed")
    }

    sealed class UserVin(name: String) : PIMSNotification(name) {
        object Updated : UserVin("PIMSNotification.UserVinUpdated")
    }

    /**
     * message is the same string handed to the base class as name, so it always equals name.
     */
    sealed class SendMonitoringMessage(val message: String) : PIMSNotification(message) {
        /**
         * Equality and the generated toString depend only on value. The base toString is not used
         * here.
         */
        data class Send(val value: String? = null) : SendMonitoringMessage("PIMSNotificationSendMonitoringMessage")
    }

    sealed class RemoteCallback(name: String) : PIMSNotification(name) {

        object Needed : RemoteCallback("PIMSNotification.RemoteCallbackNeeded")
        object Available : RemoteCallback("PIMSNotification.RemoteCallbackAvailable")
        /**
         * As with the other Failed variants, the error defaults to null, so a failure can be
         * reported without a PIMSError.
         */
        data class Failed(val error: PIMSError? = null) : RemoteCallback("PIMSNotification.RemoteCallbackFailed")

    }
}
