/*
 * Builds and tracks devices found by a transport's discovery scan, and passes their events to a
 * caller's callback. A caller sets the environment, build parameters, session parameters and
 * package name, then calls discover. discover asks the device manager whether to stop; if not, it
 * releases devices of the same capability and starts the transport scan on a background thread.
 * Each reported endpoint the manager doesn't already hold becomes a new device built from those
 * settings, after which the factory swaps in a fresh transport. Device events pass through a
 * wrapping callback that updates the manager before forwarding, and discarding a device releases
 * it and may restart the scan.
 */
package com.obreno.cd2.careasyapps.devices;

import android.content.Context;

import com.obreno.cd2.careasyapps.CeaBrand;
import com.obreno.cd2.careasyapps.CeaCapability;
import com.obreno.cd2.careasyapps.CeaDeviceFactoryError;
import com.obreno.cd2.careasyapps.CeaEnvironment;
import com.obreno.cd2.careasyapps.CeaError;
import com.obreno.cd2.careasyapps.devices.Altran.AltranDevice;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDeviceBuildParameters;
import com.obreno.cd2.careasyapps.kernel.endpoints.CeaEndpoint;
import com.obreno.cd2.careasyapps.kernel.session.CeaSessionParams;
import com.obreno.cd2.careasyapps.kernel.transport.ITransportCompletionCallback;
import com.obreno.cd2.careasyapps.kernel.transport.ITransportConnectionCallback;
import com.obreno.cd2.careasyapps.kernel.transport.ITransportManager;
import com.obreno.cd2.careasyapps.kernel.transport.TransportFactory;
import com.obreno.cd2.careasyapps.status.CEACommunicationsStatus;
import com.obreno.cd2.careasyapps.status.CEASDKException;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.lang.reflect.Method;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceFactory {

    private static final String ERROR_UIN_NEEDED_FOR_SCAN = "Can't start the discovery process, at least one UIN is needed";
    private static final int DISABLE_TIMER = 0;

    /**
     * Shared singleton registry: it holds built devices by URI, and every method here that builds,
     * updates or releases a device goes through it.
     */
    private DeviceManager manager = DeviceManager.getInstance();
    /**
     * Stays null until the first discovery, and stopDiscover sets it back to null, so the next
     * discover builds a new transport.
     */
    private ITransportManager ceaTransport;
    private CeaDeviceBuildParameters buildParameters;
    private CeaEnvironment environment;
    private CeaSessionParams sessionParameters;
    private String packageName;
    private Context applicationContext;
    private CeaCapability ceaCapability;
    private IExtendedDeviceFactoryCallback ceaDeviceFactoryCallbackListener;
    /**
     * Each constructor sets at most one of customTransportManager, uuid and brand; getCeaTransport
     * checks them in that order to choose how the transport is made.
     */
    private ITransportManager customTransportManager;
    private String uuid;
    private CeaBrand brand;

    private DeviceFactory(CeaCapability capability, Context applicationContext, IDeviceFactoryCallback callback){
        this.ceaCapability = capability;
        // The caller's callback is never stored directly; every event reaches it through the
        // wrapper, which first updates the manager.
        this.ceaDeviceFactoryCallbackListener = getCallback(callback);
        this.customTransportManager = null;
        this.uuid = null;
        this.applicationContext = applicationContext;
    }

    private DeviceFactory(CeaCapability capability, Context applicationContext, ITransportManager customTransportManager, IDeviceFactoryCallback callback){
        this.ceaCapability = capability;
        this.ceaDeviceFactoryCallbackListener = getCallback(callback);
        this.customTransportManager = customTransportManager;
        this.uuid = null;
        this.applicationContext = applicationContext;
    }

    private DeviceFactory(CeaCapability capability, Context applicationContext, String uuid, IDeviceFactoryCallback callback){
        this.ceaCapability = capability;
        this.uuid = uuid;
        this.brand = null;
        this.applicationContext = applicationContext;
        this.ceaDeviceFactoryCallbackListener = getCallback(callback);
        this.customTransportManager = null;
    }

    private DeviceFactory(CeaCapability capability, Context applicationContext, CeaBrand brand, IDeviceFactoryCallback callback){
        this.ceaCapability = capability;
        this.brand = brand;
        this.ceaDeviceFactoryCallbackListener = getCallback(callback);
        this.customTransportManager = null;
        this.uuid = null;
        this.applicationContext = applicationContext;
    }

    /**
     * Both branches end with a new transport that carries transportConnectionCallback; in the else
     * branch the callback is first removed from the old transport, so endpoint events from it no
     * longer reach this factory.
     */
    private void initCeaTransport() {
        PIMSLogger.INSTANCE.v("initCeaTransport: ");
        if (ceaTransport == null) {
            PIMSLogger.INSTANCE.v("initCeaTransport: no previous transport");
            ceaTransport = getCeaTransport();
            ceaTransport.addConnectionCallback(transportConnectionCallback);
        } else {
            PIMSLogger.INSTANCE.v("initCeaTransport: previous transport exists");
            ceaTransport.removeConnectionCallback(transportConnectionCallback);
            // With a custom transport manager, getCeaTransport returns the same instance, so here
            // the callback is removed and added again on one object.
            ceaTransport = getCeaTransport();
            ceaTransport.addConnectionCallback(transportConnectionCallback);
        }
    }

    ITransportConnectionCallback transportConnectionCallback = new ITransportConnectionCallback() {
        @Override
        public void onEndpointFound(CeaEndpoint endpoint) {
            PIMSLogger.INSTANCE.v("onEndpointFound: ");
            tryToBuildNewDeviceIfNeeded(endpoint);
        }

        // Builds a device only for an endpoint URI the manager doesn't hold yet, so repeated
        // reports of the same endpoint are logged and ignored.
        private void tryToBuildNewDeviceIfNeeded(CeaEndpoint endpoint) {
            if(endpoint != null) {
                try {
                    PIMSLogger.INSTANCE.v("tryToBuildNewDeviceIfNeeded: ");
                    CeaGenericDevice device = null;
                    if (!manager.containsThisUri(endpoint.getEndpointURI())) {
                        PIMSLogger.INSTANCE.v("tryToBuildNewDeviceIfNeeded: new device found");
                        // The new device gets the transport that found it; initCeaTransport below
                        // then detaches this callback from that transport and gives the factory a
                        // fresh one, so the device keeps the old transport.
                        ITransportManager localCeaTransport = ceaTransport;
                        CeaDeviceParameters params = new CeaDeviceParameters();
                        params.setEnvironment(getEnvironment());
                        params.setCommManager(localCeaTransport);
                        params.setLocalAuth(packageName);
                        params.setEndpoint(endpoint);
                        params.setCeaSessionParameters(getSessionParameters());
                        params.setCallback(ceaDeviceFactoryCallbackListener);
                        params.setApplicationContext(applicationContext);
                        // buildParameters and the other settings are read now, so they must be set
                        // before discovery finds an endpoint.
                        device = manager.getNewGenericdevice(params, buildParameters);
                        initCeaTransport();
                    } else {
                        PIMSLogger.INSTANCE.v("tryToBuildNewDeviceIfNeeded: device already found");
                    }
                    if (device != null) {
                        // identify runs only when a device was built in this call; if building
                        // throws CEASDKException, the catch only logs it and the caller hears
                        // nothing.
                        device.identify();
                    }
                } catch (CEASDKException e) {
                    PIMSLogger.INSTANCE.v(e, "onEndpointFound: Error while building generic device ");
                }
            }else {
                PIMSLogger.INSTANCE.v("onEndpointFound: Endpoint null o not found");
            }
        }

        @Override
        public void onEndpointDissappeared(List<String> uris) {
            PIMSLogger.INSTANCE.v("onEndpointDissappeared: ");
        }

        @Override
        public void onConnect(CeaEndpoint endpoint) {
            PIMSLogger.INSTANCE.v("onConnect: ");
        }

        @Override
        public void onDisconnect(CeaError error) {
            PIMSLogger.INSTANCE.v("onDisconnect: ");
        }

        // Transport errors reach the wrapped listener with both code and message copied into a
        // factory error.
        @Override
        public void onError(CeaError ceaError) {
            PIMSLogger.INSTANCE.v("onError:" + ceaError.getCode());
            ceaDeviceFactoryCallbackListener.onError(new CeaDeviceFactoryError(ceaError.getCode(), ceaError.getMessage()));
        }
    };

    /**
     * Wraps the caller's callback so that found devices are stored in the manager before the
     * caller sees them, and discarded devices are released before any error is reported.
     */
    private IExtendedDeviceFactoryCallback getCallback(final IDeviceFactoryCallback callback) {
        return new IExtendedDeviceFactoryCallback() {
            @Override
            public void onDiscardThisDevice(CeaDevice ceaDevice, CeaError error) {
                PIMSLogger.INSTANCE.v("onDiscardThisDevice : " + ceaDevice.getCeaConnection().getURI());
                // A device with no endpoint is neither discarded nor reported here.
                if(ceaDevice.getCeaConnection().getCeaEndpoint() != null) {
                    // Whether discovery restarts after the discard depends only on the error code,
                    // and no completion callback is passed.
                    discardDevice(ceaDevice, error.getCode() != 504, null);
                    // A request timeout discards the device without telling the caller; any other
                    // code is reported with its substatuses and a one-item UIN list holding the
                    // endpoint's car data.
                    if(error.getCode() != CEACommunicationsStatus.REQ_TOUT.getCode()) {
                        CeaDeviceFactoryError e = new CeaDeviceFactoryError(error.getCode());
                        e.setSubstatuses(error.getSubstatuses());
                        List<String> listUins = new ArrayList<>();
                        listUins.add(ceaDevice.getCeaConnection().getCeaEndpoint().getCarData());
                        e.setListUins(listUins);
                        PIMSLogger.INSTANCE.d("<<< onError(" + e + ")");
                        callback.onError(e);
                    }
                }
            }

            @Override
            public void onSmartAppsDeviceFound(CeaSmartAppsDevice ceaDevice, CeaDeviceAppearedSessionStatus status) {
                manager.updateDevice(ceaDevice);
                PIMSLogger.INSTANCE.d("<<< onSmartAppsDeviceFound(" + ceaDevice + ", " + status + ")");
                callback.onSmartAppsDeviceFound(ceaDevice, status);
            }

            @Override
            public void onAltranDeviceFound(AltranDevice ceaDevice, CeaDeviceAppearedSessionStatus status) {
                manager.updateDevice(ceaDevice);
                PIMSLogger.INSTANCE.d("<<< onAltranDeviceFound(" + ceaDevice + ", " + status + ")");
                callback.onAltranDeviceFound(ceaDevice, status);
            }

            @Override
            public void onError(CeaDeviceFactoryError e) {
                PIMSLogger.INSTANCE.d("<<< onError(" + e + ")");
                callback.onError(e);
            }
        };
    }

    /**
     * Runs on a new thread and returns at once; results arrive through callback, which may be
     * null.
     */
    public void discardDevice(final CeaDevice ceaDevice, boolean restartDiscover, final ICompletionCallback callback){
        PIMSLogger.INSTANCE.d(">>> device: " + ceaDevice + ", restartDiscover: " + restartDiscover + ", callback: " + callback);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(ceaDevice != null && ceaDevice.getCeaConnection() != null && ceaDevice.getCeaConnection().getURI() != null){
                    // The URI is read before discard, so the manager can still release the entry
                    // after the connection is torn down.
                    final URI uriToDiscard = ceaDevice.getCeaConnection().getURI();
                    ceaDevice.discard(new ICompletionCallback() {
                        @Override
                        public void result() {
                            manager.releaseDevice(uriToDiscard);
                            // Rescanning happens only for SMART_APPS, when the flag is set and a
                            // transport still exists; getTransportCompletionCallback(null) drops
                            // the scan's own result and error.
                            if(ceaCapability == CeaCapability.SMART_APPS && restartDiscover && ceaTransport != null) {
                                PIMSLogger.INSTANCE.v("run: rebuilding transport for factory");
                                ceaTransport.discover(getTransportCompletionCallback(null));
                            }
                            if (callback != null) {
                                PIMSLogger.INSTANCE.d("<<< result()");
                                callback.result();
                            }
                        }

                        // If the device discard fails, the manager still holds the device, because
                        // releaseDevice runs only on success.
                        @Override
                        public void error(CeaDeviceFactoryError deviceFactoryError) {
                            if (callback != null) {
                                PIMSLogger.INSTANCE.d("<<< error(" + deviceFactoryError + ")");
                                callback.error(deviceFactoryError);
                            }
                        }
                    });
                } else {
                    // A device without a connection or URI has nothing to discard, so this counts
                    // as success.
                    if (callback != null) {
                        PIMSLogger.INSTANCE.d("<<< result()");
                        callback.result();
                    }
                }
            }
        }).start();
    }
    /**
     * Same as the three-argument form, with discovery always allowed to restart.
     */
    public void discardDevice(final CeaDevice ceaDevice, final ICompletionCallback callback){
        PIMSLogger.INSTANCE.d(">>> device: " + ceaDevice + ", callback: " + callback);
        discardDevice(ceaDevice, true, callback);
    }

    /**
     * Unlike the CeaDevice overload, this runs on the calling thread, tears the connection down
     * directly and needs a non-null callback. A missing device, connection or URI is reported as
     * SDK_ERROR.
     */
    public void discardDevice(Device device, ICompletionCallback callback) {
        PIMSLogger.INSTANCE.d(">>> device: " + device + ", callback: " + callback);
        if (device != null && device.getCeaConnection() != null && device.getCeaConnection().getURI() != null) {
            URI uriToDiscard = device.getCeaConnection().getURI();
            device.getCeaConnection().prepareForDiscard();
            device.getCeaConnection().discard();
            manager.releaseDevice(uriToDiscard);
            PIMSLogger.INSTANCE.d("<<< result()");
            callback.result();
        } else {
            CeaDeviceFactoryError deviceFactoryError = new CeaDeviceFactoryError(
                    CEACommunicationsStatus.SDK_ERROR.getCode(),
                    CEACommunicationsStatus.SDK_ERROR.getDescription());
            PIMSLogger.INSTANCE.d("<<< error(" + deviceFactoryError + ")");
            callback.error(deviceFactoryError);
        }
    }

    public CeaDeviceBuildParameters getBuildParameters() {
        PIMSLogger.INSTANCE.d("<<< " + buildParameters);
        return buildParameters;
    }

    /**
     * SMART_APPS requires CeaSmartAppsDeviceBuildParameters. Any other capability skips the check,
     * but an argument that is not a CeaDeviceBuildParameters still fails the cast with
     * ClassCastException.
     */
    public <T extends ICeaDeviceBuildParameters> void setBuildParameters(T buildParameters) throws CeaDeviceBuilderParametersException {
        PIMSLogger.INSTANCE.d(">>> buildParameters: " + buildParameters);
        if (ceaCapability == CeaCapability.SMART_APPS) {
                if (!(buildParameters instanceof CeaSmartAppsDeviceBuildParameters)) {
                    throw new CeaDeviceBuilderParametersException("Bad buildParameters");
                }
        }

        this.buildParameters = (CeaDeviceBuildParameters) buildParameters;
    }

    public CeaEnvironment getEnvironment() {
        PIMSLogger.INSTANCE.d("<<< " + environment);
        return environment;
    }

    public void setEnvironment(CeaEnvironment environment) {
        PIMSLogger.INSTANCE.d(">>> environment: " + environment);
        this.environment = environment;
    }

    /**
     * Builds a default with log printing on the first time it is read; it keeps the context held
     * at that moment, so a later setApplicationContext doesn't change it.
     */
    public CeaSessionParams getSessionParameters() {
        if(sessionParameters==null){
            sessionParameters = new CeaSessionParams();
            sessionParameters.setPrintLogs(true);
            sessionParameters.setContext(applicationContext);
        }
        PIMSLogger.INSTANCE.d("<<< " + sessionParameters);
        return sessionParameters;
    }

    public void setSessionParameters(CeaSessionParams sessionParameters) {
        PIMSLogger.INSTANCE.d(">>> sessionParameters: " + sessionParameters);
        this.sessionParameters = sessionParameters;
    }

    public String getPackageName() {
        PIMSLogger.INSTANCE.d("<<< " + packageName);
        return packageName;
    }

    public void setPackageName(String packageName) {
        PIMSLogger.INSTANCE.d(">>> packageName: " + packageName);
        this.packageName = packageName;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void setApplicationContext(Context applicationContext) {
        PIMSLogger.INSTANCE.d(">>> applicationContext: " + applicationContext);
        this.applicationContext = applicationContext;
    }

    /**
     * Returns this, so calls can be chained; the new capability affects the medium only when a
     * transport is built later.
     */
    public DeviceFactory setCeaCapability(CeaCapability ceaCapability) {
        PIMSLogger.INSTANCE.d(">>> ceaCapability: " + ceaCapability);
        this.ceaCapability = ceaCapability;
        PIMSLogger.INSTANCE.d("<<< " + this);
        return this;
    }

    public void discover(ICompletionCallback callback) {
        PIMSLogger.INSTANCE.d(">>> callback: " + callback);
        // An empty filter array means no other compatible standards.
        discover(new String[]{}, callback);
    }

    public void discover(String[] otherStandardsCompatibles, ICompletionCallback callback) {
        PIMSLogger.INSTANCE.d(">>> filters: " + Arrays.toString(otherStandardsCompatibles) + ", callback: " + callback);
        // A true result means the manager already handles a connected device for this capability,
        // and no scan starts.
        boolean stopDiscovering = manager.checkConnectedDevice(this.ceaCapability, callback, ceaDeviceFactoryCallbackListener);
        if(stopDiscovering) {
            PIMSLogger.INSTANCE.d("<<< ");
            return;
        }else{
            // Devices of this capability are released before the scan, so endpoints found again
            // are rebuilt instead of skipped as known URIs.
            manager.releaseAllDevicesWithThisCapability(this.ceaCapability);
            executeDiscover(otherStandardsCompatibles, callback);
        }
    }

    private void executeDiscover(String[] otherStandardsCompatibles, final ICompletionCallback callback){
        // The scan starts on its own thread. Locking the factory keeps it from interleaving with
        // the synchronized stopDiscover, so the transport can't be set to null between init and
        // discover.
        new Thread(() -> {
            synchronized (DeviceFactory.this) {
                // A transport that already exists is reused, so the connection callback isn't
                // added twice.
                if(ceaTransport == null) {
                    initCeaTransport();
                }
                final ITransportCompletionCallback transportCompletionCallback = getTransportCompletionCallback(callback);
                ceaTransport.discover(transportCompletionCallback);
            }
        }).start();
    }

    /**
     * Adapts transport results to the caller's callback, keeping only the error code and dropping
     * the message; a null callback silently drops both outcomes.
     */
    private ITransportCompletionCallback getTransportCompletionCallback(final ICompletionCallback callback) {
        return new ITransportCompletionCallback() {
            @Override
            public void result() {
                if (callback != null) {
                    PIMSLogger.INSTANCE.d("<<< result()");
                    callback.result();
                }
            }

            @Override
            public void error(CeaError ceaError) {
                if (callback != null) {
                    CeaDeviceFactoryError deviceFactoryError =
                            new CeaDeviceFactoryError(ceaError.getCode());
                    PIMSLogger.INSTANCE.d("<<< error(" + deviceFactoryError + ")");
                    callback.error(deviceFactoryError);
                }
            }
        };
    }

    private ITransportManager getCeaTransport() {
        ITransportManager transport = null;
        // A custom transport manager always wins, so medium, uuid and brand are ignored for it.
        if (customTransportManager != null) {
            transport = customTransportManager;
        } else {
            TransportFactory.Medium medium = getMedium(this.ceaCapability);
            PIMSLogger.INSTANCE.v("getCeaTransport: get new transport from factory");
            if (uuid != null) {
                try {
                    // The uuid variant of getTransport is not public, so it is reached by reflection
                    TransportFactory factory = new TransportFactory();
                    Method method = TransportFactory.class.getDeclaredMethod("getTransport",
                            new Class[]{TransportFactory.Medium.class, String.class, Context.class });
                    method.setAccessible(true);
                    transport = (ITransportManager) method.invoke(factory, medium, uuid, applicationContext);
                } catch (Exception e) {
                    PIMSLogger.INSTANCE.v("getCeaTransport: Exception getting transport with custom uuid");
                    TransportFactory factory = new TransportFactory();
                    // The fallback uses brand, which the uuid constructor left null.
                    transport = factory.getTransport(medium, brand, applicationContext);
                }
            } else {
                TransportFactory factory = new TransportFactory();
                transport = factory.getTransport(medium, brand, applicationContext);
            }
        }
        return transport;
    }
    /**
     * Synchronized with the executeDiscover block, so a scan can't start while the transport is
     * being torn down.
     */
    public synchronized void stopDiscover(final ICompletionCallback callback) {
        PIMSLogger.INSTANCE.d(">>> callback: " + callback);
        if (ceaCapability == CeaCapability.SMART_APPS) {
            manager.stopDiscoverCeaSmartAppsDevices();
        }
        if (ceaTransport != null) {
            // The callback is removed before stopping, so no endpoint found during shutdown can
            // build a device.
            ceaTransport.removeConnectionCallback(transportConnectionCallback);
            ceaTransport.stopDiscover(new ITransportCompletionCallback() {
                @Override
                public void result() {
                    if (callback != null) {
                        PIMSLogger.INSTANCE.d("<<< result()");
                        callback.result();
                    }
                }

                @Override
                public void error(CeaError ceaError) {
                    if (callback != null) {
                        CeaDeviceFactoryError deviceFactoryError =
                                new CeaDeviceFactoryError(ceaError.getCode());
                        PIMSLogger.INSTANCE.d("<<< error(" + deviceFactoryError + ")");
                        callback.error(deviceFactoryError);
                    }
                }
            });
            // discard is called right after stopDiscover is requested, without waiting for its
            // completion callback.
            ceaTransport.discard();
        } else if (callback != null) {
            PIMSLogger.INSTANCE.d("<<< result()");
            callback.result();
        }
        // Cleared in both branches, so the next discover calls initCeaTransport and builds a new
        // transport.
        ceaTransport = null;
    }


    private TransportFactory.Medium getMedium(CeaCapability ceaCapability) {
        // SMART_APPS and the final fallback both choose BT.
        if (ceaCapability == CeaCapability.SMART_APPS) {
            return TransportFactory.Medium.BT;
        }else if(ceaCapability.ordinal() == 9393){
            return TransportFactory.Medium.IP;
        } else {
            return TransportFactory.Medium.BT;
        }
    }

}
