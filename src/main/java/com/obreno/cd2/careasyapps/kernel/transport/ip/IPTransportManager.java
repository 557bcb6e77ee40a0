/*
 * Finds a simulator service on the local network through Android network service discovery, turns
 * it into a CeaEndpoint, and carries raw bytes to it over a TCP socket. Found services pass from
 * discoveryListener to resolveListener, which stores the result in serviceInfo and reports the
 * endpoint. connect then opens a ConnectedThread on that stored service, and its read loop hands
 * incoming chunks to the data callbacks. The restartDiscover flag is shared by the stop paths and
 * onDiscoveryStopped, and decides whether discovery starts again. connect works only after a
 * successful resolve, and a lost service or a broken read tears the connection down and clears
 * serviceInfo.
 */
package com.obreno.cd2.careasyapps.kernel.transport.ip;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.WifiManager;

import com.obreno.cd2.careasyapps.CeaError;
import com.obreno.cd2.careasyapps.kernel.endpoints.CeaEndpoint;
import com.obreno.cd2.careasyapps.kernel.transport.ITransportCompletionCallback;
import com.obreno.cd2.careasyapps.kernel.transport.ITransportConnectionCallback;
import com.obreno.cd2.careasyapps.kernel.transport.ITransportDataCallback;
import com.obreno.cd2.careasyapps.kernel.transport.ITransportManager;
import com.obreno.cd2.careasyapps.status.CEACommunicationsStatus;
import com.obreno.cd2.careasyapps.status.CEASDKErrors;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class IPTransportManager implements ITransportManager {

    /**
     * USED TO DISCOVER NSD SERVICES
     **/
    private static final String SERVICE_TYPE = "_husimulator._tcp";
    private static final String SERVICE_NAME = "HUSimulator";
    /**
     * Read in onDiscoveryStopped: when true, the next stop of discovery starts it once more and
     * clears the flag. It starts true, stopDiscover and disconnect clear it, and forceDisconnect
     * sets it again.
     */
    private boolean restartDiscover = true;

    private final NsdManager nsdManager;
    /**
     * Set only by a successful resolve and cleared by disconnect and discard; connect does nothing
     * while it is null.
     */
    private NsdServiceInfo serviceInfo;

    /**
     * LISTENERS
     */
    private final CopyOnWriteArrayList<ITransportConnectionCallback> connectionCallbackList;
    /**
     * Copy-on-write lists let a callback add or remove listeners while a notification loop is
     * running, because each loop walks a snapshot.
     */
    private final CopyOnWriteArrayList<ITransportDataCallback> dataCallbackList;

    private final NsdManager.DiscoveryListener discoveryListener = new NsdManager.DiscoveryListener() {

        //  Called as soon as service discovery begins.
        @Override
        public void onDiscoveryStarted(String regType) {
            PIMSLogger.INSTANCE.d("Service discovery started");
        }

        @Override
        public void onServiceFound(NsdServiceInfo service) {
            // A service was found; resolve it if it is the simulator service.
            PIMSLogger.INSTANCE.v("Service discovery success" + service);
            // startsWith rather than equals, so a reported type with extra text after
            // SERVICE_TYPE, such as a trailing dot, still matches; the name, in contrast, must
            // match exactly.
            if (!service.getServiceType().startsWith(SERVICE_TYPE)) {
                PIMSLogger.INSTANCE.d("Unknown Service Type: " + service.getServiceType());
            } else if (service.getServiceName().equals(SERVICE_NAME)) {
                // Resolution is asynchronous, and its outcome arrives in resolveListener.
                nsdManager.resolveService(service, resolveListener);
            }
        }

        @Override
        public void onServiceLost(NsdServiceInfo service) {
            // When the network service is no longer available.
            PIMSLogger.INSTANCE.e("service lost: " + service);

            // Order matters here: stopDiscover clears restartDiscover, then forceDisconnect sets
            // it back to true, so when onDiscoveryStopped fires afterwards discovery starts once
            // more and can find the service again. Listeners then get an empty channel list and an
            // error with code 540.
            stopDiscover(null);

            forceDisconnect();

            callOnEndpointDisappearedListeners(new ArrayList<>());
            callOnDisconnectListeners(new CeaError(540));
        }

        @Override
        public void onDiscoveryStopped(String serviceType) {
            PIMSLogger.INSTANCE.i("Discovery stopped: " + serviceType);
            // Clearing the flag before restarting allows only one restart per stop; another
            // happens only after something sets the flag again.
            if (restartDiscover) {
                restartDiscover = false;
                startDiscovering();
            }
        }

        @Override
        public void onStartDiscoveryFailed(String serviceType, int errorCode) {
            PIMSLogger.INSTANCE.e("Discovery failed: Error code:" + errorCode);

            try {
                // The failed listener may not be registered, so any exception from stopping it is
                // logged and ignored before the WiFi problem is reported.
                nsdManager.stopServiceDiscovery(this);
            } catch (Exception e) {
                PIMSLogger.INSTANCE.v("Stopping discover process Exception");
            }

            sendWiFiProblem();
        }

        @Override
        public void onStopDiscoveryFailed(String serviceType, int errorCode) {
            PIMSLogger.INSTANCE.e("Discovery failed: Error code:" + errorCode);
            try {
                nsdManager.stopServiceDiscovery(this);
            } catch (Exception e) {
                PIMSLogger.INSTANCE.v("Stopping discover process Exception");
            }
        }


    };

    private final NsdManager.ResolveListener resolveListener = new NsdManager.ResolveListener() {
        @Override
        public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
            PIMSLogger.INSTANCE.e("Resolve failed: " + errorCode);
            sendWiFiProblem();
        }

        @Override
        public void onServiceResolved(NsdServiceInfo serviceInfo) {
            PIMSLogger.INSTANCE.v("Resolve Succeeded. " + serviceInfo);

            // Stored before the attributes are parsed, so a later connect can still use this host
            // and port even if building the URI fails.
            IPTransportManager.this.serviceInfo = serviceInfo;

            try {
                Map<String, byte[]> attributes = serviceInfo.getAttributes();
                String supportedVersions = new String(attributes.get("supportedVersions"));
                URI uri = new URI("cea://" + supportedVersions + "@bonjour");
                CeaEndpoint endpoint = new CeaEndpoint(uri, null, "ipTransport");

                callOnEndpointFoundListeners(endpoint);

            } catch (URISyntaxException e) {
                PIMSLogger.INSTANCE.e("Error creating URI from discovered device");
                sendWiFiProblem();
            }
        }
    };
    /**
     * The single live connection: connect, disconnect, forceDisconnect and discard each cancel the
     * current one before replacing or clearing it.
     */
    private ConnectedThread connectedThread;
    private Context context;

    /**
     * CONSTRUCTOR
     *
     * @param context the application context
     */
    public IPTransportManager(Context context) {
        PIMSLogger.INSTANCE.v("Preparing IP transport manager");

        this.context = context;

        connectionCallbackList = new CopyOnWriteArrayList<>();
        dataCallbackList = new CopyOnWriteArrayList<>();

        nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);

        PIMSLogger.INSTANCE.v("IP transport manager: Ready");
    }

    /**
     * WRITING AND READING
     **/
    @Override
    public boolean sendData(byte[] data) {
        if (connectedThread != null) {
            return connectedThread.write(data);
        } else {
            return false;
        }
    }

    /**
     * DISCOVERING AND CONNECTING
     **/


    @Override
    public String getNetworkId() {
        try {

            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String macAddress = wm.getConnectionInfo().getMacAddress();

            // Strips the separators from the adapter's MAC, so "aa:bb:cc:dd:ee:ff" becomes
            // "aabbccddeeff". Without permission it reports a WiFi problem and returns an empty
            // string.
            return macAddress.replace(":", "");
        } catch (SecurityException e) {
            PIMSLogger.INSTANCE.i("Exception trying to get MAC address");
            sendWiFiProblem();
            return "";
        }
    }

    @Override
    public void prepareManagerForDiscard(){}
    @Override
    public void discover(ITransportCompletionCallback callback) {
        // Results arrive later through discoveryListener. The callback below only confirms that
        // discovery was requested, not that anything was found.
        startDiscovering();

        if (callback != null) {
            callback.result();
        }
    }

    private void startDiscovering() {
        PIMSLogger.INSTANCE.v("Starting discover process. restartDiscover: " + restartDiscover);

        nsdManager.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, discoveryListener);
    }

    @Override
    public void stopDiscover(ITransportCompletionCallback callback) {
        PIMSLogger.INSTANCE.v("Stopping discover process");
        // Clearing the flag keeps onDiscoveryStopped from starting discovery again after this
        // deliberate stop.
        restartDiscover = false;
        try {
            nsdManager.stopServiceDiscovery(this.discoveryListener);
        } catch (Exception e) {
            PIMSLogger.INSTANCE.v("Stopping discover process Exception");
        }

        if (callback != null) {
            callback.result();
        }
    }

    @Override
    public void connect(CeaEndpoint endpoint) {
        PIMSLogger.INSTANCE.v("connect");

        // Without a resolved service there is no host or port, so the call returns silently and no
        // callback is made.
        if (serviceInfo == null) {
            return;
        }

        if (connectedThread != null) {
            // Cancel any thread that simply attempts a connection
            connectedThread.cancel();
            connectedThread = null;
        }

        // The ConnectedThread constructor opens the socket on the caller's thread and reports
        // onConnect or an error before start begins the read loop.
        connectedThread = new ConnectedThread(serviceInfo, endpoint);
        connectedThread.start();
    }

    @Override
    public void disconnect() {
        PIMSLogger.INSTANCE.v("disconnect");
        // Unlike forceDisconnect, a requested disconnect clears the restart flag, stops discovery
        // and reports a disconnect with the OK code.
        restartDiscover = false;

        try {
            nsdManager.stopServiceDiscovery(this.discoveryListener);
        } catch (Exception e) {
            PIMSLogger.INSTANCE.v("Stopping discover process Exception");
        }

        if (connectedThread != null) {
            // Cancel any thread that simply attempts a connection
            connectedThread.cancel();
            connectedThread = null;
        }

        serviceInfo = null;

        callOnDisconnectListeners(new CeaError(CEACommunicationsStatus.OK.getCode()));
    }

    private void forceDisconnect() {
        PIMSLogger.INSTANCE.v("forceDisconnect");
        // Setting the flag lets discovery restart once when the matching stop arrives. discard
        // then drops the connection and the resolved service.
        restartDiscover = true;

        if (connectedThread != null) {
            // Cancel any thread that simply attempts a connection
            connectedThread.cancel();
            connectedThread = null;
        }

        discard();
    }

    @Override
    public boolean isConnected() {
        boolean isConnected = connectedThread != null && connectedThread.isConnected();
        PIMSLogger.INSTANCE.v("isConnected: " + isConnected);
        return isConnected;
    }

    @Override
    public void addConnectionCallback(ITransportConnectionCallback callback) {
        PIMSLogger.INSTANCE.v("adding Connection Callback:");
        connectionCallbackList.add(callback);
    }

    @Override
    public void removeConnectionCallback(ITransportConnectionCallback callback) {
        PIMSLogger.INSTANCE.v("removing Connection Callback:");
        connectionCallbackList.remove(callback);
    }

    @Override
    public void addDataCallback(ITransportDataCallback callback) {
        PIMSLogger.INSTANCE.v("adding Data Callback:");
        dataCallbackList.add(callback);
    }

    @Override
    public void removeDataCallback(ITransportDataCallback callback) {
        PIMSLogger.INSTANCE.v("removing Data Callback:");
        dataCallbackList.remove(callback);
    }



    @Override
    public void clearListeners() {
        PIMSLogger.INSTANCE.v("clearListeners: ");
        // Only the connection callbacks are cleared; data callbacks stay registered.
        connectionCallbackList.clear();
    }

    @Override
    public void discard() {
        PIMSLogger.INSTANCE.v("discard: ");

        if (connectedThread != null) {
            // Cancel any thread that simply attempts a connection
            connectedThread.cancel();
            connectedThread = null;
        }

        // With serviceInfo cleared, connect does nothing until discovery resolves the service
        // again.
        serviceInfo = null;
    }

    private void sendWiFiProblem(){
        PIMSLogger.INSTANCE.v("WiFi problem");
        // Delivered through each connection callback's onError with code 492 and a fixed message.
        callOnErrorListeners(new CeaError(492, "WiFi problem"));
    }

    /**
     * Holds the socket to the resolved service and reads incoming data.
     */
    private class ConnectedThread extends Thread {
        /**
         * Upper bound on one read: 20 * 1024 = 20480 bytes per chunk handed to the data callbacks.
         */
        private final static int READ_BUFFER_SIZE = 20 * 1024;

        private Socket socket;
        private DataInputStream dataInputStream;
        private OutputStream outputStream;

        public ConnectedThread(NsdServiceInfo nsdServiceInfo, CeaEndpoint endpoint) {
            // Get the socket input and output streams
            try {

                // Blocks until the TCP connection is made or fails. On failure the streams stay
                // null and the callbacks get an init error, and the read loop ends at once because
                // dataInputStream is null.
                socket = new Socket(nsdServiceInfo.getHost(), nsdServiceInfo.getPort());

                outputStream = socket.getOutputStream();

                InputStream inputStream = socket.getInputStream();
                if (inputStream != null) {
                    dataInputStream = new DataInputStream(inputStream);
                }

                callOnConnectListeners(endpoint);
            } catch (IOException e) {
                PIMSLogger.INSTANCE.v(e, "Exception connecting to the remote endpoint");
                callOnErrorListeners(new CeaError(CEASDKErrors.COMMMANAGER_INIT_ERROR.getCode()));
            }
        }

        /**
         * Check that the socket is still connected
         */
        private boolean isConnected() {
            return socket != null && socket.isConnected() && !socket.isClosed();
        }

        /**
         * Cleanup the connection
         */
        private synchronized void cancel() {
            // cancel, write and the check in run all use this object's lock. So cancel waits for a
            // pending write, and the read loop sees socket as null once closing has happened.
            try {
                if (socket != null) {
                    PIMSLogger.INSTANCE.v("Closing IP socket");
                    socket.close();
                }
            } catch (IOException e) {
                PIMSLogger.INSTANCE.v("I/O Exception closing IP socket");
            } finally {
                // A null socket tells run that the read failure came from this cancel, so it exits
                // without reporting a broken connection.
                socket = null;
            }

            // interrupt alone does not stop a blocking socket read; closing the socket above is
            // what makes the read throw.
            interrupt();
        }

        private synchronized boolean write(final byte[] data) {
            final boolean[] result = {false};

            if (outputStream != null) {
                // The write runs on a helper thread, but join makes the caller wait for it. The
                // call therefore still blocks until the bytes are written or an IOException
                // occurs, and the one-element array carries the outcome back.
                Thread t = new Thread() {
                    public void run() {
                        try {
                            PIMSLogger.INSTANCE.v(String.format("Total bytes to write: %s bytes", data.length));
                            outputStream.write(data);
                            PIMSLogger.INSTANCE.v(String.format("Written %s bytes", data.length));
                            result[0] = true;
                        } catch (IOException e) {
                            PIMSLogger.INSTANCE.v(e, "I/O Exception writing to the remote endpoint");
                        }
                    }
                };

                t.start();
                try {
                    t.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }

            return result[0];
        }

        public void run() {

            // Keep listening to the InputStream while connected

            while (dataInputStream != null) {
                if (dataInputStream != null) {
                    try {
                        // A fresh buffer is used for each read. Only the first totalBytes bytes
                        // hold data, and they are copied out before delivery.
                        byte[] readBuffer = new byte[READ_BUFFER_SIZE];

                        int totalBytes = dataInputStream.read(readBuffer);

                        PIMSLogger.INSTANCE.v(String.format("Read %s bytes", totalBytes));

                        // A negative count means the peer closed the stream. Throwing here sends
                        // that case down the same path as a read failure.
                        if (totalBytes < 0) {
                            throw new IOException("End of stream");
                        }

                        if (totalBytes >= 0) {
                            callOnDataListeners(readBuffer, totalBytes);
                        }
                    } catch (NullPointerException e) {
                        PIMSLogger.INSTANCE.v("NullPointerException from input stream");
                    } catch (Exception e) {
                        // A thread closed through cancel() ends quietly.
                        synchronized (this) {
                            // A null socket means cancel closed it, so the loop ends quietly;
                            // otherwise the failure is treated as a lost connection.
                            if (socket == null) {
                                break;
                            }
                        }
                        PIMSLogger.INSTANCE.v("ConnectedThread: Exception");
                        // Same sequence as a lost service: discovery stops, forceDisconnect
                        // re-arms the restart, cancels this thread and clears serviceInfo, and
                        // then the callbacks get a broken-connection error.
                        stopDiscover(null);
                        forceDisconnect();
                        callOnDisconnectListeners(new CeaError(CEASDKErrors.COMMMANAGER_CONN_BROKEN.getCode()));
                        break;
                    }
                }
            }
        }
    }

    /**
     * CALLBACKS
     **/

    private void callOnEndpointFoundListeners(CeaEndpoint endpoint) {
        PIMSLogger.INSTANCE.v("callOnEndpointFoundListeners: " + connectionCallbackList.size());

        // Callbacks run on whichever thread raised the event, such as the discovery listener's
        // thread, the caller of connect, or the read thread.
        for (ITransportConnectionCallback callback : connectionCallbackList) {
            callback.onEndpointFound(endpoint);
        }
    }

    private void callOnEndpointDisappearedListeners(List<String> channelInfoList) {
        PIMSLogger.INSTANCE.v("callOnEndpointDisappearedListeners: " + connectionCallbackList.size());

        for (ITransportConnectionCallback callback : connectionCallbackList) {
            callback.onEndpointDissappeared(channelInfoList);
        }
    }

    private void callOnConnectListeners(CeaEndpoint endpoint) {
        PIMSLogger.INSTANCE.v("callOnConnectListeners: " + connectionCallbackList.size());

        for (ITransportConnectionCallback callback : connectionCallbackList) {
            callback.onConnect(endpoint);
        }
    }

    private void callOnDisconnectListeners(CeaError error) {
        PIMSLogger.INSTANCE.v("callOnDisconnectListeners: " + connectionCallbackList.size());

        for (ITransportConnectionCallback callback : connectionCallbackList) {
            callback.onDisconnect(error);
        }
    }

    private void callOnErrorListeners(CeaError error) {
        PIMSLogger.INSTANCE.v("callOnErrorListeners: " + connectionCallbackList.size());

        for (ITransportConnectionCallback callback : connectionCallbackList) {
            callback.onError(error);
        }
    }

    private void callOnDataListeners(byte[] data, int totalBytes) throws Exception {
        PIMSLogger.INSTANCE.v("callOnDataListeners: " + connectionCallbackList.size());

        for (ITransportDataCallback callback : dataCallbackList) {
            // Each callback gets an array exactly totalBytes long. With 100 bytes read into the
            // 20480-byte buffer, every callback receives a 100-byte array, and a read of zero
            // gives an empty one.
            data = Arrays.copyOfRange(data, 0, totalBytes);
            callback.onData(data);
        }
    }

    private void callOnDataErrorListeners(CeaError error) {
        PIMSLogger.INSTANCE.v("callOnDataListeners: " + connectionCallbackList.size());

        for (ITransportDataCallback callback : dataCallbackList) {
            callback.onError(error);
        }
    }

}
