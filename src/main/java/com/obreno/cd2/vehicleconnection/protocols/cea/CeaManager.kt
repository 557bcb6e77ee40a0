/*
 * Connects the app to in-car head units through the CarEasyApps library and turns its
 * listener-based API into success and failure lambdas. discover builds one DeviceFactory and
 * starts discovery. When a smart-apps device appears, factoryCallback starts a chain: it reads the
 * UIN car data, reports the connection, gets a token and opens a session if none is open, then
 * reads the VIN and reports the device as available. The other methods each send one request to a
 * device that has already been found: configuration, navigation through one shared navigation
 * component, privacy, trips, and raw signal get, set and subscribe. Device answers pass through
 * validateValueResponse, which turns applicative error codes into VCError values, and parseTrip
 * turns flat trip maps into VCTrip objects.
 */
package com.obreno.cd2.vehicleconnection.protocols.cea

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obreno.cd2.careasyapps.CarEasyApps
import com.obreno.cd2.careasyapps.CeaBrand
import com.obreno.cd2.careasyapps.CeaCapability
import com.obreno.cd2.careasyapps.CeaDeviceFactoryError
import com.obreno.cd2.careasyapps.CeaEnvironment
import com.obreno.cd2.careasyapps.CeaError
import com.obreno.cd2.careasyapps.ICallbackListener
import com.obreno.cd2.careasyapps.devices.Altran.AltranDevice
import com.obreno.cd2.careasyapps.devices.CeaDevice
import com.obreno.cd2.careasyapps.devices.CeaDeviceAppearedSessionStatus
import com.obreno.cd2.careasyapps.devices.CeaDeviceType
import com.obreno.cd2.careasyapps.devices.DeviceFactory
import com.obreno.cd2.careasyapps.devices.IDeviceFactoryCallback
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaHarmanDevice
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSpsDevice
import com.obreno.cd2.careasyapps.devices.SmartApps.HarmanSoftwareType
import com.obreno.cd2.careasyapps_navigation_component.CarEasyAppsNavigationComponent
import com.obreno.cd2.vehicleconnection.callbacks.internal.CeaCallback
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.VCNavigationLocation
import com.obreno.cd2.vehicleconnection.model.VCNavigationStatus
import com.obreno.cd2.vehicleconnection.model.VCPosition
import com.obreno.cd2.vehicleconnection.model.VCPrivacy
import com.obreno.cd2.vehicleconnection.model.VCProtocol
import com.obreno.cd2.vehicleconnection.model.VCSendNavigationStatus
import com.obreno.cd2.vehicleconnection.model.VCTrip
import com.obreno.cd2.vehicleconnection.model.VCTripType
import com.obreno.cd2.vehicleconnection.utils.Constants
import com.obreno.cd2.vehicleconnection.utils.VCCarComponent
import com.obreno.cd2.vehicleconnection.utils.toCeaNavigationLocation
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.ReplaceWith
import org.json.JSONArray
import org.json.JSONObject

