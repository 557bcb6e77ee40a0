package com.obreno.cd2.careasyapps.devices;

import com.obreno.cd2.careasyapps.CeaCapability;
import com.obreno.cd2.careasyapps.CeaConnection;
import com.obreno.cd2.careasyapps.GetSmartAppsDeviceCallback;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice;
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManager;
import com.obreno.cd2.careasyapps.status.CEASDKException;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.net.URI;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide registry of devices keyed by URI, so each URI maps to at most one device at a time.
 */
public final class DeviceManager {

    private static DeviceManager instance;
    private ConcurrentHashMap<URI, Device> ceaDevicesMap = new ConcurrentHashMap<URI, Device>();
    private GetSmartAppsDeviceCallback smartAppsCallback;

    private DeviceManager() {
        PIMSLogger.INSTANCE.v("CeaDeviceManager: Creating a new instance");
    }

    /**
     * Creates the single instance lazily on the first call and returns that same instance
     * afterwards.
     */
    public static DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    public boolean containsThisUri(URI stringURI) {
        return ceaDevicesMap.containsKey(stringURI);
    }


    /**
     * Adds the device to the Internal Cea Devices list.
     *
     * @param deviceParamters        Endpoint of the device to be added to the map
     * @param ceaDeviceBuildParameters To determinate if is need to link it to a remote device
     * @return the new generic device, or null if a device with this endpoint already exists
     */
    public CeaGenericDevice getNewGenericdevice(CeaDeviceParameters deviceParamters, CeaDeviceBuildParameters ceaDeviceBuildParameters) throws CEASDKException {
        // Locking the map makes the check-then-put a single step for callers of this method and
        // releaseDevice; ConcurrentHashMap on its own only makes each individual call atomic.
        synchronized (ceaDevicesMap) {
            CeaGenericDevice newDevice = null;
            // A null result means the URI is already registered, and the existing device is left
            // untouched.
            if (!ceaDevicesMap.containsKey(deviceParamters.getEndpoint().getEndpointURI())) {
                CeaConnection mCeaConnection = new CeaConnection(deviceParamters.getEnvironment(), deviceParamters.getCommManager(), deviceParamters.getLocalAuth(),
                        deviceParamters.getEndpoint(), deviceParamters.getCeaSessionParameters());
                CeaGenericDevice ceaDevice = new CeaGenericDevice(deviceParamters.getEnvironment(), deviceParamters.getApplicationContext(), mCeaConnection,
                        deviceParamters.getCallback(), new CeaSignalsManager(), ceaDeviceBuildParameters);
                // Rechecked after the connection and device are built; if the key is found here,
                // the built device is not stored and null is returned.
                if (!ceaDevicesMap.containsKey(deviceParamters.getEndpoint().getEndpointURI())) {
                    PIMSLogger.INSTANCE.v("getNewGenericdevice: + ");
                    ceaDevicesMap.put(ceaDevice.getURI(), ceaDevice);
                    newDevice = ceaDevice;
                } else {
                    PIMSLogger.INSTANCE.v("getNewGenericdevice: - ");
                }
            }
            return newDevice;
        }
    }

    /**
     * Returns false when nothing is registered under the URI. The removed device is not discarded
     * here.
     */
    public boolean releaseDevice(URI deviceUIQ) {
        synchronized (ceaDevicesMap) {
            if (ceaDevicesMap.containsKey(deviceUIQ)) {
                PIMSLogger.INSTANCE.v("released Device: " + deviceUIQ.toASCIIString());
                ceaDevicesMap.remove(deviceUIQ);
                return true;
            }
            return false;
        }
    }

    /**
     * Only an entry that currently holds a CeaGenericDevice is replaced. An absent URI is only
     * logged, and any other kind of entry is left as it is.
     */
    public void updateDevice(Device aDevice) {
        PIMSLogger.INSTANCE.v("updateDevice: trying to update device");
        if (ceaDevicesMap.containsKey(aDevice.getURI())) {
            if (ceaDevicesMap.get(aDevice.getURI()) instanceof CeaGenericDevice) {
                CeaGenericDevice mDevice = (CeaGenericDevice) ceaDevicesMap.get(aDevice.getURI());
                // The replacement is stored before the old generic device is discarded, so a
                // lookup made after this put gets the new device. The old one is discarded through
                // makeDiscardKeepingConnection, not discard.
                ceaDevicesMap.put(aDevice.getURI(), aDevice);
                mDevice.makeDiscardKeepingConnection();
                // Reported only for a SmartApps replacement, and only when a callback has been
                // set.
                if (aDevice instanceof CeaSmartAppsDevice && smartAppsCallback != null) {
                    PIMSLogger.INSTANCE.v("updateDevice: SmartDevice found, sending by callback");
                    smartAppsCallback.onSmartAppsDeviceFound((CeaSmartAppsDevice) aDevice);
                }
                PIMSLogger.INSTANCE.v("updateDevice: device updated");
            }
        } else {
            PIMSLogger.INSTANCE.v("updateDevice: unable to find URI: " + aDevice.getURI());
        }
    }

