package com.obreno.cd2.careasyapps.kernel.transport.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.ParcelUuid;

import androidx.core.content.ContextCompat;

import com.obreno.cd2.careasyapps.CeaBrand;
import com.obreno.cd2.careasyapps.CeaError;
import com.obreno.cd2.careasyapps.kernel.endpoints.CeaEndpoint;
import com.obreno.cd2.careasyapps.kernel.transport.ITransportCompletionCallback;
import com.obreno.cd2.careasyapps.kernel.transport.ITransportConnectionCallback;
import com.obreno.cd2.careasyapps.kernel.transport.ITransportDataCallback;
import com.obreno.cd2.careasyapps.kernel.transport.ITransportManager;
import com.obreno.cd2.careasyapps.kernel.transport.TransportState;
import com.obreno.cd2.careasyapps.status.CEACommunicationsStatus;
import com.obreno.cd2.careasyapps.status.CEASDKErrors;
import com.obreno.cd2.careasyapps.status.CEAStatus;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implementation of the communication manager through Bluetooth.
 *
 */
@SuppressWarnings("PMD")
public class BluetoothConnectionManager implements ITransportManager {

    /**
     * Outgoing payloads of this many bytes (4096) or more are written by ConnectedThread.write in
     * slices of at most this size; shorter payloads go out in a single call.
     */
    private static final int BUFFER_SIZE = 4 * 1024;
    private static final int MAXLOGSIZE = 3800;
    /**
     * Size of the array allocated for each read in readSessionMessage, so one read hands at most
     * 20480 bytes to the data callbacks.
     */
    private static final int READ_BUFFER_SIZE = 20 * 1024;
    /**
     * Delays for the server rotation and the client poll: ALTRAN_TIMER is 2 * 60000 = 120000 ms,
     * ALL_TIMER and CEA_TIMER are 30 * 1000 = 30000 ms, and CLIENT_TIMER is 30000 / 30 = 1000 ms,
     * the interval of checkClientConnection.
     */
    private static final long ALTRAN_TIMER = 2 * 60000L;
    private static final long ALL_TIMER = 30 * 1000L;
    private static final long CEA_TIMER = ALL_TIMER;
    private static final long CLIENT_TIMER = ALL_TIMER / 30;
    /**
     * Second service name given to server threads besides APP_NAME; a server map key ends in one
     * of the two, so the same UUID can hold one entry under each.
     */
    public static final String ALTRAN_NAME = "SmartApp";
    /**
     * UUIDs that prepareUUIDHashMap registers as server map entries or passes to
     * checkConnectedDevices; a server entry's key is the UUID's string form followed by its
     * service name.
     */
    private static final UUID CEAUUIDOPEL = UUID.fromString("9c552b31-03eb-11e7-93ae-92361f002671");
    private static final UUID CEAUUIDVAUXHALL = UUID.fromString("9c552e2a-03eb-11e7-93ae-92361f002671");
    private static final UUID RCC_CEA_UUIDOPEL1 = UUID.fromString("9c552a41-03eb-11e7-93ae-92361f002671");
    private static final UUID RCC_CEA_UUIDOPEL2 = UUID.fromString("9c552b8d-03eb-11e7-93ae-92361f002671");
    private static final UUID RCC_CEA_UUIDOPEL3 = UUID.fromString("9c55214c-03eb-11e7-93ae-92361f002671");
    private static final UUID RCC_CEA_UUIDVAUXHALL1 = UUID.fromString("9c552e7d-03eb-11e7-93ae-92361f002671");
    private static final UUID RCC_CEA_UUIDVAUXHALL2 = UUID.fromString("9c552c3b-03eb-11e7-93ae-92361f002671");
    private static final UUID RCC_CEA_UUIDVAUXHALL3 = UUID.fromString("9c5523c6-03eb-11e7-93ae-92361f002671");
    public static final UUID ALTRANUUID = UUID.fromString("f7cc5d80-61eb-11e1-b86c-0800200c9a66");

    /**
     * Per-instance UUIDs for the brand cases of prepareUUIDHashMap; defaultCEAUUID is registered
     * under APP_NAME by three brand cases and by the all-brands branch.
     */
    private final UUID defaultCEAUUID = UUID.fromString("2dbc0db6-023e-43b8-add3-df8e82aa5795");
    private final UUID CEAUUIDPEUGEOT = UUID.fromString("9c551414-03eb-11e7-93ae-92361f002671");
    private final UUID CEAUUIDCITROEN = UUID.fromString("9c550132-03eb-11e7-93ae-92361f002671");
    private final UUID CEAUUIDDS = UUID.fromString("9c551698-03eb-11e7-93ae-92361f002671");
    private final UUID RCC_CEA_UUIDPEUGEOT1 = UUID.fromString("9c551472-03eb-11e7-93ae-92361f002671");
    private final UUID RCC_CEA_UUIDPEUGEOT2 = UUID.fromString("9c55154e-03eb-11e7-93ae-92361f002671");
    private final UUID RCC_CEA_UUIDPEUGEOT3 = UUID.fromString("9c551620-03eb-11e7-93ae-92361f002671");
    private final UUID RCC_CEA_UUIDCITROEN1 = UUID.fromString("9c550bf8-03eb-11e7-93ae-92361f002671");
    private final UUID RCC_CEA_UUIDCITROEN2 = UUID.fromString("9c550ec8-03eb-11e7-93ae-92361f002671");
    private final UUID RCC_CEA_UUIDCITROEN3 = UUID.fromString("9c55136e-03eb-11e7-93ae-92361f002671");
    private final UUID RCC_CEA_UUIDDS1 = UUID.fromString("9c551710-03eb-11e7-93ae-92361f002671");
    private final UUID RCC_CEA_UUIDDS2 = UUID.fromString("9c5517d8-03eb-11e7-93ae-92361f002671");
    private final UUID RCC_CEA_UUIDDS3 = UUID.fromString("9c5518a0-03eb-11e7-93ae-92361f002671");



    /**
     * The V2 UUIDs used here are not announced as servers; the matching one goes to
     * checkConnectedDevices, which looks for connected or bonded devices advertising it and builds
     * client threads for them.
     */
    private final UUID CEA_V2_UUIDCITROEN = UUID.fromString("9c550132-03eb-22e0-93ae-92361f002671");

    private final UUID CEA_V2_UUIDCITROEN1 = UUID.fromString("9c550132-03eb-22e1-93ae-92361f002671");
    private final UUID CEA_V2_UUIDCITROEN2 = UUID.fromString("9c550132-03eb-22e2-93ae-92361f002671");
    private final UUID CEA_V2_UUIDCITROEN3 = UUID.fromString("9c550132-03eb-22e3-93ae-92361f002671");
    private final UUID CEA_V2_UUIDCITROEN4 = UUID.fromString("9c550132-03eb-22e4-93ae-92361f002671");


    private final UUID CEA_V2_UUIDPEUGEOT = UUID.fromString("9c551414-03eb-22e0-93ae-92361f002671");

    private final UUID CEA_V2_UUIDPEUGEOT1 = UUID.fromString("9c551414-03eb-22e1-93ae-92361f002671");
    private final UUID CEA_V2_UUIDPEUGEOT2 = UUID.fromString("9c551414-03eb-22e2-93ae-92361f002671");
    private final UUID CEA_V2_UUIDPEUGEOT3 = UUID.fromString("9c551414-03eb-22e3-93ae-92361f002671");
    private final UUID CEA_V2_UUIDPEUGEOT4 = UUID.fromString("9c551414-03eb-22e4-93ae-92361f002671");

    private final UUID CEA_V2_UUIDDS = UUID.fromString("9c551698-03eb-22e0-93ae-92361f002671");