internal class CeaManager(private val context: Context,
                          private val carEasyApps: CarEasyApps,
                          private val carComponent: VCCarComponent) : ICeaManager {

    companion object {
        /**
         * Passed as the second constructor argument when createIpCapability builds the "IP"
         * capability by reflection.
         */
        private const val NETWORK_TRANSPORT_CAPABILITY_ORDINAL = 9393
        /**
         * Boolean application meta-data key read in discover to choose between the IP capability
         * and SMART_APPS.
         */
        private const val KEY_NETWORK_TRANSPORT_METADATA = "com.obreno.cd2.vehicleconnection.NETWORK_TRANSPORT"

        private const val CEANavigationCeaErrorCode = 30600

        /**
         * Non-Harman devices support multiguidance only when their identification is one of these
         * four NAC types; Harman devices are checked by software type instead.
         */
        private val multiguidanceAvailableDevices = arrayOf(CeaDeviceType.NAC_DEVICE_WAVE_4,
                                                            CeaDeviceType.NAC_DEVICE_WAVE_4_2,
                                                            CeaDeviceType.NAC_DEVICE_WAVE_4_2_2,
														    CeaDeviceType.NAC_DEVICE_WAVE_4_2_3)
    }

    /**
     * Set back to 0 on every discover call.
     */
    var sessionCloseRetries = 0
    /**
     * Receives connection events, errors and found devices from the discovery chain. All calls go
     * through ?., so while it is null these events are dropped without notice.
     */
    internal var ceaCallback: CeaCallback? = null
    /**
     * Created once, on the first discover call, and reused by every later call. The brand,
     * environment and capability of that first call stay in effect for the factory's lifetime.
     */
    private var factory: DeviceFactory? = null
    /**
     * Allows exactly one token refresh after openSession fails with code 406 or 407. It is set
     * before the retry and cleared when a session opens or connectivity comes back, so a second
     * 406 or 407 in a row is reported as an error.
     */
    private var isRetrying = false
    /**
     * Counts how many of the three configureSmartapps settings have been answered or skipped;
     * success fires only when the count reaches 3.
     */
    private var configureResponseCount = 0
    /**
     * Makes sure configureSmartapps reports failure once, on the first error, and blocks success
     * after any error.
     */
    private var configureFailed = false
    /**
     * Receives discovery results from the factory and starts the connection flow for each device
     * that appears.
     */
    private val factoryCallback = object : IDeviceFactoryCallback {
        // Attaches the shared deviceCallback to the device, then starts the UIN, token, session
        // and VIN chain, reporting onDeviceConnected along the way.
        override fun onSmartAppsDeviceFound(device: CeaSmartAppsDevice, sessionStatus: CeaDeviceAppearedSessionStatus?) {
            PIMSLogger.v("factoryCallback.onSmartAppsDeviceFound: ")
            PIMSLogger.v("device: $device")
            PIMSLogger.v("session status: $sessionStatus")
            device.setDeviceCallback(deviceCallback)
            getCarData(device, true)
        }

        // Altran devices skip the car-data and session chain and go straight to the callback; the
        // device is asserted non-null with !!.
        override fun onAltranDeviceFound(device: AltranDevice?, sessionStatus: CeaDeviceAppearedSessionStatus?) {
            PIMSLogger.v("factoryCallback.onAltranDeviceFound: ")
            PIMSLogger.v("device: $device")
            PIMSLogger.v("session status: $sessionStatus")
            ceaCallback?.onAltranDevice(device!!)

        }

        // Factory errors are wrapped with their code and message and sent to ceaCallback, not to
        // any discover lambda.
        override fun onError(error: CeaDeviceFactoryError) {
            PIMSLogger.v("factoryCallback.onError: ")
            PIMSLogger.v("error: $error")
            ceaCallback?.onError(VCError.CeaError(error.code, error.message))
        }
    }
    /**
     * Built from this manager and attached to each smart-apps device as it is found.
     */
    private val deviceCallback = DeviceCallback(this)
    /**
     * One instance is shared by all navigation calls, and each call points it at its device first,
     * so a call's target is whichever device was set last.
     */
    private val navigationComponent = CarEasyAppsNavigationComponent()
    /**
     * Pattern for trip timestamps that carry a literal 'Z' suffix; init sets its time zone to UTC
     * so those times are read as UTC and not as the device's local time.
     */
    private val ceaDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT)

    init {
        ceaDateFormat.timeZone = TimeZone.getTimeZone("UTC")
    }

    override fun setCallback(callback: CeaCallback) {
        PIMSLogger.v("setCallback:")
        ceaCallback = callback
    }

    /**
     * Creates the factory only if none exists yet, resets sessionCloseRetries, then starts
     * discovery. success and failure go to RestartDiscoverCallback, not to the factory callback.
     */
    override fun discover(brand: CeaBrand, environment: CeaEnvironment, success: () -> Unit, failure: (VCError) -> Unit) {
        PIMSLogger.v("discover: ")
        PIMSLogger.v("brand: $brand")
        PIMSLogger.v("environment: $environment")
        if (factory == null) {
            PIMSLogger.v("loading NetworkTransport meta-data")
            // If reading the meta-data throws for any reason, the value falls back to false and
            // SMART_APPS is used.
            val networkTransport = try {
                context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                        .metaData.getBoolean(KEY_NETWORK_TRANSPORT_METADATA, false)
            } catch (e: Exception) {
                PIMSLogger.v("exception NetworkTransport meta-data: ${e.message}")
                false
            }
            PIMSLogger.v("NetworkTransport: $networkTransport")
            val capability = if (networkTransport) {
                createIpCapability()
            } else {
                CeaCapability.SMART_APPS
            }
            factory = carEasyApps.getCeaDeviceFactory(environment,
                capability,
                brand,
                factoryCallback)
        }
        sessionCloseRetries = 0
        // The ?: branch runs only when the factory is still null, so FactoryError here means the
        // factory could not be created.
        factory?.discover(RestartDiscoverCallback(success, failure))
                ?: failure(VCError.FactoryError)
    }

    /**
     * Builds a capability through the first declared constructor of CeaCapability, made accessible
     * and called with the name "IP" and the ordinal constant. Any exception during this falls back
     * to SMART_APPS, so discovery always gets a capability.
     */
    private fun createIpCapability(): CeaCapability {
        return try {
            CeaCapability::class.java.declaredConstructors.first().let {
                it.isAccessible = true
                it.newInstance("IP", NETWORK_TRANSPORT_CAPABILITY_ORDINAL) as CeaCapability
            }
        } catch(e: Exception) {
            PIMSLogger.v("exception: $e")
            CeaCapability.SMART_APPS
        }
    }

    /**
     * Unlike discover, this never creates a factory: it fails with FactoryError if discover has
     * not set one up yet, and it leaves sessionCloseRetries unchanged.
     */
    override fun restartDiscover(success: () -> Unit, failure: (VCError) -> Unit) {
        PIMSLogger.v("restartDiscover: ")
        factory?.discover(RestartDiscoverCallback(success, failure)) ?:
                failure(VCError.FactoryError)
    }

    /**
     * With no factory there is no discovery to stop, so success is called at once.
     */
    override fun stopDiscover(success: () -> Unit, failure: (VCError) -> Unit) {
        PIMSLogger.v("stopDiscover: ")
        factory?.stopDiscover(StopDiscoverCallback(success, failure)) ?:
            success()
    }

    /**
     * Passes false to discardDevice and succeeds at once when no factory exists. disconnectAltran
     * uses the other discardDevice overload, which takes no flag.
     */
    override fun disconnectCea(device: CeaSmartAppsDevice, success: () -> Unit, failure: (VCError) -> Unit) {
        PIMSLogger.v("disconnectCea: ")
        PIMSLogger.v("device: $device")
        factory?.discardDevice(device, false, DisconnectCeaCallback(success, failure)) ?:
                success()
    }

    override fun disconnectAltran(device: AltranDevice, success: () -> Unit, failure: (VCError) -> Unit) {
        PIMSLogger.v("disconnectAltran: ")
        PIMSLogger.v("device: $device")
        factory?.discardDevice(device, DisconnectAltranCallback(success, failure)) ?:
                success()
    }

    /**
     * Reads the UIN signal, whose value is a JSON object of string pairs. When notifyConnected is
     * true it reports onDeviceConnected with that map. It then asks whether a session is open:
     * with no session it fetches a token and opens one; with a session it goes straight to the
     * VIN. openSession calls it again with notifyConnected false so the connection is not reported
     * twice.
     */
    internal fun getCarData(device: CeaDevice, notifyConnected: Boolean) {
        PIMSLogger.v("getCarData: ")
        device.get("CEA.VehicleData.Configuration.UIN", object : ICallbackListener {
            override fun result(device: CeaDevice, data: Map<Any, Any>) {
                PIMSLogger.v("getCarData.result: ")
                PIMSLogger.v("device: $device")
                PIMSLogger.v("data: $data")
                val carData = validateValueResponse(data, "CEA.VehicleData.Configuration.UIN")
                if (carData is VCError) {
                    ceaCallback?.onError(carData)
                } else if (carData is String) {
                    try {
                        if (notifyConnected) {
                            val type = object : TypeToken<Map<String, String>>() {}.type
                            val carDataMap = Gson().fromJson<Map<String, String>>(carData, type)
                            val protocolVersion = device.ceaConnection.deviceIdentification.protocolVersion
                            val deviceType = getType(device)
                            ceaCallback?.onDeviceConnected(device, deviceType, protocolVersion, carDataMap)
                        }
                        (device as CeaSmartAppsDevice).isSessionOpened { sessionStatus ->
                            when (sessionStatus) {
                                CeaDeviceAppearedSessionStatus.WITH_NO_SESSION -> getToken(device, carData)
                                CeaDeviceAppearedSessionStatus.WITH_SESSION -> getVin(device)
                            }
                        }
                    } catch (t: Throwable) {
                        PIMSLogger.v(t)
                        ceaCallback?.onError(VCError.NoValueReceivedError("CEA.VehicleData.Configuration.UIN"))
                    }
                } else {
                    ceaCallback?.onError(VCError.NoValueReceivedError("CEA.VehicleData.Configuration.UIN"))
                }
            }

            override fun error(device: CeaDevice, error: CeaError) {
                PIMSLogger.v("getCarData.error: ")
                PIMSLogger.v("device: $device")
                PIMSLogger.v("error: $error")
                ceaCallback?.onError(VCError.CeaError(error.code, error.message))
            }
        })
    }

    /**
     * Waits for internet connectivity after the token fetch failed with code 2202. Events with
     * isConnected false are ignored. The first true event clears isRetrying, retries getToken with
     * the same car data, and unsubscribes.
     */
    private fun subscribeInternetConnectivity(device: CeaDevice, carData: String) {
        PIMSLogger.v("subscribeInternetConnectivity: ")
        carComponent.subscribeConnectivyChanges { isConnected ->
            PIMSLogger.v("onInternetConnectivityChanged: ")
            PIMSLogger.v("isConnected: $isConnected")
            if (isConnected) {
                isRetrying = false
                getToken(device, carData)
                carComponent.unsubscribeConnectivyChanges()
            }
        }
    }

    /**
     * Asks carComponent for a session token for this device's UIN and car data, then opens a
     * session with it. Harman and SPS devices use token type 2; all others use type 1, and
     * openSession uses the same split when it clears the token.
     */
    fun getToken(device: CeaDevice, carData: String) {
        PIMSLogger.v("getToken: ")
        PIMSLogger.v("carData: $carData")
        val typeCdc = if (device is CeaHarmanDevice || device is CeaSpsDevice) 2 else 1
        carComponent.getToken(device.uin,
                carData,
                typeCdc,
                { token ->
                    PIMSLogger.v("getToken.onSuccess: ")
                    PIMSLogger.v("token: <redacted>")
                    openSession(device, token)
                },
                { error ->
                    PIMSLogger.v("getToken.onFailure: ")
                    PIMSLogger.v("error: $error")
                    // Code 2202 does not fail the chain: the token is requested again once
                    // connectivity returns. Any other failure becomes a TokenError, with code 0
                    // when the error is null.
                    if (error?.code == 2202) {
                        subscribeInternetConnectivity(device, carData)
                    } else {
                        ceaCallback?.onError(VCError.TokenError(error?.code ?: 0, error?.message))
                    }
                })
    }

    /**
     * Opens a session with the token. On success it clears isRetrying and reads the VIN.
     */
    private fun openSession(device: CeaDevice, token: String) {
        PIMSLogger.v("openSession: ")
        PIMSLogger.v("token: <redacted>")
        device.openSession(token, object : ICallbackListener {
            override fun result(device: CeaDevice, data: Map<Any, Any>?) {
                PIMSLogger.v("openSession.result: ")
                PIMSLogger.v("device: $device")
                PIMSLogger.v("data: $data")
                isRetrying = false
                getVin(device)
            }

            override fun error(device: CeaDevice, error: CeaError) {
                PIMSLogger.v("openSession.error: ")
                PIMSLogger.v("device: $device")
                PIMSLogger.v("error: $error")
                // On the first 406 or 407, the stored token for this device type is cleared and
                // the chain restarts from getCarData with notifyConnected false, so a fresh token
                // is fetched. A repeat 406 or 407 while isRetrying is still set, or any other
                // code, goes to onError.
                if (!isRetrying && arrayOf(406, 407).contains(error.code)) {
                    isRetrying = true
                    val typeCdc = if (device is CeaHarmanDevice || device is CeaSpsDevice) 2 else 1
                    carComponent.clearToken(typeCdc)
                    getCarData(device, false)
                } else {
                    ceaCallback?.onError(VCError.CeaError(error.code, error.message))
                }
            }
        })
    }

    /**
     * Last step of the connection chain: a String VIN leads to onDeviceAvailable with the device
     * type and protocol version. Any listener error is reported as NoVinError, whatever its code.
     */
    private fun getVin(device: CeaDevice) {
        PIMSLogger.v("getVin: ")
        device.get("CEA.Configuration.VIN", object : ICallbackListener {
            override fun result(device: CeaDevice, data: Map<Any, Any>) {
                PIMSLogger.v("getVin.result: ")
                PIMSLogger.v("device: $device")
                PIMSLogger.v("data: $data")
                val vin = validateValueResponse(data, "CEA.Configuration.VIN")
                if (vin is VCError) {
                    ceaCallback?.onError(vin)
                } else if (vin is String) {
                    val protocolVersion = device.ceaConnection.deviceIdentification.protocolVersion
                    val type = getType(device)
                    ceaCallback?.onDeviceAvailable(device, vin, type, protocolVersion)
                } else {
                    ceaCallback?.onError(VCError.NoValueReceivedError("CEA.Configuration.VIN"))
                }
            }

            override fun error(device: CeaDevice, error: CeaError) {
                PIMSLogger.v("getVin.error: ")
                PIMSLogger.v("device: $device")
                PIMSLogger.v("error: $error")
                ceaCallback?.onError(VCError.NoVinError(VCProtocol.CEA))
            }
        })
    }

    /**
     * Maps the device identification to a family label. For example, NAC_DEVICE_WAVE_4_2 gives
     * "NAC", AIO_2021 gives "AIO_RCC", and any type not listed gives "UNKNOWN".
     */
    private fun getType(device: CeaDevice): String {
        return when (device.ceaConnection.deviceIdentification) {
            CeaDeviceType.NAC_DEVICE,
            CeaDeviceType.NAC_DEVICE_WAVE_31,
            CeaDeviceType.NAC_DEVICE_WAVE_4,
            CeaDeviceType.NAC_DEVICE_WAVE_4_2,
            CeaDeviceType.NAC_DEVICE_WAVE_4_2_2,
            CeaDeviceType.NAC_DEVICE_WAVE_4_2_3,
            CeaDeviceType.NAC_DEVICE_B0 -> "NAC"
            CeaDeviceType.RCC_DEVICE,
            CeaDeviceType.RCC_DEVICE_WAVE_31,
            CeaDeviceType.RCC_DEVICE_1_1_2 -> "RCC"
            CeaDeviceType.RCE_DEVICE,
            CeaDeviceType.RCE_DEVICE_2 -> "RCE"
            CeaDeviceType.AIO_NAC -> "AIO_NAC"
            CeaDeviceType.AIO_2021,
            CeaDeviceType.AIO_RCC -> "AIO_RCC"
            CeaDeviceType.HARMAN_DEVICE_N2_1,
            CeaDeviceType.HARMAN_DEVICE_N3_0,
            CeaDeviceType.HARMAN_DEVICE -> "HARMAN"
            CeaDeviceType.SPS -> "SPS"
            else -> "UNKNOWN"
        }
    }

    /**
     * Sends up to three settings, each with value 1, and reports once for the whole set. A flag
     * that is false counts as already answered, so success fires on the answer that brings the
     * count to 3. Example: activate=true, positionRecording=false, clearTrips=true gives 1 after
     * the skip; the two answers then bring it to 2 and then 3, and success fires. The first error
     * calls failure; later answers do not call success or failure again.
     */
    override fun configureSmartapps(device: CeaSmartAppsDevice,
                                    activate: Boolean,
                                    positionRecording: Boolean,
                                    clearTrips: Boolean,
                                    success: () -> Unit,
                                    failure: (VCError) -> Unit) {
        PIMSLogger.v("configureSmartapps: ")
        PIMSLogger.v("activate: $activate")
        PIMSLogger.v("positionRecording: $positionRecording")
        PIMSLogger.v("clearTrips: $clearTrips")
        // The counter and the failure flag are instance fields, reset here for each call and
        // shared by all three listeners.
        configureResponseCount = 0
        configureFailed = false

        if (activate) {
            device.set("CEA.SmartApps.activate", 1,
                object : ICallbackListener {
                    override fun result(device: CeaDevice, data: Map<Any, Any>) {
                        PIMSLogger.v("configureSmartapps.activate.result: ")
                        PIMSLogger.v("device: $device")
                        PIMSLogger.v("data: $data")
                        configureResponseCount++
                        if (!configureFailed && configureResponseCount == 3) {
                            success()
                        }
                    }

                    override fun error(device: CeaDevice, error: CeaError) {
                        PIMSLogger.v("configureSmartapps.activate.error: ")
                        PIMSLogger.v("device: $device")
                        PIMSLogger.v("error: $error")
                        configureResponseCount++
                        if (!configureFailed) {
                            configureFailed = true
                            failure(VCError.CeaError(error.code, error.message))
                        }
                    }
                })
        } else {
            configureResponseCount++
        }
        if (positionRecording) {
            device.set("CEA.SmartApps.PositionRecording", 1,
                object : ICallbackListener {
                    override fun result(device: CeaDevice, data: Map<Any, Any>) {
                        PIMSLogger.v("configureSmartapps.positionRecording.result: ")
                        PIMSLogger.v("device: $device")
                        PIMSLogger.v("data: $data")
                        configureResponseCount++
                        if (!configureFailed && configureResponseCount == 3) {
                            success()
                        }
                    }

                    override fun error(device: CeaDevice, error: CeaError) {
                        PIMSLogger.v("configureSmartapps.positionRecording.error: ")
                        PIMSLogger.v("device: $device")
                        PIMSLogger.v("error: $error")
                        configureResponseCount++
                        if (!configureFailed) {
                            configureFailed = true
                            failure(VCError.CeaError(error.code, error.message))
                        }
                    }
                })
        } else {
            configureResponseCount++
        }
        if (clearTrips) {
            device.set("CEA.SmartApps.ClearTrip", 1,
                object : ICallbackListener {
                    override fun result(device: CeaDevice, data: Map<Any, Any>) {
                        PIMSLogger.v("configureSmartapps.clearTrips.result: ")
                        PIMSLogger.v("device: $device")
                        PIMSLogger.v("data: $data")
                        configureResponseCount++
                        if (!configureFailed && configureResponseCount == 3) {
                            success()
                        }
                    }

                    override fun error(device: CeaDevice, error: CeaError) {
                        PIMSLogger.v("configureSmartapps.clearTrips.error: ")
                        PIMSLogger.v("device: $device")
                        PIMSLogger.v("error: $error")
                        configureResponseCount++
                        if (!configureFailed) {
                            configureFailed = true
                            failure(VCError.CeaError(error.code, error.message))
                        }
                    }
                })
        } else {
            configureResponseCount++
        }
    }

    @Deprecated(message = "Deprecated, will be removed in future versions",
                replaceWith = ReplaceWith("sendDestinationFromIntent(device,intent,success,failure)"))
    /**
     * Older variant that passes preserve and reports VCNavigationStatus; the variant below drops
     * preserve and reports VCSendNavigationStatus.
     */
    override fun sendDestinationFromIntent(device: CeaSmartAppsDevice,
                                           intent: Intent,
                                           preserve: Boolean,
                                           success: (VCNavigationLocation, VCNavigationStatus) -> Unit,
                                           failure: (VCError) -> Unit) {
        PIMSLogger.v("sendDestinationFromIntent: ")
        PIMSLogger.v("intent: $intent")
        PIMSLogger.v("preserve: $preserve")
        navigationComponent.setDevice(device, false)
        navigationComponent.sendDestinationFromIntent(intent, preserve, SendDestinationFromIntentCallback(success, failure))
    }

    override fun sendDestinationFromIntent(device: CeaSmartAppsDevice,
                                           intent: Intent,
                                           success: (VCNavigationLocation, VCSendNavigationStatus) -> Unit,
                                           failure: (VCError) -> Unit) {
        PIMSLogger.v("sendDestinationFromIntent: ")
        PIMSLogger.v("intent: $intent")
        navigationComponent.setDevice(device, false)
        navigationComponent.sendDestinationFromIntent(intent, SendDestinationFromIntentSendStatusCallback(success, failure))
    }

    @Deprecated(message = "Deprecated, will be removed in future versions",
                replaceWith = ReplaceWith("sendDestinationFromText(device,text,success,failure)"))
    override fun sendDestinationFromText(device: CeaSmartAppsDevice,
                                         text: String,
                                         preserve: Boolean,
                                         success: (VCNavigationLocation, VCNavigationStatus) -> Unit,
                                         failure: (VCError) -> Unit) {
        PIMSLogger.v("sendDestinationFromIntent: ")
        PIMSLogger.v("text: $text")
        PIMSLogger.v("preserve: $preserve")
        navigationComponent.setDevice(device, false)
        navigationComponent.sendDestinationFromText(text, preserve, SendDestinationFromTextCallback(success, failure))
    }

    override fun sendDestinationFromText(device: CeaSmartAppsDevice,
                                         text: String,
                                         success: (VCNavigationLocation, VCSendNavigationStatus) -> Unit,
                                         failure: (VCError) -> Unit) {
        PIMSLogger.v("sendDestinationFromIntent: ")
        PIMSLogger.v("text: $text")
        navigationComponent.setDevice(device, false)
        navigationComponent.sendDestinationFromText(text, SendDestinationFromTextSendStatusCallback(success, failure))
    }

    /**
     * Converts the location to the library's own location type before sending it to the device
     * that was just set.
     */
    override fun sendDestination(device: CeaSmartAppsDevice,
                                 location: VCNavigationLocation,
                                 success: (VCSendNavigationStatus) -> Unit,
                                 failure: (VCError) -> Unit) {
        PIMSLogger.v("sendDestination: ")
        PIMSLogger.v("location: $location")
        navigationComponent.setDevice(device, false)
        navigationComponent.sendDestination(location.toCeaNavigationLocation(), SendDestinationCallback(success, failure))
    }

    /**
     * Resolves coordinates locally through the navigation component and does not need a device.
     */
    override fun getCoordinatesFromIntent(intent: Intent,
                                          success: (VCNavigationLocation) -> Unit,
                                          failure: (VCError) -> Unit) {
        PIMSLogger.v("getCoordinatesFromIntent: ")
        PIMSLogger.v("intent: $intent")
        navigationComponent.getCoordinatesFromIntent(intent, CoordinatesFromIntentCallback(success, failure))
    }

    override fun getCoordinatesFromText(text: String,
                                        success: (VCNavigationLocation) -> Unit,
                                        failure: (VCError) -> Unit) {
        PIMSLogger.v("getCoordinatesFromIntent: ")
        PIMSLogger.v("text: $text")
        navigationComponent.getCoordinatesFromText(text, CoordinatesFromTextCallback(success, failure))
    }

    /**
     * Copies latitude, longitude and address into a VCNavigationLocation. A null suggestion is
     * passed on as null, not as a failure.
     */
    override fun getSuggestedDestination(result: (VCNavigationLocation?) -> Unit) {
        PIMSLogger.v("getSuggestedDestination: ")
        navigationComponent.getSuggestedDestination { location ->
            PIMSLogger.v("getSuggestedDestination.result: ")
            PIMSLogger.v("location: $location")
            location?.let { l ->
                result(VCNavigationLocation(l.latitude, l.longitude, l.address))
            } ?: result(null)
        }
    }

    /**
     * Maps the privacy code 0 to FULL_PRIVATE, 1 to GEOLOCATION_PRIVATE and 2 to NONE. Any other
     * value, including a raw map returned when the signal is absent, yields NoValueReceivedError.
     */
    override fun getPrivacy(device: CeaSmartAppsDevice, success: (VCPrivacy) -> Unit, failure: (VCError) -> Unit) {
        PIMSLogger.v("getPrivacy: ")
        device.get("CEA.Configuration.Privacy", object : ICallbackListener {
            override fun result(device: CeaDevice, data: Map<Any, Any>) {
                PIMSLogger.v("getPrivacy.result: ")
                PIMSLogger.v("device: $device")
                PIMSLogger.v("data: $data")
                val privacyCode = validateValueResponse(data, "CEA.Configuration.Privacy")
                if (privacyCode is VCError) {
                    failure(privacyCode)
                } else {
                    val privacy = when (privacyCode) {
                        0 -> VCPrivacy.FULL_PRIVATE
                        1 -> VCPrivacy.GEOLOCATION_PRIVATE
                        2 -> VCPrivacy.NONE
                        else -> null
                    }
                    privacy?.let {
                        success(privacy)
                    } ?: failure(VCError.NoValueReceivedError("CEA.Configuration.Privacy"))
                }
            }

            override fun error(device: CeaDevice, error: CeaError) {
                PIMSLogger.v("getPrivacy.error: ")
                PIMSLogger.v("device: $device")
                PIMSLogger.v("error: $error")
                failure(VCError.CeaError(error.code, error.message))
            }
        })
    }

    /**
     * Public form of the UIN read: it returns the parsed string map and does not report a
     * connection, check the session or fetch a token.
     */
    override fun getCarData(device: CeaSmartAppsDevice, success: (Map<String, String>) -> Unit, failure: (VCError) -> Unit) {
        PIMSLogger.v("getCarData: ")
        device.get("CEA.VehicleData.Configuration.UIN", object : ICallbackListener {
            override fun result(device: CeaDevice, data: Map<Any, Any>) {
                PIMSLogger.v("getCarData.result: ")
                PIMSLogger.v("device: $device")
                PIMSLogger.v("data: $data")
                val carData = validateValueResponse(data, "CEA.VehicleData.Configuration.UIN")
                if (carData is VCError) {
                    failure(carData)
                } else if (carData is String) {
                    try {
                        val type = object : TypeToken<Map<String, String>>() {}.type
                        val carDataMap = Gson().fromJson<Map<String, String>>(carData, type)
                        success(carDataMap)
                    } catch (t: Throwable) {
                        PIMSLogger.v(t)
                        failure(VCError.NoValueReceivedError("CEA.VehicleData.Configuration.UIN"))
                    }
                } else {
                    failure(VCError.NoValueReceivedError("CEA.VehicleData.Configuration.UIN"))
                }
            }

            override fun error(device: CeaDevice, error: CeaError) {
                PIMSLogger.v("getCarData.error: ")
                PIMSLogger.v("device: $device")
                PIMSLogger.v("error: $error")
                failure(VCError.CeaError(error.code, error.message))
            }
        })
    }

    /**
     * Passes this manager to the subscription callback together with the lambdas.
     */
    override fun subscribeTrips(device: CeaSmartAppsDevice, success: () -> Unit, result: (VCTrip) -> Unit, failure: (VCError) -> Unit) {
        PIMSLogger.v("subscribeTrips: ")
        device.subscribe("CEA.SmartApps.CurrentTrip",
            SubscribeTripsCallback(success, this, result, failure))
    }

    /**
     * Expects the stored trip as a map under its signal key and parses it as a STORED trip.
     * Without such a map, an applicative error from validateValueResponse is reported if one is
     * present, and NoValueReceivedError otherwise. A value under the key that is not a map also
     * gives NoValueReceivedError.
     */
    override fun getStoredTrip(device: CeaSmartAppsDevice, result: (VCTrip) -> Unit, failure: (VCError) -> Unit) {
        PIMSLogger.v("getStoredTrip: ")
        device.get("CEA.SmartApps.StoredTrip", object : ICallbackListener {
            override fun result(device: CeaDevice, data: Map<Any, Any>) {
                PIMSLogger.v("getStoredTrip.result: ")
                PIMSLogger.v("device: $device")
                PIMSLogger.v("data: $data")
                val trip = data["CEA.SmartApps.StoredTrip"] as? Map<String, Any>
                trip?.let { ceaTrip ->
                    result(parseTrip(ceaTrip, VCTripType.STORED))
                } ?: failure(validateValueResponse(data, "CEA.SmartApps.StoredTrip") as? VCError
                        ?: VCError.NoValueReceivedError("CEA.SmartApps.StoredTrip"))
            }

            override fun error(device: CeaDevice, error: CeaError) {
                PIMSLogger.v("getStoredTrip.error: ")
                PIMSLogger.v("device: $device")
                PIMSLogger.v("error: $error")
                failure(VCError.CeaError(error.code, error.message))
            }
        })
    }

    /**
     * Acknowledges a trip by setting the AckTrip signal to its trip number.
     */
    override fun ackTrip(device: CeaSmartAppsDevice, tripNumber: Int, success: (Boolean) -> Unit, failure: (VCError) -> Unit) {
        PIMSLogger.v("ackTrip: ")
        PIMSLogger.v("tripNumber: $tripNumber")
        device.set("CEA.SmartApps.AckTrip", tripNumber,
            AckTripCallback(success, failure))
    }

    /**
     * Reads the device's trip count and leaves the rest of the work to FixTripsStuckListener,
     * which is given this manager, the device and the last trip number.
     */
    override fun fixTripsStuck(device: CeaSmartAppsDevice, lastTripNumber: Int, onUpdate: () -> Unit, onFinish: () -> Unit, onFailure: () -> Unit) {
        PIMSLogger.v("fixTripsStuck: ")
        PIMSLogger.v("tripNumber: $lastTripNumber")
        device.get("CEA.SmartApps.TripCount",
            FixTripsStuckListener(onFinish, onUpdate, this, device, lastTripNumber, onFailure))
    }

    /**
     * Acknowledges tripNumber, passing onFinish to the success callback. If the acknowledgement
     * fails, it calls itself with the next trip number, so failures move forward one trip at a
     * time.
     */
    internal fun fixTripsStuckAck(device: CeaSmartAppsDevice, tripNumber: Int, onFinish: () -> Unit) {
        PIMSLogger.v("fixTripsStuckAck: ")
        PIMSLogger.v("tripNumber: $tripNumber")
        ackTrip(device, tripNumber, FixTripsStuckAckCallback(onFinish, this, device, tripNumber)) { error ->
            PIMSLogger.v("fixTripsStuckAck.failure: ")
            PIMSLogger.v("error: $error")
            fixTripsStuckAck(device, tripNumber + 1, onFinish)
        }
    }

    /**
     * Classifies a device answer in three cases. The signal's value is returned when the signal
     * key is present. Otherwise a known ApplicativeErrorCode string becomes its VCError, and an
     * unknown code becomes NoValueReceivedError carrying that code. For example, a map holding
     * only ApplicativeErrorCode AEC1007 gives PhoneCallInProgress. Callers tell an error from a
     * value with an is VCError check.
     */
    internal fun validateValueResponse(data: Map<Any, Any>, signal: String): Any? {
        return if (data.containsKey(signal)) {
            data[signal]
        } else if (data.containsKey("ApplicativeErrorCode")) {
            when (val errorCode = data["ApplicativeErrorCode"] as? String) {
                Constants.ApplicativeErrorCodes.AEC0003 -> {
                    VCError.InvalidParameterError(signal)
                }
                Constants.ApplicativeErrorCodes.AEC1001 -> {
                    VCError.MediaNoExistingSource
                }
                Constants.ApplicativeErrorCodes.AEC1002 -> {
                    VCError.MediaFrequencyOutOfBounds
                }
                Constants.ApplicativeErrorCodes.AEC1003 -> {
                    VCError.MediaUnknownSid
                }
                Constants.ApplicativeErrorCodes.AEC1004 -> {
                    VCError.MediaInvalidBand
                }
                Constants.ApplicativeErrorCodes.AEC1005 -> {
                    VCError.MediaMemoryOutOfBounds
                }
                Constants.ApplicativeErrorCodes.AEC1006 -> {
                    VCError.MediaMemoryNotUsed
                }
                Constants.ApplicativeErrorCodes.AEC1007 -> {
                    VCError.PhoneCallInProgress
                }
                Constants.ApplicativeErrorCodes.AEC1008 -> {
                    VCError.VRInProgress
                }
                else -> {
                    VCError.NoValueReceivedError(signal, errorCode)
                }
            }
        } else {
            // Neither the signal nor an error code: the raw response is handed back
            data
        }
    }

    /**
     * Reads flat dotted keys from the trip map. Each field is null when it is missing or of a
     * different runtime type than the as? cast expects, so an Int field sent as a Long or Double
     * becomes null. Several Int fields are widened to Long for VCTrip.
     */
    internal fun parseTrip(ceaTrip: Map<String,Any>, type: VCTripType): VCTrip {
        val number = ceaTrip["CEA.SmartApps.TripNumber"] as? Int
        val privacy = ceaTrip["CEA.SmartApps.Privacy"] as? Int
        val fuel = ceaTrip["CEA.SmartApps.TripFuelConsumption"] as? Int
        val autonomy = ceaTrip["CEA.VehicleData.Engine.FuelAutonomy"] as? Int
        val otherEnergyConsumption = ceaTrip["CEA.VehicleData.Engine.OtherEnergyConsumption"] as? Int
        val otherEnergyDistance = ceaTrip["CEA.VehicleData.Engine.OtherEnergyDistance"] as? Int
        val otherEnergyAutonomy = ceaTrip["CEA.VehicleData.Engine.OtherEnergyAutonomy"] as? Int
        val otherEnergyLevel = ceaTrip["CEA.VehicleData.Engine.OtherEnergyLevel"] as? Int
        val otherEnergyType = ceaTrip["CEA.VehicleData.Engine.OtherEnergyType"] as? Int
        val nextMaintenance = ceaTrip["CEA.VehicleData.Maintenance.DaysForNextMaintenance"] as? Int
        val fuelLevel = ceaTrip["CEA.VehicleData.Maintenance.FuelLevel"] as? Int
        val kmBeforeNextMaintenance = ceaTrip["CEA.VehicleData.Maintenance.KMBeforeNextMaintenance"] as? Int
        val maintenanceExceed = ceaTrip["CEA.VehicleData.Maintenance.MaintenanceExceed"] as? Boolean
        val maintenanceAlert = ceaTrip["CEA.VehicleData.Maintenance.MiscAlerts"] as? String

        // Start and end are read from the GPS.Current sub-keys under TripStart and TripEnd.
        val start = parsePosition(ceaTrip, "CEA.SmartApps.TripStart", "GPS", "Current")
        val end = parsePosition(ceaTrip, "CEA.SmartApps.TripEnd", "GPS", "Current")
        // The end address is read separately from TripEnd.Address keys.
        val address = parseAddress(ceaTrip)

        // These four fields use keys without the CEA prefix; batteryTripMileage must already be a
        // Float to be kept.
        val batteryAutonomy = ceaTrip["engine.batteryAutonomy"] as? Int
        val batteryTripMileage = ceaTrip["engine.batteryTripMileage"] as? Float
        val maintenanceKMExceed = ceaTrip["smartApps.maintenanceKMExceed"] as? Boolean
        val userID = ceaTrip["technical.userID"] as? String

        return VCTrip(number, privacy, fuel?.toLong(),
            autonomy?.toLong(), otherEnergyConsumption?.toLong(),
            otherEnergyDistance?.toLong(), otherEnergyAutonomy?.toLong(),
            otherEnergyLevel, otherEnergyType, batteryAutonomy?.toLong(), batteryTripMileage, maintenanceKMExceed, userID,
            nextMaintenance?.toLong(), fuelLevel, kmBeforeNextMaintenance?.toLong(),
            maintenanceExceed, address, start, end, type,
            maintenanceAlert)
    }

    /**
     * Builds keys from the three prefixes. For example, a TripStart call reads latitude from
     * "CEA.SmartApps.TripStart.GPS.Current.latitude", quality from
     * "CEA.SmartApps.TripStart.GPS.Quality", and mileage and time from keys directly under
     * "CEA.SmartApps.TripStart".
     */
    private fun parsePosition(ceaTrip: Map<String,Any>, prefix1: String = "", prefix2: String = "", prefix3: String = ""): VCPosition {
        val altitude = ceaTrip["$prefix1.$prefix2.$prefix3.altitude"] as? Int
        val latitude = ceaTrip["$prefix1.$prefix2.$prefix3.latitude"] as? Int
        val longitude = ceaTrip["$prefix1.$prefix2.$prefix3.longitude"] as? Int
        val city = ceaTrip["$prefix1.$prefix2.$prefix3.city"] as? String
        val country = ceaTrip["$prefix1.$prefix2.$prefix3.country"] as? String
        val intersection = ceaTrip["$prefix1.$prefix2.$prefix3.intersection"] as? String
        val number = ceaTrip["$prefix1.$prefix2.$prefix3.number"] as? String
        val postalCode = ceaTrip["$prefix1.$prefix2.$prefix3.postal_code"] as? String
        val street = ceaTrip["$prefix1.$prefix2.$prefix3.street"] as? String
        val quality = ceaTrip["$prefix1.$prefix2.Quality"] as? Int
        // The raw mileage is divided by 10, so a stored 12345 becomes 1234.5.
        val mileage = (ceaTrip["$prefix1.Mileage"] as? Int)?.let { mileage ->
            mileage / 10.0f
        }
        val time = ceaTrip["$prefix1.Time"] as? String
        // A missing or malformed time makes parse throw, and the catch turns that into a null
        // date.
        return VCPosition(altitude, city, country, intersection, latitude,
            longitude, number, postalCode, street, quality,
            mileage, try { ceaDateFormat.parse(time) } catch (e: Exception) { null })
    }
    /**
     * Fills only the nine address fields of VCPosition from the TripEnd.Address keys; quality,
     * mileage and time are not passed.
     */
    private fun parseAddress(ceaTrip: Map<String,Any>): VCPosition {
        val altitude = ceaTrip["CEA.SmartApps.TripEnd.Address.altitude"] as? Int
        val latitude = ceaTrip["CEA.SmartApps.TripEnd.Address.latitude"] as? Int
        val longitude = ceaTrip["CEA.SmartApps.TripEnd.Address.longitude"] as? Int
        val city = ceaTrip["CEA.SmartApps.TripEnd.Address.city"] as? String
        val country = ceaTrip["CEA.SmartApps.TripEnd.Address.country"] as? String
        val intersection = ceaTrip["CEA.SmartApps.TripEnd.Address.intersection"] as? String
        val number = ceaTrip["CEA.SmartApps.TripEnd.Address.number"] as? String
        val postalCode = ceaTrip["CEA.SmartApps.TripEnd.Address.postal_code"] as? String
        val street = ceaTrip["CEA.SmartApps.TripEnd.Address.street"] as? String
        return VCPosition(altitude, city, country, intersection, latitude,
            longitude, number, postalCode, street)
    }

    /**
     * Checks the runtime type of data so that the matching device.set overload is chosen. Types
     * other than the seven listed fail at once with InvalidParameterError and are never sent to
     * the device. An answer is a success unless validateValueResponse returns a VCError.
     */
    override fun setSignal(signal: String, data: Any, device: CeaSmartAppsDevice, success: () -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.v("setSignal: ")
        PIMSLogger.v("signal: $signal")
        PIMSLogger.v("value: $data")
        val listener = object : ICallbackListener {
            override fun result(device: CeaDevice, data: Map<Any, Any>) {
                PIMSLogger.v("setSignal.result")
                PIMSLogger.v("data: $data")
                val r = validateValueResponse(data, signal)
                if (r is VCError) {
                    error(r)
                } else {
                    success()
                }
            }

            override fun error(device: CeaDevice, error: CeaError) {
                PIMSLogger.v("setSignal.error")
                PIMSLogger.v("error: $error")
                error(VCError.CeaError(error.code, error.message))
            }
        }
        when (data) {
            is Int -> {
                device.set(signal, data, listener)
            }
            is Float -> {
                device.set(signal, data, listener)
            }
            is Boolean -> {
                device.set(signal, data, listener)
            }
            is String -> {
                device.set(signal, data, listener)
            }
            is ByteArray -> {
                device.set(signal, data, listener)
            }
            is JSONArray -> {
                device.set(signal, data, listener)
            }
            is JSONObject -> {
                device.set(signal, data, listener)
            }
            else -> {
                error(VCError.InvalidParameterError("Invalid value [$data] for setting signal [$signal]"))
            }
        }
    }

    /**
     * Returns whatever validateValueResponse produces; when the answer has neither the signal nor
     * an error code, the whole raw map is passed to result.
     */
    override fun getSignal(signal: String, device: CeaSmartAppsDevice, result: (Any?) -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.v("getSignal: ")
        PIMSLogger.v("signal: $signal")
        device.get(signal, object : ICallbackListener {
            override fun result(device: CeaDevice, data: Map<Any, Any>) {
                PIMSLogger.v("getSignal.result")
                PIMSLogger.v("data: $data")
                val r = validateValueResponse(data, signal)
                if (r is VCError) {
                    error(r)
                } else {
                    result(r)
                }
            }

            override fun error(device: CeaDevice, error: CeaError) {
                PIMSLogger.v("getSignal.error")
                PIMSLogger.v("error: $error")
                error(VCError.CeaError(error.code, error.message))
            }
        })
    }

    /**
     * Passes this manager to the subscription callback along with the signal name.
     */
    override fun subscribeSignal(signal: String, device: CeaSmartAppsDevice, success: () -> Unit, result: (Any?) -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.v("subscribeSignal: ")
        PIMSLogger.v("signal: $signal")
        device.subscribe(signal, SubscribeSignalCallback(success, this, signal, error, result))
    }

    override fun unsubscribeSignal(signal: String, device: CeaSmartAppsDevice, success: () -> Unit, error: (VCError) -> Unit) {
        PIMSLogger.v("unsubscribeSignal: ")
        PIMSLogger.v("signal: $signal")
        device.unsubscribe(signal, UnsubscribeSignalCallback(success, error))
    }

    /**
     * Harman devices qualify only with HIGH software type; every other device qualifies only if
     * its identification is in multiguidanceAvailableDevices.
     */
    override fun isMultiguidanceAvailable(device: CeaSmartAppsDevice): Boolean {
        PIMSLogger.v("isMultiguidanceAvailable: ")
        return when (device) {
            is CeaHarmanDevice -> {
                device.softwareType == HarmanSoftwareType.HIGH
            }
            else -> {
                multiguidanceAvailableDevices.contains(device.deviceIdentification)
            }
        }
    }
}
