/*
 * Adapts a callback-based PIMS SDK into suspend functions for SDK setup, vehicle Bluetooth
 * services, VIN selection, account and token operations. Most public methods build a parameter
 * map, pass it to a PIMS get, set or initialize call, and suspend in suspendCancellableCoroutine
 * until the SDK callback resumes them. The callback either runs one of the private parse helpers
 * or hands the continuation and this data source to a dedicated response handler. The parse
 * helpers strip the echoed request, round-trip the map through Gson into a PimsResponse, and map
 * its status and error into ResultEvent or Result. Beyond the PIMS instance, the only collaborator
 * is the shared-preference source, read for the GDPR flag when Bluetooth services start or stop.
 */
package com.base.authentication.framework.datasources.impl

import com.base.authentication.data.datasources.PimsAuthentManagerDataSource
import com.base.authentication.data.datasources.RefreshTokenDataSource
import com.base.authentication.domain.entities.Tokens
import com.base.data.datasources.SharedPreferenceDataSource
import com.base.domain.entities.ResultEvent
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.pimsParameters
import com.base.framework.network.AbstractErrorEvent
import com.base.utils.Result
import com.base.utils.isPimsSuccess
import com.base.utils.SubError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obreno.pims.pims.PIMSInterface
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.Serializable
import kotlin.coroutines.resume

/**
 * Implements both the PIMS authentication contract and the token-refresh contract over the same
 * PIMSInterface instance that performs login.
 */
