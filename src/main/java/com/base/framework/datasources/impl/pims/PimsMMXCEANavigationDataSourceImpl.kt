/*
 * Wraps three PIMS vehicle requests (coordinates, privacy and destination) as suspend functions
 * that return ResultEvent. Each one suspends with suspendCancellableCoroutine, sends a key and
 * parameter map through pims.get or pims.set, and resumes from the callback. The callback re-reads
 * the raw response into a typed PimsResponse and checks its status to choose Success or Failure.
 * Only the privacy request first checks the Bluetooth permission against the injected context.
 */
package com.base.framework.datasources.impl.pims

import android.content.Context
import com.base.data.datasources.pims.PimsMMXCEANavigationDataSource
import com.base.domain.entities.ResultEvent
import com.base.framework.datasources.impl.pims.models.Coordinates
import com.base.framework.datasources.impl.pims.models.Destination
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.Privacy
import com.base.utils.BluetoothPermissionHelper
import com.base.utils.isPimsSuccess
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obreno.pims.pims.PIMSInterface
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class PimsMMXCEANavigationDataSourceImpl(private val context: Context, private val pims: PIMSInterface) : PimsMMXCEANavigationDataSource {

    override suspend fun getCoordinates(location: String): ResultEvent<Coordinates>  = suspendCancellableCoroutine { continuation ->
        pims.get("pims.vehicle.coordinate", hashMapOf("extensionInformation" to location)) { response ->
            val object_raw = Gson().toJson(response)
            // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
            // builds a Coordinates result instead of a generic map.
            val type = object : TypeToken<PimsResponse<Coordinates>>() {}.type
            val test_auto = Gson().fromJson<PimsResponse<Coordinates>?>(object_raw, type) as PimsResponse<Coordinates>
            // isPimsSuccess decides the branch; on success the result is returned as is, with no
            // null check here.
            if (test_auto.status.isPimsSuccess()) {
                continuation.resume(
                    ResultEvent.Success(test_auto.result)
                )
            }else{
                // resume returns Unit, which is non-null, so the elvis fallback runs only when
                // error is null and the continuation is resumed exactly once.
                test_auto.error?.run {
                    continuation.resume(ResultEvent.Failure(this.code, this.label))
                } ?: continuation.resume(ResultEvent.Failure(code = null, message = "PIMS returned a non-success status without error details"))
            }
        }
    }

    override suspend fun getPrivacy(vin: String?): ResultEvent<String> =  suspendCancellableCoroutine { continuation ->
        if (BluetoothPermissionHelper.hasBluetoothPermission(context)) {
            // The vin may be null; it is passed into the map unchanged before pimsParameters is
            // applied.
            pims.get("pims.vehicle.privacy", hashMapOf("vin" to vin).pimsParameters()) { response ->
                val object_raw = Gson().toJson(response)
                val type = object : TypeToken<PimsResponse<Privacy>>() {}.type
                val test_auto = Gson().fromJson<PimsResponse<Privacy>?>(object_raw, type) as PimsResponse<Privacy>
                if (test_auto.status.isPimsSuccess()) {
                    // The privacy value is lowercased before it is returned, and is empty when
                    // PIMS gives none.
                    continuation.resume(
                        ResultEvent.Success(
                            test_auto.result.privacy?.lowercase().orEmpty()
                        )
                    )
                } else {
                    // As in getCoordinates, let yields Unit after resuming, so the fallback
                    // Failure is used only when no error object came back.
                    test_auto.error?.let {
                        continuation.resume(ResultEvent.Failure(it.code, it.label))
                    } ?: continuation.resume(ResultEvent.Failure(code = null, message = "PIMS returned a non-success status without error details"))
                }
            }
        } else {
            // Without the permission, PIMS is never called and the coroutine resumes at once with
            // this fixed Failure.
            continuation.resume(
                ResultEvent.Failure(
                    2341,
                    "Bluetooth Permission error"
                )
            )
        }
    }

    override suspend fun sendDestination(vin: String?, latitude: Double, longitude: Double, address: String?, preserve: Boolean): ResultEvent<String> = suspendCancellableCoroutine{ continuation ->
        val map = hashMapOf("action" to "coordinate", "vin" to vin, "location" to hashMapOf("latitude" to latitude, "longitude" to longitude, "address" to address), "preserve" to preserve)
        pims.set("pims.vehicle.destination", map.pimsParameters()) { response ->
            val object_raw = Gson().toJson(response)
            val type = object : TypeToken<PimsResponse<Destination>>(){}.type
            val test_auto = Gson().fromJson<PimsResponse<Destination>?>(object_raw, type) as PimsResponse<Destination>
            if (test_auto.status.isPimsSuccess()) {
                // The destination's own status field is lowercased, so a status of SENT is
                // returned as sent, and a missing status is returned as an empty string.
                continuation.resume(ResultEvent.Success(
                    test_auto.result.status?.lowercase().orEmpty()
                ))
            }else{
                test_auto.error?.run {
                    continuation.resume(ResultEvent.Failure(this.code, this.label))
                } ?: continuation.resume(ResultEvent.Failure(code = null, message = "PIMS returned a non-success status without error details"))
            }
        }
    }


}
