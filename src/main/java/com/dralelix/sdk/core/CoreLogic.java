/*
 * Links discovery, the configuration server and the transports. A discovered serial becomes a unit
 * and its object; the object's properties are parsed from configuration JSON read from the cache,
 * and then the manager is told. connect records in activeModules the transport that accepted the
 * unit, and write and command use that transport. Every transport event fans out to each object of
 * the unit, object listener first, then the manager's listener. Stream bytes are cut into frames
 * through a buffer per unit, while MQTT data is split by topic. Writes that need an
 * acknowledgement wait in pendingWrites until an ack, an error or a disconnection.
 */
package com.dralelix.sdk.core;

import android.os.Handler;
import android.os.Looper;

import com.dralelix.sdk.utils.ByteUtils;
import com.dralelix.sdk.utils.DQLog;

import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's core: turns discovered units into objects (with their configuration), opens and
 * closes their sessions through the transports, sends their requests and hands what they report to
 * the object's and the manager's listeners.
 */
enum CoreLogic implements DiscovererListener, ServerRequestsListener, HardwareModule.Listener {
    MAIN_INSTANCE;

    private static final String TAG = "CoreLogic";
    /**
     * The cache key of an object's configuration JSON is this prefix plus the object id; for
     * object id 42 the key is DQObject-42.
     */
    static final String CACHE_PREFIX = "DQObject-";

    /** The transports made so far, one per type. */
    final Map<DQConnectivityType, HardwareModule> modules = new ConcurrentHashMap<>();
    /** The transport each unit's session runs on, by serial. */
    private final Map<String, HardwareModule> activeModules = new ConcurrentHashMap<>();
    /**
     * Received bytes not yet taken as whole frames, kept per serial and dropped when the unit
     * disconnects.
     */
    private final Map<String, GNOCCA> receiveBuffers = new ConcurrentHashMap<>();
    /** Writes waiting for their acknowledgement, by serial and identifier. */
    private final Map<String, Map.Entry<DraleLixProperty, DQData>> pendingWrites = new ConcurrentHashMap<>();
    private volatile Handler mainHandler = null;

    /**
     * The handler is created on first use and posts to the main looper.
     */
    private Handler mainHandler() {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        return mainHandler;
    }

    /**
     * Returns the stored transport for a type, or creates it once. Types other than classic
     * Bluetooth and MQTT give null, and connect skips them.
     */
    private HardwareModule module(DQConnectivityType type) {
        HardwareModule module = modules.get(type);
        if (module != null) return module;
        switch (type) {
            case Bluetooth_2_1:
                module = new BluetoothClassicHardwareModule();
                break;
            case Mqtt:
                module = new MqttHardwareModule();
                break;
            default:
                return null;
        }
        modules.put(type, module);
        return module;
    }

    // ---------------------------------------------------------------- discovery

    @Override
    public void onDQUnitDiscovered(String serial, HardwareIdentifier identifier) {
        // Returns the existing unit for the serial, or a new one. An object that already has
        // properties is announced at once. Otherwise its description is requested from the server,
        // and loadProperties announces the object once the description arrives.
        DQUnit unit = SharedObjects.MAIN_INSTANCE.obtainDQUnitFromSerial(serial);
        if (identifier != null) unit.addHardwareIdentifier(identifier);
        DQObject object = SharedObjects.MAIN_INSTANCE.obtainDQObject(unit.objectId, unit);
        if (!object.getProperties().isEmpty()) {
            DQManager.MAIN_INSTANCE.notifyObjectDiscovered(object);
        } else if (!ServerRequests.MAIN_INSTANCE.getDQObjectInfoForId(object.getObjectId())) {
            DQLog.d(TAG, "Description of {} already requested", object.getObjectId());
        }
    }

    @Override
    public void onDiscovererError(Discoverer discoverer, DQError error) {
        DQManager.MAIN_INSTANCE.notifyDiscoveryError(error);
    }

    // ---------------------------------------------------------------- server