    /**
     * Release all the devices that are in the internal List
     */
    public void releaseAllCeaDevices() {
        PIMSLogger.INSTANCE.v("releaseAllDevices: ");
        Device aux;
        // Each device is discarded before the map is cleared. Iteration over a ConcurrentHashMap
        // key set does not throw if the map changes meanwhile.
        for (URI key : ceaDevicesMap.keySet()) {
            aux = ceaDevicesMap.get(key);
            if (aux instanceof CeaDevice && aux != null) {
                ((CeaDevice) aux).discard(null);
            }
        }
        ceaDevicesMap.clear();
    }

    /**
     * Purges the generic devices, then removes and discards every CeaDevice in the internal List.
     *
     * @param aCapability the capability, only logged
     */
    public void releaseAllDevicesWithThisCapability(CeaCapability aCapability) {
        PIMSLogger.INSTANCE.v("releaseAllDevicesWithThisCapability: " + aCapability);
        URI auxUri;
        Device aux;
        purgeGenericDevices();
        for (URI key : ceaDevicesMap.keySet()) {
            auxUri = key;
            aux = ceaDevicesMap.get(key);
            if (aux instanceof CeaDevice && aux != null) {
                PIMSLogger.INSTANCE.v("releaseAllDevicesWithThisCapability: verify " + aux.getURI());
                // Removing entries while iterating a ConcurrentHashMap key set is allowed and
                // raises no ConcurrentModificationException.
                removeDeviceAndDiscardIt(auxUri, (CeaDevice) aux);
            }
        }
    }

    /**
     * Purge all generic devices from the internal devices List
     */
    private void purgeGenericDevices() {
        PIMSLogger.INSTANCE.v("purgeGenericDevices: ");
        URI auxURI;
        Device aux;
        for (URI key : ceaDevicesMap.keySet()) {
            auxURI = key;
            aux = ceaDevicesMap.get(key);
            if (aux instanceof CeaDevice) {
                if (aux instanceof CeaGenericDevice && aux != null) {
                    PIMSLogger.INSTANCE.v("purgeGenericDevices, uri: " + aux.getURI());
                    removeDeviceAndDiscardIt(auxURI, (CeaDevice) aux);
                }
            }
        }
    }

    /**
     * Remove the device with the UIQ given, for it from the Internal CEA Devices Map and Discard.
     *
     * @param auxURI The URI of the device
     * @param aux    The CeaDevice
     */
    private void removeDeviceAndDiscardIt(URI auxURI, CeaDevice aux) {
        PIMSLogger.INSTANCE.v("removeDeviceAndDiscardIt: remove " + auxURI);
        // The entry is removed before the discard, so the map no longer returns the device while
        // it is being discarded.
        ceaDevicesMap.remove(auxURI);
        aux.discard(null);
    }

    /**
     * Check if a SmartApps device with a connected transport is already known,
     * and report it through the callbacks.
     *
     * @param aCompletionCallback notified when such a device is found
     * @param mExtendedCallback   receives the device and its session status
     * @return true if a connected SmartApps device was found
     */
    public boolean checkConnectedDevice(CeaCapability aCapability, ICompletionCallback aCompletionCallback, IExtendedDeviceFactoryCallback mExtendedCallback) {
        // Stops at the first connected SmartApps device. With several, which one is reported
        // depends on ConcurrentHashMap iteration order, which is not defined.
        PIMSLogger.INSTANCE.v("checkConnectedDevice: ");
        Device device;
        CeaDevice aux;
        for (URI key : ceaDevicesMap.keySet()) {
            device = ceaDevicesMap.get(key);
            if (device instanceof CeaDevice && device != null) {
                aux = (CeaDevice) device;
                PIMSLogger.INSTANCE.v("checkConnectedDevice: verify " + aux.getURI());
                if (aux instanceof CeaSmartAppsDevice) {
                    if (aux != null && aux.getCeaConnection() != null && aux.getCeaConnection().isTransportConnected()) {
                        // The completion callback is optional and fires before the extended one.
                        // mExtendedCallback is used without a null check, so it must be non-null
                        // whenever a match exists.
                        if (null != aCompletionCallback) {
                            aCompletionCallback.result();
                        }
                        if (aux.getCeaConnection().isSessionOpened()) {
                            mExtendedCallback.onSmartAppsDeviceFound((CeaSmartAppsDevice) aux, CeaDeviceAppearedSessionStatus.WITH_SESSION);
                        } else {
                            mExtendedCallback.onSmartAppsDeviceFound((CeaSmartAppsDevice) aux, CeaDeviceAppearedSessionStatus.WITH_NO_SESSION);
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Stops discovering on the transport of every device in the internal List.
     */
    protected void stopDiscoverCeaSmartAppsDevices() {
        // SmartApps entries are null-checked along the connection and transport chain. Every other
        // entry must have a non-null connection and transport.
        for (URI key : ceaDevicesMap.keySet()) {
            if (ceaDevicesMap.get(key) instanceof CeaSmartAppsDevice) {
                CeaSmartAppsDevice mCeaDevice = (CeaSmartAppsDevice) ceaDevicesMap.get(key);
                if (mCeaDevice != null && mCeaDevice.getCeaConnection() != null && mCeaDevice.getCeaConnection().getCeaTransport() != null) {
                    mCeaDevice.getCeaConnection().getCeaTransport().stopDiscover(null);
                }
            } else {
                ceaDevicesMap.get(key).getCeaConnection().getCeaTransport().stopDiscover(null);
            }
        }
    }
}