    private final UUID CEA_V2_UUIDDS1 = UUID.fromString("9c551698-03eb-22e1-93ae-92361f002671");
    private final UUID CEA_V2_UUIDDS2 = UUID.fromString("9c551698-03eb-22e2-93ae-92361f002671");
    private final UUID CEA_V2_UUIDDS3 = UUID.fromString("9c551698-03eb-22e3-93ae-92361f002671");
    private final UUID CEA_V2_UUIDDS4 = UUID.fromString("9c551698-03eb-22e4-93ae-92361f002671");

    private final UUID CEA_V2_UUIDOPEL = UUID.fromString("9c552b31-03eb-22e0-93ae-92361f002671");

    private final UUID CEA_V2_UUIDOPEL1 = UUID.fromString("9c552b31-03eb-22e1-93ae-92361f002671");
    private final UUID CEA_V2_UUIDOPEL2 = UUID.fromString("9c552b31-03eb-22e2-93ae-92361f002671");
    private final UUID CEA_V2_UUIDOPEL3 = UUID.fromString("9c552b31-03eb-22e3-93ae-92361f002671");
    private final UUID CEA_V2_UUIDOPEL4 = UUID.fromString("9c552b31-03eb-22e4-93ae-92361f002671");

    private final UUID CEA_V2_UUIDVAUXHALL = UUID.fromString("9c552e2a-03eb-22e0-93ae-92361f002671");

    private final UUID CEA_V2_UUIDVAUXHALL1 = UUID.fromString("9c552e2a-03eb-22e1-93ae-92361f002671");
    private final UUID CEA_V2_UUIDVAUXHALL2 = UUID.fromString("9c552e2a-03eb-22e2-93ae-92361f002671");
    private final UUID CEA_V2_UUIDVAUXHALL3 = UUID.fromString("9c552e2a-03eb-22e3-93ae-92361f002671");
    private final UUID CEA_V2_UUIDVAUXHALL4 = UUID.fromString("9c552e2a-03eb-22e4-93ae-92361f002671");

    /**
     * Monitor for stopManagerIfNeeded, so that checking and clearing managerStarted and the
     * teardown after it happen as one step when two adapter broadcasts arrive close together.
     */
    private final Object iLock = new Object();

    /**
     * Set by init and by a successful connection, cleared only by stopManagerIfNeeded; it tells
     * that method whether anything needs tearing down.
     */
    private boolean managerStarted;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Reader and writer of the live link; replaced in startConnectedThread and cancelled by
     * disconnect, shutdownBTConnection and prepareManagerForDiscard.
     */
    private ConnectedThread connectedThread;
    /**
     * Socket stored from the winning thread's OK result; startConnectedThread wraps it and an
     * IOException result closes it.
     */
    private BluetoothSocket socketConn; // NOPMD


    /**
     * Result of the last listenNewEntry run; while true, an adapter STATE_ON broadcast skips init
     * and an IOException result skips restartListen. A successful connection and an adapter
     * shutdown clear it.
     */
    private boolean listeningToNewEntry;
    /**
     * Service name of the primary announcements; joined to a UUID string it forms a server map
     * key.
     */
    public static final String APP_NAME = "CEA";
    /**
     * Checked by the broadcast receiver; discover sets it, and stopDiscover and discard clear it
     * before unregistering, so a broadcast already on its way does nothing.
     */
    private boolean receiverEnabled = false;

    /**
     * Keys are the UUID string plus the service name, so one UUID appears once per service; used
     * entries are swapped for fresh instances because a Thread that has been started cannot be
     * started again.
     */
    private final ConcurrentHashMap<String, ConnectionServerThread> uuidConnectionServerThreadHashMap = new ConcurrentHashMap<>();
    /**
     * At most one client thread per remote device; when a device is found again its entry is
     * replaced rather than duplicated.
     */
    private final ConcurrentHashMap<BluetoothDevice, ConnectionClientThread> uuidConnectionClientThreadHashMap = new ConcurrentHashMap<>();

    private Context context;
    private final TransportState transportState;
    private final CopyOnWriteArrayList<ITransportConnectionCallback> connectionCallbackList;
    private final CopyOnWriteArrayList<ITransportDataCallback> dataCallbackList;

    /**
     * Shared by both callback kinds: any add sets it and emptying either list clears it. It gates
     * the onConnect call and data delivery in ConnectedThread.
     */
    private boolean isListenerSet;
    /**
     * Created on first use and then reused; their handlers carry the delayed server rotation, the
     * client poll and the restart of listening, and discard quits all three.
     */
    private HandlerThread handlerServerThread;
    private HandlerThread handlerClientThread;
    private HandlerThread handlerRestartListenThread;
    private Handler connectionServerCheckHandler;
    private Handler connectionClientCheckHandler;
    private Handler restartqListenHandler;
    private Runnable connectionServerCheckRunable;
    private Runnable connectionClientCheckRunable;
    private Runnable restartListenRunable;
    private BroadcastReceiver btBroadcastReceiver;
    private CeaBrand ceaBrand = CeaBrand.PEUGEOT;

    /**
     * Adapter state changes and ACL connections; onReceive only acts on the state change.
     */
    IntentFilter btIntentFilter;

    /**
     * Builds a manager for one explicit UUID string: a single APP_NAME server entry plus client
     * entries for bonded devices that already advertise that UUID. UUID.fromString throws
     * IllegalArgumentException for a malformed string, so construction fails before any thread
     * exists; nothing starts until discover.
     */
    private BluetoothConnectionManager(Context context, String ceaUUID) {
        this.context = context;
        transportState = new TransportState();
        connectionCallbackList = new CopyOnWriteArrayList<>();
        dataCallbackList = new CopyOnWriteArrayList<>();
        receiverEnabled = true;
        btIntentFilter = new IntentFilter();
        btIntentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        btIntentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        // getDefaultAdapter returns null on hardware without Bluetooth; init then skips listening.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The server thread is only constructed here; it is started later by initServerThreads.
        uuidConnectionServerThreadHashMap.putIfAbsent(ceaUUID + APP_NAME, new ConnectionServerThread(APP_NAME, UUID.fromString(ceaUUID), getCallback()));
        prepareClientUUIDHashMap(UUID.fromString(ceaUUID));
        btBroadcastReceiver = getBtBroadcastReceiver();
    }

    /**
     * Builds a manager for a brand: prepareUUIDHashMap fills the server map and, for each named
     * brand case, starts an asynchronous search for connected headset devices. Nothing listens
     * until discover runs.
     */
    public BluetoothConnectionManager(Context context, CeaBrand ceaBrand) {
        this.context = context;
        transportState = new TransportState();
        connectionCallbackList = new CopyOnWriteArrayList<>();
        dataCallbackList = new CopyOnWriteArrayList<>();
        receiverEnabled = true;
        btIntentFilter = new IntentFilter();
        btIntentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        btIntentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        // Assigned before prepareUUIDHashMap because its brand cases call checkConnectedDevices,
        // which uses the adapter, and its permission check uses context.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        prepareUUIDHashMap(ceaBrand);
        btBroadcastReceiver = getBtBroadcastReceiver();
    }

    private enum ServiceName {
        CEA, ALTRAN, ALL
    }

    public enum ConnectionResult {
        OK, KO, IOException
    }