    @Override
    public void onDQObjectInfoReceived(DQObject dqObject) {
        // A cached JSON is used right away. Otherwise the cache is read once more in a later
        // main-thread task, and if the entry is still missing, discovery error 2 is reported.
        String json = SharedObjects.MAIN_INSTANCE.readStringFromCache(CACHE_PREFIX + dqObject.getObjectId());
        if (json != null) {
            loadProperties(dqObject, json);
        } else {
            // A description fetched from the server is cached right after this call returns.
            mainHandler().post(() -> {
                String cached = SharedObjects.MAIN_INSTANCE.readStringFromCache(CACHE_PREFIX + dqObject.getObjectId());
                if (cached != null) {
                    loadProperties(dqObject, cached);
                } else {
                    DQManager.MAIN_INSTANCE.notifyDiscoveryError(new DQError(2, "No configuration for " + dqObject.getObjectId()));
                }
            });
        }
    }

    /**
     * An unparseable configuration (null list) reports error 3 and leaves the object's properties
     * as they were. On success, the object's listener runs first, then the manager's properties
     * callback, then the discovery notice.
     */
    private void loadProperties(DQObject object, String json) {
        List<DraleLixProperty> properties = ConfigurationJSONV1ParsingUtilities.getDraleLixPropertyListFromJSON(object.unit, json);
        if (properties == null) {
            DQManager.MAIN_INSTANCE.notifyDiscoveryError(new DQError(3, "Invalid configuration for " + object.getObjectId()));
            return;
        }
        object.setProperties(properties);
        DQObjectListener listener = object.getListener();
        if (listener != null) listener.onPropertiesUpdated();
        DQManagerListener managerListener = DQManager.MAIN_INSTANCE.getListener();
        if (managerListener != null) managerListener.onObjectPropertiesUpdated(object);
        DQManager.MAIN_INSTANCE.notifyObjectDiscovered(object);
    }

    @Override
    public void onRequestErrorForDQObjectId(String dqObjectId, DQError error) {
        DQManager.MAIN_INSTANCE.notifyDiscoveryError(error);
    }

    @Override
    public void onDQUnitInfoReceived(String serial, String objectId, ArrayList<Integer> connectivity, ArrayList<Integer> subtypes) {
        DQUnit unit = SharedObjects.MAIN_INSTANCE.obtainDQUnitFromSerial(serial);
        unit.objectId = objectId;
        if (connectivity != null && connectivity.contains(Defs.HWID_GPRS)) {
            unit.addHardwareIdentifier(new MqttIdentifier());
        }
    }

    // ---------------------------------------------------------------- requests

    boolean connect(DQObject object) {
        DQUnit unit = object.unit;
        for (HardwareIdentifier identifier : unit.hardwareIdentifiers) {
            DQConnectivityType type = identifier.getConnectivityType();
            if (!type.isEnabled()) continue;
            HardwareModule module = module(type);
            if (module == null || !module.isAvailable()) continue;
            activeModules.put(unit.serial, module);
            if (module.connect(unit)) return true;
            activeModules.remove(unit.serial);
        }
        return false;
    }

    /**
     * Returns false when no transport was recorded for the unit or the transport had nothing to
     * close.
     */
    boolean disconnect(DQObject object) {
        HardwareModule module = activeModules.get(object.unit.serial);
        return module != null && module.disconnect(object.unit);
    }

    /**
     * Builds the pending-write key from serial and identifier: serial ABC with identifier 7 gives
     * ABC#7. onDisconnection clears a unit's entries by the prefix ABC#.
     */
    private static String key(DQUnit unit, int identifier) {
        return unit.serial + "#" + identifier;
    }

    /**
     * Over MQTT, the property name is sent with the raw value decoded as UTF-8 text, and no
     * acknowledgement is kept. Binary writes use the property's write identifier; a negative one
     * means the property cannot be written. The pending entry is stored before sending, so an ack
     * read at once on the session thread finds it, and the entry is removed if sending fails. A
     * second write to the same identifier replaces one still pending.
     */
    boolean write(DQObject object, DraleLixProperty property, DQData value, boolean requiresAck) {
        DQUnit unit = object.unit;
        HardwareModule module = activeModules.get(unit.serial);
        if (module == null || !unit.connected) return false;
        if (module instanceof MqttHardwareModule) {
            Map<String, String> data = Collections.singletonMap(property.getName(), new String(value.getRawValue(), StandardCharsets.UTF_8));
            return ((MqttHardwareModule) module).writeData(unit, data);
        }
        int identifier = property.getWriteIdentifier();
        if (identifier < 0) return false;
        if (requiresAck) pendingWrites.put(key(unit, identifier), new AbstractMap.SimpleEntry<>(property, value));
        boolean sent = module.sendData(unit, DraleLixIOProtocolParser.staticGetWriteMessage((short) identifier, value.getRawValue(), unit.crypter, requiresAck));
        if (!sent) pendingWrites.remove(key(unit, identifier));
        return sent;
    }