class PimsAuthentManagerDataSourceImpl(
    private val pims: PIMSInterface,
    private val sharedPreferenceDataSource: SharedPreferenceDataSource,
) : PimsAuthentManagerDataSource, RefreshTokenDataSource {

    // region PIMS SETUP
    override suspend fun configurePimsSdk(pimsParams : HashMap<String, Serializable>): ResultEvent<Unit> {
        // No cancellation handler is registered, so cancelling the caller does not stop the PIMS
        // request; when the callback fires later, resuming the already cancelled continuation is
        // ignored. Each wrapper below follows this pattern.
        return suspendCancellableCoroutine { continuation ->

            pims.set("pims.sdk.configuration", pimsParams,
                { response -> continuation.resume(parsePIMSResponse<Unit>(response)) })
        }
    }

    override suspend fun initializePimsSdk(pimsParams : HashMap<String, Serializable>): ResultEvent<Unit> {
        // Initialization goes through pims.initialize rather than a keyed set, but it resolves
        // through the same generic parser with a Unit payload.
        return suspendCancellableCoroutine { continuation ->

            pims.initialize(pimsParams, { response -> continuation.resume(parsePIMSResponse<Unit>(response)) })
        }
    }
    // endregion

    // region Bluetooth Services
    override suspend fun startAllBluetoothServices(vin: String?): Result<Unit> {
        // The request carries a one-element vins list whose gdpr flag is read from preferences at
        // call time, so a preference change applies on the next start or stop; a null vin stays a
        // null entry in the map.
        return suspendCancellableCoroutine { continuation ->
            val vins = arrayListOf(hashMapOf(
                    "vin" to vin,
                    "gdpr" to sharedPreferenceDataSource.isOnlyLastTripEnable(),
                ))
            val params = hashMapOf(
                "action" to "start",
                "service" to "bluetooth",
                "vins" to vins
            )

            // Bluetooth and vehicle calls resolve to Result rather than ResultEvent, through the
            // parser variant that keeps only the error code and label.
            pims.set(
                "pims.vehicle.service",
                params,
                { response -> continuation.resume(parsePIMSResponseInResultFormat<Unit>(response)) }
            )
        }
    }

    override suspend fun stopAllBluetoothServices(vin: String?): Result<Unit> {
        // Mirrors startAllBluetoothServices with action "stop"; the two request shapes differ only
        // in that value and should be kept in step.
        return suspendCancellableCoroutine { continuation ->
            val vins = arrayListOf(hashMapOf(
                    "vin" to vin,
                    "gdpr" to sharedPreferenceDataSource.isOnlyLastTripEnable()
                ))
            val params = hashMapOf(
                "action" to "stop",
                "service" to "bluetooth",
                "vins" to vins
            )

            pims.set(
                "pims.vehicle.service",
                params,
                { response -> continuation.resume(parsePIMSResponseInResultFormat<Unit>(response)) }
            )
        }
    }
    // endregion

    // region Vehicle
    override suspend fun setSelectedVin(vin: String?): Result<Unit> {
        return suspendCancellableCoroutine { continuation ->
            val params = mapOf(
                "vin" to vin
            )

            // Unlike the other calls, this map is passed through the pimsParameters extension
            // before it reaches PIMS.
            pims.set(
                "pims.vehicle.vin",
                params.pimsParameters(),
                { response -> continuation.resume(parsePIMSResponseInResultFormat<Unit>(response)) }
            )
        }
    }
    // endregion

    // region Authentication
    override suspend fun getUserEmail(): ResultEvent<String> {
        return suspendCancellableCoroutine { continuation ->
            val params = hashMapOf(
                "actionType" to "basic",
                "type" to "username",
            )

            // The payload is read as a string map and reduced to its "username" entry. A success
            // result of {"username":"jdoe"} gives Success("jdoe"), while a success without that
            // key gives Success("") rather than a failure.
            pims.get(
                "pims.authentication.account",
                params,
                { response -> continuation.resume(parsePIMSResponse<Map<String, String>, String>(response) { it["username"] ?: "" }) }
            )
        }
    }

    override suspend fun authenticateUser(): ResultEvent<Unit> {
        return suspendCancellableCoroutine { continuation ->
            val params = hashMapOf(
                "action" to "login"
            )

            // Login, account creation, logout, password update and login update all share the
            // "pims.authentication.user" key and differ only by the action value.
            pims.set(
                "pims.authentication.user",
                params,
                { response -> continuation.resume(parsePIMSResponse<Unit>(response)) }
            )
        }
    }

    override suspend fun createAccount(): ResultEvent<Unit> {
        return suspendCancellableCoroutine { continuation ->
            val params = hashMapOf(
                "action" to "createAccount"
            )

            pims.set(
                "pims.authentication.user",
                params,
                { response -> continuation.resume(parsePIMSResponse<Unit>(response)) }
            )
        }
    }

    override suspend fun getCVSToken(): ResultEvent<String> {
        return suspendCancellableCoroutine { continuation ->
            val params = hashMapOf(
                "action" to "get",
                "type" to "CVS",
            )

            // Although the action is "get", the response goes to TokenRefreshResponseHandler, the
            // handler also used by refreshIdToken and refreshCVSToken; it receives this data
            // source along with the continuation.
            pims.get(
                "pims.authentication.token",
                params,
                TokenRefreshResponseHandler(continuation, this)
            )
        }
    }

    override suspend fun logout(): ResultEvent<Unit> {
        return suspendCancellableCoroutine { continuation ->
            val params = hashMapOf(
                "action" to "logout"
            )

            pims.set(
                "pims.authentication.user",
                params,
                { response -> continuation.resume(parsePIMSResponse<Unit>(response)) }
            )
        }
    }

    override suspend fun getIDToken(): ResultEvent<String> {
        return suspendCancellableCoroutine { continuation ->
            val params = hashMapOf(
                "action" to "get",
                "type" to "IDToken",
            )

            // Only this token request uses GetIdTokenResponseHandler; the refresh variant of the
            // same token type uses the refresh handler.
            pims.get(
                "pims.authentication.token",
                params,
                GetIdTokenResponseHandler(continuation, this)
            )
        }
    }

    override suspend fun refreshIdToken(): ResultEvent<String> {
        return suspendCancellableCoroutine { continuation ->
            val params = hashMapOf(
                "action" to "refresh",
                "type" to "IDToken",
            )

            pims.get(
                "pims.authentication.token",
                params,
                TokenRefreshResponseHandler(continuation, this)
            )
        }
    }

    /**
     * The request has no parameters. The continuation is typed with a nullable payload to fit the
     * handler, and the final cast only narrows the static type, since generic arguments are erased
     * at run time.
     */
    override suspend fun getTrustedPhoneNumber(): ResultEvent<String> {
        // PIMS only succeeds with a non-blank "phoneNumber" (a blank one fails as noTrustNumber).
        return suspendCancellableCoroutine<ResultEvent<String?>> { continuation ->
            pims.get(
                "pims.authentication.trustedphonenumber",
                null,
                GetTrustedPhoneNumberResponseHandler(continuation, this)
            )
        } as ResultEvent<String>
    }

    /**
     * Queries the account key with actionType "strong", as isDeviceActivated does, yet yields the
     * handler's String payload rather than a Boolean.
     */
    override suspend fun isAccountLocked(): ResultEvent<String> {
        return suspendCancellableCoroutine { continuation ->
            val params = hashMapOf(
                "actionType" to "strong",
                "type" to "isAccountBlocked",
            )

            pims.get(
                "pims.authentication.account",
                params,
                IsAccountLockedResponseHandler(continuation, this)
            )
        }
    }

    override suspend fun isDeviceActivated(): ResultEvent<Boolean> {
        return suspendCancellableCoroutine { continuation ->
            val params = hashMapOf(
                "actionType" to "strong",
                "type" to "isDeviceActivated",
            )

            pims.get(
                "pims.authentication.account",
                params,
                DeviceActivatedResponseHandler(continuation, this)
            )
        }
    }

    /**
     * The tokens argument is not read. A fresh CVS token is fetched and returned as the third
     * Tokens field, with the other two set to null.
     */
    override suspend fun refreshToken(tokens: Tokens): ResultEvent<Tokens> {
        when (val result = refreshCVSToken()) {
            is ResultEvent.Success -> {
                // A success carrying a null value becomes ERROR_UNEXPECTED rather than a Tokens
                // without an access token.
                val accessToken = result.value ?: return ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED)
                return ResultEvent.Success(
                    Tokens(null, null, accessToken)
                )
            }

            is ResultEvent.Failure -> {
                // The failure is rebuilt for the Tokens result type, carrying the same code,
                // label, throwable and subError as the CVS refresh failure.
                return ResultEvent.Failure(
                    errorCode = result.errorCode,
                    errorLabel = result.errorLabel,
                    throwable = result.throwable,
                    subError = result.subError
                )
            }
        }
    }

    /**
     * Only refreshToken calls this, which is why it stays private and outside the data source
     * contract.
     */
    private suspend fun refreshCVSToken(): ResultEvent<String> {
        return suspendCancellableCoroutine { continuation ->
            val params = hashMapOf(
                "action" to "refresh",
                "type" to "CVS",
            )

            pims.get(
                "pims.authentication.token",
                params,
                TokenRefreshResponseHandler(continuation, this)
            )
        }
    }

    override suspend fun updatePassword(): ResultEvent<Unit> {
        return suspendCancellableCoroutine { continuation ->
            val params = hashMapOf(
                "action" to "updatePassword"
            )

            pims.set(
                "pims.authentication.user",
                params,
                { response -> continuation.resume(parsePIMSResponse<Unit>(response)) }
            )
        }
    }

    override suspend fun updateLogin(): ResultEvent<Unit> {
        return suspendCancellableCoroutine { continuation ->
            val params = hashMapOf(
                "action" to "updateLogin"
            )

            pims.set(
                "pims.authentication.user",
                params,
                { response -> continuation.resume(parsePIMSResponse<Unit>(response)) }
            )
        }
    }

    override fun releasePims() {
        // Runs synchronously on the caller's thread and reports no result.
        pims.release()
    }

    override suspend fun resetContractForVehicle(vin: String): ResultEvent<Unit> {
        return suspendCancellableCoroutine { continuation ->
            MyMLogger.d("Sending of remove property")

            // This is the only request whose map is typed HashMap<String,String>; it targets
            // "pims.subscription.vehicle" with the removeProperty action for the given vin.
            val params = HashMap<String,String>()
            params["action"] = "removeProperty"
            params["vin"] = vin

            pims.set(
                "pims.subscription.vehicle",
                params,
                { response -> continuation.resume(parsePIMSResponse<Unit>(response)) }
            )
        }
    }

    // The echoed request "parameters" are dropped before the response is deserialized
    private inline fun <reified T> parsePIMSResponse(response: Map<String, Any>): ResultEvent<T> {
        // T must be reified so the anonymous TypeToken captures PimsResponse<T> with its real type
        // argument, and that is why the function is inline. Removing "parameters" first keeps the
        // echoed request's contents out of deserialization.
        return try {
            val formattedData = response.toMutableMap().apply {
                remove("parameters")
            }.let {
                // The map is round-tripped through JSON so that Gson can bind it to the typed
                // response model; a new Gson instance is built on each call.
                Gson().toJson(it)
            }
            val responseType = object : TypeToken<PimsResponse<T>>() {}.type
            // The when has only an else branch and serves to bind parsedResponse.
            return when (val parsedResponse =
                Gson().fromJson<Any>(formattedData, responseType) as PimsResponse<T>) {
                else -> {
                    if (parsedResponse.status.isPimsSuccess()) {
                        ResultEvent.Success(parsedResponse.result)
                    } else {
                        // A non-success status maps the response error's code, label and sub-code
                        // into the failure; without an error object the result is Failure(-1,
                        // "PIMS Response cannot be determined").
                        parsedResponse.error?.let { error -> ResultEvent.Failure(error.code, error.label, subError = SubError(error.subCode?.code, error.subCode?.label)) } ?: ResultEvent.Failure(
                            -1,
                            "PIMS Response cannot be determined"
                        )
                    }
                }
            }
        } catch (throwable: Exception) {
            // Any Exception from serialization, deserialization or the cast is logged and turned
            // into a -1 failure carrying its message, so the continuation is still resumed.
            MyMLogger.e(throwable, throwable.message)
            ResultEvent.Failure(-1, "Parse PIMS Response failed : ${throwable.message}")
        }
    }

    /**
     * Uses the same pipeline as the single-type parser, but a success passes the decoded result
     * through transform, so the wire type T can differ from the returned type V, as in
     * getUserEmail.
     */
    private inline fun <reified T, V> parsePIMSResponse(
        response: Map<String, Any>,
        transform: ((T) -> V)
    ): ResultEvent<V>  {
        return try {
            val formattedData = response.toMutableMap().apply {
                remove("parameters")
            }.let {
                Gson().toJson(it)
            }
            val responseType = object : TypeToken<PimsResponse<T>>() {}.type
            return when (val parsedResponse =
                Gson().fromJson<Any>(formattedData, responseType) as PimsResponse<T>) {
                else -> {
                    if (parsedResponse.status.isPimsSuccess()) {
                        // transform runs inside the try, so an exception it throws also becomes a
                        // -1 parse failure.
                        ResultEvent.Success(transform(parsedResponse.result))
                    } else {
                        parsedResponse.error?.let { error -> ResultEvent.Failure(error.code, error.label, subError = SubError(error.subCode?.code, error.subCode?.label)) } ?: ResultEvent.Failure(
                            -1,
                            "PIMS Response cannot be determined"
                        )
                    }
                }
            }
        } catch (throwable: Exception) {
            MyMLogger.e(throwable, throwable.message)
            ResultEvent.Failure(-1, "Parse PIMS Response failed : ${throwable.message}")
        }
    }
    // endregion

    private inline fun <reified T> parsePIMSResponseInResultFormat(response: Map<String, Any>): Result<T> {
        // Produces Result instead of ResultEvent for the Bluetooth and VIN calls; errors keep only
        // the code and label, so any sub-code from PIMS is dropped here.
        val result = try {
            val formattedData = response.toMutableMap().apply {
                remove("parameters")
            }.let {
                Gson().toJson(it)
            }
            val responseType = object : TypeToken<PimsResponse<T>>() {}.type
            when (val parsedResponse =
                Gson().fromJson<Any>(formattedData, responseType) as PimsResponse<T>) {
                else -> {
                    if (parsedResponse.status.isPimsSuccess()) {
                        Result.Success(parsedResponse.result)
                    } else {
                        parsedResponse.error?.let { error -> Result.Failure(error.code, error.label) }
                            ?: Result.Failure(-1, "PIMS Response cannot be determined")
                    }
                }
            }
        } catch (throwable: Exception) {
            MyMLogger.e(throwable, throwable.message)
                Result.Failure(-1, "Parse PIMS Response failed : ${throwable.message}")
        }
        return result
    }
}