    /**
     * Creates the receiver that ties adapter power changes to the manager's lifecycle; discover
     * registers it and stopDiscover or discard unregisters it.
     */
    private BroadcastReceiver getBtBroadcastReceiver() {
        return new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Every enabled intent is logged, but only ACTION_STATE_CHANGED is handled;
                // ACL-connected intents end after the log.
                if (receiverEnabled) {
                    PIMSLogger.INSTANCE.v("onReceive: receiver enabled");
                    if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                        // With BluetoothAdapter.ERROR as the default, an intent missing the extra
                        // falls into the empty default branch.
                        final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

                        switch (state) {
                            case BluetoothAdapter.STATE_OFF:
                                PIMSLogger.INSTANCE.v("Bluetooth Host Stopped");
                                // STATE_TURNING_OFF and STATE_OFF both stop the manager; the
                                // managerStarted check inside makes the second of the two
                                // broadcasts a no-op.
                                stopManagerIfNeeded();
                                break;
                            case BluetoothAdapter.STATE_TURNING_OFF:
                                PIMSLogger.INSTANCE.v("Bluetooth Host Stopping");
                                stopManagerIfNeeded();
                                break;
                            case BluetoothAdapter.STATE_ON:
                                // Listening restarts only when it is not already marked active, so
                                // a repeated STATE_ON does not reset running server threads.
                                if (!listeningToNewEntry)
                                    init();
                                PIMSLogger.INSTANCE.v("Bluetooth Host Started");
                                break;
                            case BluetoothAdapter.STATE_TURNING_ON:
                                PIMSLogger.INSTANCE.v("Bluetooth Host Starting");
                                break;
                            default:
                        }

                    }
                } else {
                    PIMSLogger.INSTANCE.v("onReceive: receiver disabled");
                }
            }

            // Tears everything down once per start under iLock: state goes to 0, listener and
            // client threads are closed and replaced by unstarted ones, and the data link is
            // cancelled. No disconnect callback is issued directly here.
            private void stopManagerIfNeeded() {
                synchronized (iLock) {
                    if (managerStarted) {
                        managerStarted = false;
                        listeningToNewEntry = false;
                        PIMSLogger.INSTANCE.v("Stopping Manager for BT disabled ");
                        synchronized (transportState) {
                            transportState.setCurrentState(0);
                        }
                        resetAllRfCommServerThreads();
                        resetAllConnectionClientThreads();
                        shutdownBTConnection();
                    }
                }
            }
        };
    }

    /**
     * Fills the server map for a brand after the runtime permission check; with permissions
     * missing it only reports error 490 and the map stays empty, so listenNewEntry later has no
     * server threads to start.
     */
    private void prepareUUIDHashMap(CeaBrand ceaBrand) {
        if ((!Android12BTPermissionsGranted())) {
            callOnErrorListeners(new CeaError(490, "Specific BT permission for Android 12 or newer not granted"));
        } else {

            // Without a brand, ALTRANUUID and all five brand base UUIDs are registered under
            // ALTRAN_NAME, one of them also under APP_NAME, for seven entries in total; no device
            // search is started.
            if (ceaBrand == null) {
                PIMSLogger.INSTANCE.v("prepareUUIDHashMap: NO BRAND");
                uuidConnectionServerThreadHashMap.putIfAbsent(CEAUUIDPEUGEOT + APP_NAME, new ConnectionServerThread(APP_NAME, CEAUUIDPEUGEOT, getCallback()));
                uuidConnectionServerThreadHashMap.putIfAbsent(ALTRANUUID + ALTRAN_NAME, new ConnectionServerThread(ALTRAN_NAME, ALTRANUUID, getCallback()));
                uuidConnectionServerThreadHashMap.putIfAbsent(CEAUUIDPEUGEOT + ALTRAN_NAME, new ConnectionServerThread(ALTRAN_NAME, CEAUUIDPEUGEOT, getCallback()));
                uuidConnectionServerThreadHashMap.putIfAbsent(CEAUUIDCITROEN + ALTRAN_NAME, new ConnectionServerThread(ALTRAN_NAME, CEAUUIDCITROEN, getCallback()));
                uuidConnectionServerThreadHashMap.putIfAbsent(CEAUUIDDS + ALTRAN_NAME, new ConnectionServerThread(ALTRAN_NAME, CEAUUIDDS, getCallback()));
                uuidConnectionServerThreadHashMap.putIfAbsent(CEAUUIDOPEL + ALTRAN_NAME, new ConnectionServerThread(ALTRAN_NAME, CEAUUIDOPEL, getCallback()));
                uuidConnectionServerThreadHashMap.putIfAbsent(CEAUUIDVAUXHALL + ALTRAN_NAME, new ConnectionServerThread(ALTRAN_NAME, CEAUUIDVAUXHALL, getCallback()));
            } else {
                // Each named brand case registers its base UUID under both service names; three of
                // them also add defaultCEAUUID and ALTRANUUID, and every named case then searches
                // for connected devices with the brand's V2 UUID.
                switch (ceaBrand) {
                    case PEUGEOT:
                        PIMSLogger.INSTANCE.v("prepareUUIDHashMap: PEUGEOT");
                        uuidConnectionServerThreadHashMap.putIfAbsent(defaultCEAUUID + APP_NAME, new ConnectionServerThread(APP_NAME, defaultCEAUUID, getCallback()));
                        uuidConnectionServerThreadHashMap.putIfAbsent(CEAUUIDPEUGEOT + APP_NAME, new ConnectionServerThread(APP_NAME, CEAUUIDPEUGEOT, getCallback()));
                        uuidConnectionServerThreadHashMap.putIfAbsent(ALTRANUUID + ALTRAN_NAME, new ConnectionServerThread(ALTRAN_NAME, ALTRANUUID, getCallback()));
                        uuidConnectionServerThreadHashMap.putIfAbsent(CEAUUIDPEUGEOT + ALTRAN_NAME, new ConnectionServerThread(ALTRAN_NAME, CEAUUIDPEUGEOT, getCallback()));
                        checkConnectedDevices(CEA_V2_UUIDPEUGEOT);
                        break;
                    case CITROEN:
                        PIMSLogger.INSTANCE.v("prepareUUIDHashMap: CITROEN");
                        uuidConnectionServerThreadHashMap.putIfAbsent(defaultCEAUUID + APP_NAME, new ConnectionServerThread(APP_NAME, defaultCEAUUID, getCallback()));
                        uuidConnectionServerThreadHashMap.putIfAbsent(CEAUUIDCITROEN + APP_NAME, new ConnectionServerThread(APP_NAME, CEAUUIDCITROEN, getCallback()));
                        uuidConnectionServerThreadHashMap.putIfAbsent(ALTRANUUID + ALTRAN_NAME, new ConnectionServerThread(ALTRAN_NAME, ALTRANUUID, getCallback()));
                        uuidConnectionServerThreadHashMap.putIfAbsent(CEAUUIDCITROEN + ALTRAN_NAME, new ConnectionServerThread(ALTRAN_NAME, CEAUUIDCITROEN, getCallback()));
                        checkConnectedDevices(CEA_V2_UUIDCITROEN);
                        break;
                    case DS:
                        PIMSLogger.INSTANCE.v("prepareUUIDHashMap: DS");
                        uuidConnectionServerThreadHashMap.putIfAbsent(defaultCEAUUID + APP_NAME, new ConnectionServerThread(APP_NAME, defaultCEAUUID, getCallback()));
                        uuidConnectionServerThreadHashMap.putIfAbsent(CEAUUIDDS + APP_NAME, new ConnectionServerThread(APP_NAME, CEAUUIDDS, getCallback()));
                        uuidConnectionServerThreadHashMap.putIfAbsent(ALTRANUUID + ALTRAN_NAME, new ConnectionServerThread(ALTRAN_NAME, ALTRANUUID, getCallback()));
                        uuidConnectionServerThreadHashMap.putIfAbsent(CEAUUIDDS + ALTRAN_NAME, new ConnectionServerThread(ALTRAN_NAME, CEAUUIDDS, getCallback()));
                        checkConnectedDevices(CEA_V2_UUIDDS);
                        break;
                    case OPEL:
                        PIMSLogger.INSTANCE.v("prepareUUIDHashMap: OPEL");
                        uuidConnectionServerThreadHashMap.putIfAbsent(CEAUUIDOPEL + APP_NAME, new ConnectionServerThread(APP_NAME, CEAUUIDOPEL, getCallback()));
                        uuidConnectionServerThreadHashMap.putIfAbsent(CEAUUIDOPEL + ALTRAN_NAME, new ConnectionServerThread(ALTRAN_NAME, CEAUUIDOPEL, getCallback()));
                        checkConnectedDevices(CEA_V2_UUIDOPEL);
                        break;
                    case VAUXHALL:
                        PIMSLogger.INSTANCE.v("prepareUUIDHashMap: VAUXHALL");
                        uuidConnectionServerThreadHashMap.putIfAbsent(CEAUUIDVAUXHALL + APP_NAME, new ConnectionServerThread(APP_NAME, CEAUUIDVAUXHALL, getCallback()));
                        uuidConnectionServerThreadHashMap.putIfAbsent(CEAUUIDVAUXHALL + ALTRAN_NAME, new ConnectionServerThread(ALTRAN_NAME, CEAUUIDVAUXHALL, getCallback()));
                        checkConnectedDevices(CEA_V2_UUIDVAUXHALL);
                        break;
                    default:
                        if (ceaBrand.ordinal() == 2969) {
                            PIMSLogger.INSTANCE.v("prepareUUIDHashMap: ALL");
                            // This branch registers defaultCEAUUID and all five brand base UUIDs
                            // under APP_NAME only, then searches for connected devices with a
                            // single V2 UUID.
                            uuidConnectionServerThreadHashMap.putIfAbsent(defaultCEAUUID + APP_NAME, new ConnectionServerThread(APP_NAME, defaultCEAUUID, getCallback()));
                            uuidConnectionServerThreadHashMap.putIfAbsent(CEAUUIDPEUGEOT + APP_NAME, new ConnectionServerThread(APP_NAME, CEAUUIDPEUGEOT, getCallback()));
                            uuidConnectionServerThreadHashMap.putIfAbsent(CEAUUIDCITROEN + APP_NAME, new ConnectionServerThread(APP_NAME, CEAUUIDCITROEN, getCallback()));
                            uuidConnectionServerThreadHashMap.putIfAbsent(CEAUUIDDS + APP_NAME, new ConnectionServerThread(APP_NAME, CEAUUIDDS, getCallback()));
                            uuidConnectionServerThreadHashMap.putIfAbsent(CEAUUIDOPEL + APP_NAME, new ConnectionServerThread(APP_NAME, CEAUUIDOPEL, getCallback()));
                            uuidConnectionServerThreadHashMap.putIfAbsent(CEAUUIDVAUXHALL + APP_NAME, new ConnectionServerThread(APP_NAME, CEAUUIDVAUXHALL, getCallback()));
                            checkConnectedDevices(CEA_V2_UUIDDS);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Adds a client thread for each bonded device whose cached service UUIDs include uuid; devices
     * already in the map keep their thread. A SecurityException from the adapter is reported as
     * error 491 through sendBTProblemError.
     */
    private void prepareClientUUIDHashMap(UUID uuid) {
        try {
            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
            // A null or empty bonded set only logs; nothing is removed from the map.
            if (pairedDevices != null && pairedDevices.size() > 0) {
                for (BluetoothDevice bt : pairedDevices) {
                    if (hasUUID(bt, uuid) && !uuidConnectionClientThreadHashMap.containsKey(bt)) {
                        uuidConnectionClientThreadHashMap.putIfAbsent(bt, new ConnectionClientThread(uuid, getCallback(), bt));
                    }
                }
            } else {
                PIMSLogger.INSTANCE.v("No paired devices");
            }
        } catch (SecurityException se) {
            sendBTProblemError();
        }
    }

    /**
     * On Android 12 (VERSION_CODES.S) and later both BLUETOOTH_CONNECT and BLUETOOTH_SCAN must be
     * granted; earlier releases have no such runtime permissions, so the method returns true
     * there.
     */
    private boolean Android12BTPermissionsGranted() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            int BTConnectGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
            int BTScanGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
            return BTConnectGranted != 0 && BTScanGranted != 0;
        }
        return true;
    }

    private void sendBTProblemError() {
        PIMSLogger.INSTANCE.v("BT problem ");
        callOnErrorListeners(new CeaError(491, "BT problem"));
    }

    /**
     * Compares string forms against the device's cached UUID list. When nothing matches, including
     * when the cache is null, fetchUuidsWithSdp asks the stack to refresh the cache in the
     * background and false is returned, so the device can only match on a later call such as the
     * next one-second client poll.
     */
    private boolean hasUUID(BluetoothDevice bt, UUID uuid) {
        try {
            if (bt.getUuids() != null) {
                ParcelUuid[] uuids = bt.getUuids();
                if (uuids != null) {
                    for (int i = 0; i < uuids.length; i++) {
                        if (uuids[i].toString().equals(uuid.toString())) {
                            PIMSLogger.INSTANCE.v(String.format("Device %s, mUUID: %s", bt.getName(), uuids[i]));
                            return true;
                        }
                    }
                }
            }
            bt.fetchUuidsWithSdp();
            return false;
        } catch (SecurityException se) {
            sendBTProblemError();
            return false;
        }
    }

    /**
     * The HEADSET profile proxy is delivered asynchronously to the listener, so the client map
     * changes later, inside onServiceConnected, not before this method returns.
     */
    private void checkConnectedDevices(UUID uuid) {
        BluetoothProfile.ServiceListener bluetoothProfileServiceListener = new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                if (profile == BluetoothProfile.HEADSET) {

                    BluetoothHeadset btHeadset = (BluetoothHeadset) proxy;
                    try {
                        List<BluetoothDevice> devices = btHeadset.getConnectedDevices();
                        prepareClientUUIDHashMap(devices, uuid);
                    } catch (SecurityException se) {
                        sendBTProblemError();
                    } finally {
                        // Closed in finally so that each poll releases the proxy it obtained,
                        // whether or not the device list could be read.
                        bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, proxy);
                    }
                }
            }

            @Override
            public void onServiceDisconnected(int profile) {
                if (profile == BluetoothProfile.HEADSET) {
                    PIMSLogger.INSTANCE.v("onServiceDisconnected: ");
                }
            }
        };
        bluetoothAdapter.getProfileProxy(context, bluetoothProfileServiceListener, BluetoothProfile.HEADSET);
    }

    /**
     * Rebuilds client threads from the connected headset devices. With devices present it cancels
     * the pending poll and gives each device a fresh thread, closing any existing one first. With
     * none it falls back to bonded devices advertising uuid and schedules another poll in
     * CLIENT_TIMER (1000 ms), so polling repeats every second until a device shows up or the poll
     * is cancelled.
     */
    private void prepareClientUUIDHashMap(List<BluetoothDevice> devices, UUID uuid) {
        if (devices != null && devices.size() > 0) {
            removeConnectionClientCheckHandler();
            for (BluetoothDevice bt : devices) {
                if (uuidConnectionClientThreadHashMap.containsKey(bt)) {
                    uuidConnectionClientThreadHashMap.get(bt).closeConnection();
                    uuidConnectionClientThreadHashMap.replace(bt, new ConnectionClientThread(uuid, getCallback(), bt));
                } else {
                    uuidConnectionClientThreadHashMap.putIfAbsent(bt, new ConnectionClientThread(uuid, getCallback(), bt));
                }
            }
        } else {
            prepareClientUUIDHashMap(uuid);
            checkClientConnection(uuid);
        }
        // Client threads are restarted only in state 1, which a started server or client thread
        // sets; this starts the entries just added, while in other states they wait for the next
        // listenNewEntry.
        if (transportState.getCurrentState() == 1) {
            resetAllConnectionClientThreads();
            initClientThreads();
        }
    }

    @Override
    public boolean sendData(byte[] data) {
        return write(data);
    }

    /**
     * Returns the local adapter address with its colons removed, read through getDefaultAdapter
     * rather than the stored adapter field; a SecurityException is reported through
     * sendBTProblemError.
     */
    @Override
    public String getNetworkId() {
        try {
            return BluetoothAdapter.getDefaultAdapter().getAddress().replace(":", "");
        } catch (SecurityException se) {
            sendBTProblemError();
        }
        return "";
    }

    /**
     * Starts listening: after the permission check it enables and registers the adapter receiver
     * and runs init. The completion is called only on this path, so with permissions missing the
     * caller receives error 490 through onError and no completion.
     */
    @Override
    public void discover(ITransportCompletionCallback completion) {
        if ((!Android12BTPermissionsGranted())) {
            callOnErrorListeners(new CeaError(490, "Specific BT permission for Android 12 or newer not granted"));
        } else {
            receiverEnabled = true;
            context.registerReceiver(btBroadcastReceiver, btIntentFilter);
            init();
            if (completion != null) {
                completion.result();
            }
        }
    }

    /**
     * Stops announcing and connecting but leaves an established data link running: the receiver is
     * disabled and unregistered, pending server and client checks are cancelled, and all listener
     * and client threads are closed and replaced by unstarted ones. The completion always runs.
     */
    @Override
    public void stopDiscover(ITransportCompletionCallback completion) {
        PIMSLogger.INSTANCE.v("stopDiscover: ");
        receiverEnabled = false;

        if (context != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so a stop without a matching discover, or a second stop, only logs.
            try {
                PIMSLogger.INSTANCE.v("stopDiscover: unregistering receiver");
                context.unregisterReceiver(btBroadcastReceiver);
            } catch (Exception ex) {
                PIMSLogger.INSTANCE.v("stopDiscover: Error while unregistering btBroadcastReceiver");
            }
        }
        removeConnectionServerCheckHandler();
        removeConnectionClientCheckHandler();
        resetAllRfCommServerThreads();
        resetAllConnectionClientThreads();
        if (completion != null) {
            completion.result();
        }
    }

    /**
     * Starts the data link only when the state is 2; in any other state the call does nothing and
     * no callback fires.
     */
    @Override
    public void connect(CeaEndpoint endpoint) {
        PIMSLogger.INSTANCE.v("connect: ");
        startConnectedThread(endpoint);
    }

    /**
     * State is dropped to 0 before the socket is closed, then connection callbacks get
     * onDisconnect with the OK status code.
     */
    @Override
    public void disconnect() {
        synchronized (transportState) {
            transportState.setCurrentState(0);
        }
        shutdownBTConnection();
        callOnDisconnectListeners(new CeaError(CEACommunicationsStatus.OK.getCode()));
    }

    @Override
    public boolean isConnected() {
        // 3 is set only by startConnectedThread, once the reader thread has been started.
        return transportState.getCurrentState() == 3;
    }

    /**
     * Registration is synchronized on the manager while delivery iterates the copy-on-write lists
     * without a lock, so a callback added during delivery misses only that one event; adding the
     * same callback twice makes it receive every event twice.
     */
    @Override
    public synchronized void addConnectionCallback(ITransportConnectionCallback transportCallback) {
        PIMSLogger.INSTANCE.v("add transport Callback: " + connectionCallbackList.size());
        connectionCallbackList.add(transportCallback);
        isListenerSet = true;
    }

    @Override
    public synchronized void removeConnectionCallback(ITransportConnectionCallback transportCallback) {
        connectionCallbackList.remove(transportCallback);
        if (connectionCallbackList.isEmpty()) {
            isListenerSet = false;
        }
    }

    /**
     * Data callbacks receive a private copy of each chunk read; see callOnDataListeners.
     */
    @Override
    public synchronized void addDataCallback(ITransportDataCallback dataCallback) {
        PIMSLogger.INSTANCE.v("add transport Callback: " + dataCallbackList.size());
        dataCallbackList.add(dataCallback);
        isListenerSet = true;
    }

    @Override
    public synchronized void removeDataCallback(ITransportDataCallback dataCallback) {
        dataCallbackList.remove(dataCallback);
        if (dataCallbackList.isEmpty()) {
            isListenerSet = false;
        }
    }


    /**
     * Marks the manager started and, when an adapter exists, runs listenNewEntry on the calling
     * thread; it returns true regardless of what listening achieved.
     */
    private boolean init() {
        managerStarted = true;
        if (bluetoothAdapter != null) {
            PIMSLogger.INSTANCE.v("Listening new entry");
            listeningToNewEntry = listenNewEntry();
        }
        return true;
    }

    /**
     * Restarts all listening from scratch: every server thread is reset, APP_NAME and then
     * ALTRAN_NAME threads are started, the rotation beginning with ServiceName.CEA is queued 30 s
     * ahead, and client threads are reset and started. Being synchronized, two runs from the
     * restart handler, the reader thread or the receiver cannot interleave.
     */
    private synchronized boolean listenNewEntry() {
        resetAllRfCommServerThreads();
        boolean done;
        PIMSLogger.INSTANCE.v("Creating Connection server threads");
        // && short-circuits: if an APP_NAME thread fails, no ALTRAN_NAME thread starts in this
        // pass, though the rotation queued next tries both names again later.
        done = initServerThreads(APP_NAME) && initServerThreads(ALTRAN_NAME);
        // Queued even when starting failed, so listening is retried on the timer.
        checkServerConnection(ServiceName.CEA, CEA_TIMER);
        resetAllConnectionClientThreads();
        PIMSLogger.INSTANCE.v("Creating connection client threads");
        // client threads are only started when all server threads started
        return done && initClientThreads();
    }

    /**
     * Starts every server thread registered under serviceName and reports whether all started.
     * After the first failure the flag stays false and later matching entries are skipped because
     * && short-circuits before initConnectionServerThread; a null serviceName matches nothing and
     * returns true.
     */
    private boolean initServerThreads(String serviceName) {
        PIMSLogger.INSTANCE.v("initServerThreads: ");
        boolean allThreadInitiated = true;
        Set<Map.Entry<String, ConnectionServerThread>> set = uuidConnectionServerThreadHashMap.entrySet();
        for (Map.Entry<String, ConnectionServerThread> entry : set) {
            if (serviceName != null && serviceName.equals(entry.getValue().getServiceName())) {
                if (allThreadInitiated && initConnectionServerThread(entry.getValue())) {
                    allThreadInitiated = true;
                } else {
                    allThreadInitiated = false;
                }
            }
        }
        return allThreadInitiated;
    }

    /**
     * Replaces any pending rotation step with one for serviceName after timerDelay ms; removing
     * first keeps at most one step queued. The handler thread is created once and reused.
     */
    private void checkServerConnection(ServiceName serviceName, long timerDelay) {
        PIMSLogger.INSTANCE.v("checkServerConnection: ");
        if (handlerServerThread == null && connectionServerCheckHandler == null) {
            handlerServerThread = new HandlerThread("Check server connection thread");
            handlerServerThread.start();
            connectionServerCheckHandler = new Handler(handlerServerThread.getLooper());
        }
        removeConnectionServerCheckHandler();
        connectionServerCheckRunable = getConnectionServerCheckRunable(serviceName);
        connectionServerCheckHandler.postDelayed(connectionServerCheckRunable, timerDelay);
    }

    /**
     * Queues one checkConnectedDevices poll CLIENT_TIMER (1000 ms) ahead, cancelling a pending one
     * first; the handler thread is created once.
     */
    private void checkClientConnection(UUID uuid) {
        if (handlerClientThread == null && connectionClientCheckHandler == null) {
            handlerClientThread = new HandlerThread("Check server connection thread");
            handlerClientThread.start();
            connectionClientCheckHandler = new Handler(handlerClientThread.getLooper());
        }
        removeConnectionClientCheckHandler();
        connectionClientCheckRunable = getConnectionClientCheckRunable(uuid);
        connectionClientCheckHandler.postDelayed(connectionClientCheckRunable, CLIENT_TIMER);
    }

    /**
     * Each step resets every server thread, so only the threads it starts listen until the next
     * step. The cycle is CEA, starting APP_NAME threads for 30 s; ALTRAN, starting ALTRAN_NAME
     * threads for 120 s; ALL, starting both for 30 s; then CEA again. A successful connection
     * cancels the pending step through removeOtherConnectionThreads.
     */
    private Runnable getConnectionServerCheckRunable(ServiceName serviceName) {
        return () -> {
            PIMSLogger.INSTANCE.v("run: checkConnectionThread no connection detected, remove announces with service name: " + serviceName);
            resetAllRfCommServerThreads();
            switch (serviceName) {
                case ALL:
                    initServerThreads(APP_NAME);
                    initServerThreads(ALTRAN_NAME);
                    checkServerConnection(ServiceName.CEA, CEA_TIMER);
                    break;
                case CEA:
                    initServerThreads(APP_NAME);
                    checkServerConnection(ServiceName.ALTRAN, CEA_TIMER);
                    break;
                case ALTRAN:
                    initServerThreads(ALTRAN_NAME);
                    checkServerConnection(ServiceName.ALL, ALTRAN_TIMER);
                    break;
                default:
                    break;
            }
        };
    }

    /**
     * Each poll may queue the next one through prepareClientUUIDHashMap, which forms the
     * one-second loop.
     */
    private Runnable getConnectionClientCheckRunable(UUID uuid) {
        return () -> checkConnectedDevices(uuid);
    }

    /**
     * Only the last scheduled runnable is cancelled, which suffices because scheduling always
     * cancels the previous one first.
     */
    private void removeConnectionServerCheckHandler() {
        PIMSLogger.INSTANCE.v("removeConnectionCheckHandler: ");
        if (connectionServerCheckHandler != null) {
            connectionServerCheckHandler.removeCallbacks(connectionServerCheckRunable);
        }
    }

    private void removeConnectionClientCheckHandler() {
        if (connectionClientCheckHandler != null) {
            connectionClientCheckHandler.removeCallbacks(connectionClientCheckRunable);
        }
    }

    /**
     * Same all-or-stop rule as initServerThreads, applied to every client entry; an empty client
     * map returns true, which lets listenNewEntry succeed with no client threads.
     */
    private boolean initClientThreads() {
        PIMSLogger.INSTANCE.v("initClientThreads: ");
        boolean allThreadInitiated = true;
        Set<Map.Entry<BluetoothDevice, ConnectionClientThread>> set = uuidConnectionClientThreadHashMap.entrySet();
        for (Map.Entry<BluetoothDevice, ConnectionClientThread> entry : set) {
            if (allThreadInitiated && initConnectionClientThread(entry.getValue(), entry.getKey())) {
                allThreadInitiated = true;
            } else {
                allThreadInitiated = false;
            }

        }
        return allThreadInitiated;
    }

    /**
     * Prepares the thread with the adapter, then starts it and sets state 1. A thread already
     * started makes start throw IllegalThreadStateException, which is only logged; init still
     * returns true and the state stays as it was. On failure the thread is reset and error 491 is
     * reported only while the adapter is enabled, so failures while Bluetooth is off stay silent.
     */
    private boolean initConnectionServerThread(ConnectionServerThread connectionServerThread) {
        boolean init = connectionServerThread.init(bluetoothAdapter);
        if (init) {
            try {
                connectionServerThread.start();
                synchronized (transportState) {
                    transportState.setCurrentState(1);
                }
            } catch (IllegalThreadStateException e) {
                PIMSLogger.INSTANCE.v("initConnectionServerThread: Thread already started");
            }

        } else {
            resetConnectionServerThread(connectionServerThread);
            if (bluetoothAdapter.isEnabled())
                callOnErrorListeners(new CeaError(491, "BT problem"));
        }
        return init;
    }

    /**
     * Same sequence for a client thread; a failure reports the COMMMANAGER_INIT_ERROR code
     * instead, again only while the adapter is enabled.
     */
    private boolean initConnectionClientThread(ConnectionClientThread connectionClientThread, BluetoothDevice device) {
        boolean init = connectionClientThread.init(bluetoothAdapter);
        if (init) {
            try {
                connectionClientThread.start();
                synchronized (transportState) {
                    transportState.setCurrentState(1);
                }
            } catch (IllegalThreadStateException e) {
                PIMSLogger.INSTANCE.v("initConnectionClientThread: Thread already started");
            }

        } else {
            resetConnectionClientThread(connectionClientThread, device);
            if (bluetoothAdapter.isEnabled())
                callOnErrorListeners(new CeaError(CEASDKErrors.COMMMANAGER_INIT_ERROR.getCode()));
        }
        return init;
    }

    /**
     * Entries whose thread was never started or has already finished are left in place unchanged.
     */
    private void resetAllRfCommServerThreads() {
        PIMSLogger.INSTANCE.v("tryToCloseAllAcceptThreads: ");
        Set<Map.Entry<String, ConnectionServerThread>> set = uuidConnectionServerThreadHashMap.entrySet();
        for (Map.Entry<String, ConnectionServerThread> entry : set) {
            resetConnectionServerThread(entry.getValue());
        }

    }

    private void resetAllRfCommServerThreadsWithServiceName(String serviceName) {
        PIMSLogger.INSTANCE.v("resetAllRfCommServerThreadsWithServiceName: ");
        Set<Map.Entry<String, ConnectionServerThread>> set = uuidConnectionServerThreadHashMap.entrySet();
        for (Map.Entry<String, ConnectionServerThread> entry : set) {
            if (entry.getValue().getServiceName().equals(serviceName)) {
                resetConnectionServerThread(entry.getValue());
            }
        }

    }

    /**
     * Only a running thread is closed and swapped for a new unstarted instance with the same UUID,
     * service name and a new callback, under the key rebuilt from those two; replace leaves the
     * map unchanged when the key is absent, as after removeOtherConnectionThreads dropped it.
     */
    private void resetConnectionServerThread(ConnectionServerThread connectionServerThread) {
        if (connectionServerThread.isAlive()) {
            connectionServerThread.closeConnection();
            String serviceName = connectionServerThread.getServiceName();
            UUID uuid = connectionServerThread.getUUID();
            uuidConnectionServerThreadHashMap.replace(uuid + connectionServerThread.getServiceName(), new ConnectionServerThread(serviceName, uuid, getCallback()));
        }
    }

    private void resetAllConnectionClientThreads() {
        PIMSLogger.INSTANCE.v("tryToCloseAllConnectionClientThreads: ");
        Set<Map.Entry<BluetoothDevice, ConnectionClientThread>> set = uuidConnectionClientThreadHashMap.entrySet();
        for (Map.Entry<BluetoothDevice, ConnectionClientThread> entry : set) {
            resetConnectionClientThread(entry.getValue(), entry.getKey());
        }

    }

    /**
     * The UUID is read before closing, then the running thread for device is replaced by an
     * unstarted one for the same UUID; a thread that is not alive is kept.
     */
    private void resetConnectionClientThread(ConnectionClientThread connectionClientThread, BluetoothDevice device) {
        if (connectionClientThread.isAlive()) {
            UUID uuid = connectionClientThread.getUUID();
            connectionClientThread.closeConnection();
            uuidConnectionClientThreadHashMap.replace(device, new ConnectionClientThread(uuid, getCallback(), device));
        }
    }

    /**
     * Called on a successful connection: cancels both pending checks, then closes and removes
     * every server and client thread except the one that produced the socket, which stays in its
     * map. Removal goes through the entry-set iterators, which ConcurrentHashMap supports during
     * iteration; with a null argument nothing is closed.
     */
    private void removeOtherConnectionThreads(ConnectionThread connectionThread) {
        removeConnectionServerCheckHandler();
        removeConnectionClientCheckHandler();
        Iterator<Map.Entry<String, ConnectionServerThread>> iterator = uuidConnectionServerThreadHashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ConnectionServerThread> uuidConnectionServerThreadEntry = iterator.next();
            if (connectionThread != null && !connectionThread.equals(uuidConnectionServerThreadEntry.getValue())) {
                PIMSLogger.INSTANCE.v("removeOtherConnectionThreads: remove server thread");
                uuidConnectionServerThreadEntry.getValue().closeConnection();
                iterator.remove();
            }
        }
        Iterator<Map.Entry<BluetoothDevice, ConnectionClientThread>> iterator2 = uuidConnectionClientThreadHashMap.entrySet().iterator();
        while (iterator2.hasNext()) {
            Map.Entry<BluetoothDevice, ConnectionClientThread> uuidConnectionClientThreadEntry = iterator2.next();
            if (connectionThread != null && !connectionThread.equals(uuidConnectionClientThreadEntry.getValue())) {
                PIMSLogger.INSTANCE.v("removeOtherConnectionThreads: remove client thread");
                uuidConnectionClientThreadEntry.getValue().closeConnection();
                iterator2.remove();
            }
        }
    }

    /**
     * Each thread gets its own callback object, but all of them act on this manager's shared
     * fields.
     */
    private ConnectionThreadCallback getCallback() {
        return new ConnectionThreadCallback() {
            @Override
            public void onResult(ConnectionResult connectionResult, BluetoothSocket socket, ConnectionThread connectionThread) {
                switch (connectionResult) {
                    // The other threads are closed first, then state moves from 1 to 2 only if it
                    // is still 1, so a socket arriving after the state fell to 0 will not let
                    // connect start a link; the endpoint is announced either way.
                    case OK:
                        managerStarted = true;
                        removeOtherConnectionThreads(connectionThread);
                        synchronized (transportState) {
                            if (transportState.getCurrentState() == 1) {
                                transportState.setCurrentState(2);
                            }
                            listeningToNewEntry = false;
                        }
                        socketConn = socket;
                        remoteConnected(socketConn, connectionThread.getUUID(), connectionThread.getServiceName());
                        break;
                    // A failed connection drops state to 0, closes the last stored socket if there
                    // is one, and restarts listening on the restart handler thread unless
                    // listening is already marked active.
                    case IOException:
                        synchronized (transportState) {
                            transportState.setCurrentState(0);
                        }
                        if (socketConn != null) {
                            try {
                                socketConn.close();
                            } catch (IOException e) {
                                PIMSLogger.INSTANCE.v("Error closing the socket");
                            }
                        } else {
                            PIMSLogger.INSTANCE.v("Null socket while closing");
                        }
                        PIMSLogger.INSTANCE.v("Listen for new connection in getCallback");
                        if (!listeningToNewEntry) {
                            restartListen();
                        }
                        break;
                    // KO results do nothing here; thread errors reach listeners only through
                    // onError.
                    default:
                }
            }

            @Override
            public void onError(CeaError ceaError) {
                callOnErrorListeners(ceaError);
            }
        };
    }

    /**
     * Runs listenNewEntry on its own handler thread rather than on the connection thread that
     * reported the failure; the pending client poll is cancelled first.
     */
    private synchronized void restartListen() {
        if (handlerRestartListenThread == null && restartqListenHandler == null) {
            handlerRestartListenThread = new HandlerThread("Restart listen thread");
            handlerRestartListenThread.start();
            restartqListenHandler = new Handler(handlerRestartListenThread.getLooper());
        }
        removeConnectionClientCheckHandler();
        restartListenRunable = getRestartListenRunable();
        restartqListenHandler.post(restartListenRunable);
    }

    private Runnable getRestartListenRunable() {
        // The result is stored back into listeningToNewEntry when the posted run finishes.
        return () -> listeningToNewEntry = listenNewEntry();
    }

    private synchronized void remoteConnected(BluetoothSocket socket, UUID uuid, String serviceName) {
        try {
            String deviceName = socket.getRemoteDevice().getName() != null ? socket.getRemoteDevice().getName().replaceAll("[?/\\[\\]@\\s+]", "") : "ceaDevice";
            String deviceId = deviceName + "@" + socket.getRemoteDevice().getAddress();
            deviceId = deviceId.replace(":", "");
            URI uri = new URI("cea://" + deviceId);
            PIMSLogger.INSTANCE.v("Device info: " + uri);
            callOnEndpointFoundListeners(new CeaEndpoint(uri, uuid, serviceName));
        } catch (URISyntaxException e) {
            PIMSLogger.INSTANCE.v("Error creating URI from discovered device");
            CEAStatus status = new CEAStatus(CEACommunicationsStatus.NOT_FOUND);
            status.addSubStatus(new CEAStatus(CEASDKErrors.INVALID_REMOTE_URI, e));
            callOnErrorListeners(new CeaError(status.getCode()));
        } catch (SecurityException se) {
            sendBTProblemError();
        }
    }

    /**
     * Only in state 2, which the OK result sets, does a link start: a previous ConnectedThread is
     * cancelled, a new one wraps socketConn for the endpoint, and state becomes 3, which
     * isConnected and write require.
     */
    private synchronized void startConnectedThread(CeaEndpoint endpoint) {
        PIMSLogger.INSTANCE.v("startConnectedThread: current state: " + transportState.getCurrentState());
        if (transportState.getCurrentState() == 2) {
            if (connectedThread != null) {
                connectedThread.cancel();
                connectedThread = null;
            }
            connectedThread = new ConnectedThread(socketConn, endpoint);
            connectedThread.start();
            synchronized (transportState) {
                transportState.setCurrentState(3);
            }
        }
    }

    /**
     * The cancelled thread's blocked read then fails and runs its own disconnect handling; the
     * field keeps pointing at the cancelled thread.
     */
    private void shutdownBTConnection() {
        if (connectedThread != null) {
            connectedThread.cancel();
        }
    }

    /**
     * State and thread are read under the manager's monitor, but the write itself runs outside it
     * so a long transfer does not block synchronized manager methods; ConnectedThread.write
     * serializes concurrent writers on the thread object. Returns false unless the state is 3, a
     * thread exists and the whole payload was written.
     */
    private boolean write(byte[] data) {
        ConnectedThread thread;
        synchronized (this) {
            if (transportState.getCurrentState() != 3) {
                return false;
            }
            thread = connectedThread;
        }
        return thread != null && thread.write(data);
    }

    private void callOnDisconnectListeners(CeaError ceaError) {
        for (final ITransportConnectionCallback mTransportCallback : connectionCallbackList) {
            mTransportCallback.onDisconnect(ceaError);
        }
    }

    /**
     * Callbacks run on the caller's thread, which may be a connection thread, the reader thread, a
     * handler thread or the one that called a public method.
     */
    private void callOnErrorListeners(CeaError ceaError) {
        for (final ITransportConnectionCallback mTransportCallback : connectionCallbackList) {
            mTransportCallback.onError(ceaError);
        }
    }

    /**
     * Each data callback receives its own copy of the first size bytes, so one callback changing
     * its array cannot affect another and the 20480-byte read buffer is not passed on.
     */
    private void callOnDataListeners(byte[] data, int size) {
        for (final ITransportDataCallback mDataCallback : dataCallbackList) {
            mDataCallback.onData(Arrays.copyOfRange(data, 0, size));
        }
    }

    private void callOnEndpointFoundListeners(CeaEndpoint endpoint) {
        PIMSLogger.INSTANCE.v("callOnEndpointFoundListeners: " + connectionCallbackList.size());
        for (final ITransportConnectionCallback mTransportCallback : connectionCallbackList) {
            mTransportCallback.onEndpointFound(endpoint);
        }
    }

    /**
     * Marks the coming socket failure as expected before closing it, so the reader's catch path
     * sets state 0 and reports an OK disconnect instead of listening again.
     */
    @Override
    public void prepareManagerForDiscard() {
        PIMSLogger.INSTANCE.v("prepareManagerForDiscard: ");
        if (connectedThread != null) {
            connectedThread.setExpected(true);
            connectedThread.cancel();
        }
    }

    /**
     * Only connection callbacks are cleared; data callbacks and isListenerSet stay as they are.
     */
    @Override
    public void clearListeners() {
        PIMSLogger.INSTANCE.v("clearListeners: ");
        connectionCallbackList.clear();
    }


    /**
     * Quits the handler threads but leaves connection threads and sockets alone; call
     * prepareManagerForDiscard for the data link.
     */
    @Override
    public void discard() {
        PIMSLogger.INSTANCE.v("discard: ");
        // Cleared before unregistering so a broadcast delivered in between is ignored.
        receiverEnabled = false;
        // quit discards runnables still queued on each looper, which ends the rotation, the client
        // poll and any pending restart.
        if (handlerServerThread != null) {
            handlerServerThread.quit();
        }
        if (handlerClientThread != null) {
            handlerClientThread.quit();
        }
        if (handlerRestartListenThread != null) {
            handlerRestartListenThread.quit();
        }

        if (context != null) {
            try {
                PIMSLogger.INSTANCE.v("discard: unregistering receiver");
                context.unregisterReceiver(btBroadcastReceiver);
            } catch (Exception ex) {
                PIMSLogger.INSTANCE.v("discard: Error while unregistering btBroadcastReceiver");
            }
            // Cleared after unregistering, which also makes a later stopDiscover skip
            // unregistration.
            context = null;
        }
    }

    /**
     * Owns the live socket: run notifies onConnect and then reads until the stream fails, while
     * other threads send through the synchronized write and stop it through cancel.
     */
    private class ConnectedThread extends Thread {
        private BluetoothSocket mmSocket;

        private DataInputStream dInStream;
        private InputStream mmInStream;
        private OutputStream mmOutStream;
        private CeaEndpoint mEndpoint;
        /**
         * Written by prepareManagerForDiscard on another thread and read by run after a failed
         * read, hence volatile.
         */
        private volatile boolean isExpected;

        /**
         * If the streams cannot be obtained the error is reported and the streams stay null; run's
         * first read then throws and write returns false, so the failure path still runs.
         */
        ConnectedThread(BluetoothSocket socket, CeaEndpoint endpoint) {
            mmSocket = socket;
            mEndpoint = endpoint;
            isExpected = false;
            try {
                mmInStream = socket.getInputStream();
                mmOutStream = socket.getOutputStream();
                if (mmInStream != null) {
                    dInStream = new DataInputStream(mmInStream);
                }
            } catch (IOException e) {
                PIMSLogger.INSTANCE.v(e, "unable to get input or output " + mmSocket + " socket during connection failure");
                callOnErrorListeners(new CeaError(CEASDKErrors.COMMMANAGER_INIT_ERROR.getCode()));
            }
        }

        /**
         * Performs one read of up to READ_BUFFER_SIZE bytes and passes exactly what arrived, so
         * one payload from the peer may be split across calls or several merged into one; no
         * framing is applied. A NullPointerException from the stream is rethrown as IOException so
         * run treats it like any other stream failure.
         */
        private void readSessionMessage() throws IOException {
            int bByte;
            if (dInStream != null) {
                byte[] data = new byte[READ_BUFFER_SIZE];
                try {
                    bByte = dInStream.read(data, 0, READ_BUFFER_SIZE);
                } catch (NullPointerException ex) {
                    PIMSLogger.INSTANCE.v("NullPointerException from BT input stream");
                    throw new IOException(ex);
                }
                PIMSLogger.INSTANCE.v(String.format("Read %s bytes", bByte));
                // With no listener registered, the bytes read are dropped.
                if (isListenerSet) {
                    callOnDataListeners(data, bByte);
                }
            } else {
                throw new IOException("No BT input stream");
            }
        }

        /**
         * Payloads below BUFFER_SIZE go out in one write; longer ones in BUFFER_SIZE slices plus a
         * remainder, so 10000 bytes are sent as 4096, 4096 and then 10000 - 8192 = 1808. Exactly
         * 4096 bytes enter the loop, find 4096 not greater than 4096, and go out as one final
         * slice. Any exception leaves result false even if earlier slices were already sent.
         */
        private synchronized boolean write(byte[] dataToWrite) {
            boolean result = false;
            if (mmOutStream != null) {
                try {
                    PIMSLogger.INSTANCE.v(String.format("Total byte to write: %s bytes", dataToWrite.length));
                    if (dataToWrite.length < BUFFER_SIZE) {
                        mmOutStream.write(dataToWrite);
                        PIMSLogger.INSTANCE.v(String.format("Written %s bytes", dataToWrite.length));
                    } else {
                        int index = 0;
                        while (index < dataToWrite.length) {
                            if (dataToWrite.length - index > BUFFER_SIZE) {
                                mmOutStream.write(Arrays.copyOfRange(dataToWrite, index, index + BUFFER_SIZE));
                                PIMSLogger.INSTANCE.v(String.format("Written %s bytes", BUFFER_SIZE));
                                index += BUFFER_SIZE;
                            } else {
                                int lastPacketSize = dataToWrite.length - index;
                                mmOutStream.write(Arrays.copyOfRange(dataToWrite, index, dataToWrite.length));
                                PIMSLogger.INSTANCE.v(String.format("Written %s bytes", lastPacketSize));
                                index += lastPacketSize;
                            }
                        }
                    }
                    result = true;
                } catch (IOException e) {
                    PIMSLogger.INSTANCE.v(e, "I/O Exception writing to the remote endpoint");
                } catch (NullPointerException e) {
                    PIMSLogger.INSTANCE.v(e, "NPE writing to the remote endpoint");
                }
            }
            return result;
        }

        /**
         * Synchronized like write, so a close cannot land in the middle of a chunked write;
         * nulling the socket makes a repeated call skip the close, and the interrupt is sent
         * either way.
         */
        synchronized void cancel() {
            try {
                if (mmSocket != null) {
                    PIMSLogger.INSTANCE.v("Closing BT socket now");
                    mmSocket.close();
                }
                mmSocket = null;  /* Clean up references */
            } catch (IOException ioe) {
                PIMSLogger.INSTANCE.v("I/O Exception closing BT socket");
            }
            this.interrupt();
        }

        private void callOnConnectListeners() {
            for (final ITransportConnectionCallback mTransportCallback : connectionCallbackList) {
                mTransportCallback.onConnect(mEndpoint);
            }
        }


        public void setExpected(boolean expected) {
            isExpected = expected;
        }

        /**
         * onConnect is sent once, before the first read, and only when some callback is
         * registered; the loop ends only through the IOException catch, which always breaks after
         * handling.
         */
        @Override
        public void run() {
            if (isListenerSet) {
                callOnConnectListeners();
            }
            while (true) {
                try {
                    readSessionMessage();
                } catch (IOException ioe) {
                    PIMSLogger.INSTANCE.v("I/O Exception");
                    // An unexpected loss closes the socket, drops state to 0, rebuilds and
                    // restarts listening directly on this reader thread, then reports disconnect
                    // code 541 if the adapter is off and 540 otherwise.
                    if (!isExpected) {
                        PIMSLogger.INSTANCE.v("Closing BT socket");
                        cancel();
                        synchronized (transportState) {
                            transportState.setCurrentState(0);
                        }
                        PIMSLogger.INSTANCE.v("Listen for reconnection readMessage exception");
                        resetAllRfCommServerThreads();
                        resetAllConnectionClientThreads();
                        listeningToNewEntry = listenNewEntry();
                        if (!bluetoothAdapter.isEnabled()) {
                            PIMSLogger.INSTANCE.v("BT turned off");
                            callOnDisconnectListeners(new CeaError(541));
                        } else {
                            callOnDisconnectListeners(new CeaError(540));
                        }
                    } else {
                        // An expected loss only drops state to 0 and reports the OK status code;
                        // listening is not restarted.
                        synchronized (transportState) {
                            transportState.setCurrentState(0);
                        }
                        callOnDisconnectListeners(new CeaError(CEACommunicationsStatus.OK.getCode()));
                    }
                    break;
                }
            }
        }
    }


}