    /**
     * Over MQTT, UNSUBSCRIBE unsubscribes, while SUBSCRIBE and READ both subscribe, and
     * requiresAck is not used. Binary transports get a command message for the single property
     * identifier, with the code from requestCode.
     */
    boolean command(DQObject object, DQRequestType type, DraleLixProperty property, boolean requiresAck) {
        DQUnit unit = object.unit;
        HardwareModule module = activeModules.get(unit.serial);
        if (module == null || !unit.connected) return false;
        if (module instanceof MqttHardwareModule) {
            // The broker keeps the last value of each topic: subscribing is how a value is read.
            String[] names = new String[]{property.getName()};
            MqttHardwareModule mqtt = (MqttHardwareModule) module;
            return type == DQRequestType.UNSUBSCRIBE ? mqtt.unsubscribeToProperties(names) : mqtt.subscribeToProperties(names);
        }
        int identifier = property.getIdentifier();
        if (identifier < 0) return false;
        return module.sendData(unit, ByteUtils.getPrimitiveArray(
                DraleLixIOProtocolParser.staticGetCommandMessageForMultipleIDs(new short[]{(short) identifier}, requestCode(type), unit.crypter, requiresAck)));
    }

    /**
     * Any type other than SUBSCRIBE or UNSUBSCRIBE is sent as a read.
     */
    static byte requestCode(DQRequestType type) {
        switch (type) {
            case SUBSCRIBE: return DraleLixIOProtocolParser.TYPE_SUBSCRIBE;
            case UNSUBSCRIBE: return DraleLixIOProtocolParser.TYPE_UNSUBSCRIBE;
            default: return DraleLixIOProtocolParser.TYPE_READ;
        }
    }

    /**
     * Maps the flags of an ack or error back to a request type. An unknown code gives null, and
     * the listeners receive that null unchanged.
     */
    static DQRequestType requestType(int code) {
        switch (code) {
            case DraleLixIOProtocolParser.TYPE_SUBSCRIBE: return DQRequestType.SUBSCRIBE;
            case DraleLixIOProtocolParser.TYPE_UNSUBSCRIBE: return DQRequestType.UNSUBSCRIBE;
            case DraleLixIOProtocolParser.TYPE_READ: return DQRequestType.READ;
            default: return null;
        }
    }

    // ---------------------------------------------------------------- transport events

    @Override
    public void onConnection(HardwareModule module, DQUnit unit) {
        // The flag is set before the listeners run, so a write or command made from
        // onConnectionEstablished passes the connected check.
        unit.connected = true;
        DQManagerListener managerListener = DQManager.MAIN_INSTANCE.getListener();
        for (DQObject object : SharedObjects.MAIN_INSTANCE.objectsOfUnit(unit)) {
            DQObjectListener listener = object.getListener();
            if (listener != null) listener.onConnectionEstablished();
            if (managerListener != null) managerListener.onObjectConnected(object);
        }
    }

    @Override
    public void onDisconnection(HardwareModule module, DQUnit unit) {
        // Clears the unit's session state: its transport, any partial frame bytes, and its pending
        // writes. Those pending writes are dropped without any listener hearing of them.
        if (unit == null) return;
        unit.connected = false;
        activeModules.remove(unit.serial);
        receiveBuffers.remove(unit.serial);
        // Removing entries from a ConcurrentHashMap's key set while iterating it does not throw.
        for (String key : pendingWrites.keySet()) {
            if (key.startsWith(unit.serial + "#")) pendingWrites.remove(key);
        }
        DQManagerListener managerListener = DQManager.MAIN_INSTANCE.getListener();
        for (DQObject object : SharedObjects.MAIN_INSTANCE.objectsOfUnit(unit)) {
            DQObjectListener listener = object.getListener();
            if (listener != null) listener.onDisconnection();
            if (managerListener != null) managerListener.onObjectDisconnected(object);
        }
    }

    @Override
    public void onHardwareError(HardwareModule module, DQUnit unit, DQError error) {
        DQManagerListener managerListener = DQManager.MAIN_INSTANCE.getListener();
        // An error with no unit reaches only the manager's listener.
        if (unit == null) {
            if (managerListener != null) managerListener.onErrorOccurred(error);
            return;
        }
        // A unit not yet connected means the error ended a connection attempt. Its transport is
        // forgotten, so write and command refuse, and listeners get the connection-failed
        // callbacks. Otherwise the error is reported as a runtime error.
        boolean connecting = !unit.connected;
        if (connecting) activeModules.remove(unit.serial);
        for (DQObject object : SharedObjects.MAIN_INSTANCE.objectsOfUnit(unit)) {
            DQObjectListener listener = object.getListener();
            if (connecting) {
                if (listener != null) listener.onConnectionFailed(error);
                if (managerListener != null) managerListener.onObjectConnectionFail(object, error);
            } else {
                if (listener != null) listener.onErrorOccurred(error);
                if (managerListener != null) managerListener.onErrorOccurred(error);
            }
        }
    }

    @Override
    public void onDataReceived(HardwareModule module, DQUnit unit, byte[] data) {
        if (unit == null || data == null) return;
        if (module instanceof MqttHardwareModule) {
            onMqttData(unit, data);
            return;
        }
        // Stream reads may split or join frames. Each chunk is added to the unit's buffer, then
        // every complete frame is taken out, deciphered with the unit's crypter and parsed. A body
        // that does not parse (null packet) is skipped.
        GNOCCA received = receiveBuffers.computeIfAbsent(unit.serial, serial -> new GNOCCA());
        received.put(data);
        byte[] frame;
        while ((frame = DraleLixIOProtocolParser.nextFrame(received)) != null) {
            DraleLixIOProtocolParser.Packet packet =
                    DraleLixIOProtocolParser.parseBody(DraleLixIOProtocolParser.staticGetByteFromPacket(frame, unit.crypter));
            if (packet != null) dispatch(unit, packet);
        }
    }

    /** MQTT messages arrive as "objectId/property/" followed by the value. */
    private void onMqttData(DQUnit unit, byte[] data) {
        int first = indexOf(data, (byte) '/', 0);
        int second = first < 0 ? -1 : indexOf(data, (byte) '/', first + 1);
        if (second < 0) return;
        String name = new String(data, first + 1, second - first - 1, StandardCharsets.UTF_8);
        byte[] value = new byte[data.length - second - 1];
        System.arraycopy(data, second + 1, value, 0, value.length);
        for (DQObject object : SharedObjects.MAIN_INSTANCE.objectsOfUnit(unit)) {
            DraleLixProperty property = object.propertyNamed(name);
            if (property == null) continue;
            Map<DQProperty, List<DQData>> values = new LinkedHashMap<>();
            values.put(property, new ArrayList<>(Collections.singletonList(new DQData(value))));
            deliverData(object, values);
        }
    }

    private static int indexOf(byte[] data, byte wanted, int from) {
        for (int i = from; i < data.length; i++) if (data[i] == wanted) return i;
        return -1;
    }

    /**
     * The same map goes to the object's listener first, then to the manager's listener.
     */
    private void deliverData(DQObject object, Map<DQProperty, List<DQData>> values) {
        DQObjectListener listener = object.getListener();
        if (listener != null) listener.onDataReceived(values);
        DQManagerListener managerListener = DQManager.MAIN_INSTANCE.getListener();
        if (managerListener != null) managerListener.onDataReceived(object, values);
    }

    /**
     * Pending writes are taken once per packet, before the loop over objects, because taking them
     * removes them. This way every object of the unit gets the same map.
     */
    private void dispatch(DQUnit unit, DraleLixIOProtocolParser.Packet packet) {
        DQManagerListener managerListener = DQManager.MAIN_INSTANCE.getListener();
        Map<DraleLixProperty, DQData> writes = packet.type == DraleLixIOProtocolParser.TYPE_WRITE_ACK
                || (packet.type == DraleLixIOProtocolParser.TYPE_ERROR && packet.flags == DraleLixIOProtocolParser.TYPE_WRITE)
                ? takePendingWrites(unit, packet.ids) : null;
        for (DQObject object : SharedObjects.MAIN_INSTANCE.objectsOfUnit(unit)) {
            DQObjectListener listener = object.getListener();
            switch (packet.type) {
                case DraleLixIOProtocolParser.TYPE_DATA: {
                    // One value per message: every identifier listed gets it.
                    Map<DQProperty, List<DQData>> values = new LinkedHashMap<>();
                    // Identifiers the object does not know are skipped. An identifier listed twice
                    // adds the same value twice to its list.
                    for (short identifier : packet.ids) {
                        DraleLixProperty property = object.propertyWithIdentifier(identifier);
                        if (property == null) continue;
                        List<DQData> list = values.get(property);
                        if (list == null) values.put(property, list = new ArrayList<>());
                        list.add(new DQData(packet.value));
                    }
                    if (!values.isEmpty()) deliverData(object, values);
                    break;
                }
                case DraleLixIOProtocolParser.TYPE_WRITE_ACK: {
                    Map<DraleLixProperty, DQData> acked = writes;
                    if (listener != null) listener.onWriteRequestACKed(acked);
                    if (managerListener != null) managerListener.onWriteRequestACKed(object, acked);
                    break;
                }
                case DraleLixIOProtocolParser.TYPE_CMD_ACK: {
                    Collection<DQProperty> properties = propertiesOf(object, packet.ids);
                    DQRequestType type = requestType(packet.flags);
                    if (listener != null) listener.onCommandRequestACKed(type, properties);
                    if (managerListener != null) managerListener.onCommandRequestACKed(object, type, properties);
                    break;
                }
                case DraleLixIOProtocolParser.TYPE_ERROR: {
                    // The first value byte, read unsigned (0 to 255), is the error code, and an
                    // empty value gives Integer.MAX_VALUE.
                    int code = packet.value.length > 0 ? packet.value[0] & 0xFF : Integer.MAX_VALUE;
                    DQError error = new DQError(code, "Request refused by " + unit.serial);
                    // Flags naming a write report the taken pending writes. Any other flags report
                    // a command failure with requestType(flags), which may be null.
                    if (packet.flags == DraleLixIOProtocolParser.TYPE_WRITE) {
                        Map<DraleLixProperty, DQData> failed = writes;
                        if (listener != null) listener.onWriteRequestACKError(failed, error);
                        if (managerListener != null) managerListener.onWriteRequestACKError(object, failed, error);
                    } else {
                        Collection<DQProperty> properties = propertiesOf(object, packet.ids);
                        DQRequestType type = requestType(packet.flags);
                        if (listener != null) listener.onCommandRequestACKError(type, properties, error);
                        if (managerListener != null) managerListener.onCommandRequestACKError(object, type, properties, error);
                    }
                    break;
                }
                default:
                    DQLog.w(TAG, "Unknown message type {} from {}", packet.type, unit.serial);
            }
        }
    }

    /**
     * Identifiers with no pending entry, such as writes sent without an ack or entries already
     * taken, are skipped, so the map may be empty.
     */
    private Map<DraleLixProperty, DQData> takePendingWrites(DQUnit unit, short[] identifiers) {
        Map<DraleLixProperty, DQData> result = new LinkedHashMap<>();
        for (short identifier : identifiers) {
            Map.Entry<DraleLixProperty, DQData> entry = pendingWrites.remove(key(unit, identifier));
            if (entry != null) result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }

    /**
     * Keeps the order of the identifiers and leaves out those the object does not know.
     */
    private static Collection<DQProperty> propertiesOf(DQObject object, short[] identifiers) {
        List<DQProperty> result = new ArrayList<>();
        for (short identifier : identifiers) {
            DraleLixProperty property = object.propertyWithIdentifier(identifier);
            if (property != null) result.add(property);
        }
        return result;
    }
}
