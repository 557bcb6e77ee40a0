/*
 * Connects a unit through an MQTT broker and turns property subscriptions, writes and incoming
 * messages into listener events. connect() accepts only units carrying an MqttIdentifier, gives
 * them a NullCrypter and starts an asynchronous broker connect guarded by a 10-second timeout. The
 * Paho callbacks onSuccess and onFailure tell operations apart by the action string passed as user
 * context. They then move the unit from connectingUnit to connectedUnit or clear both.
 * Subscriptions and writes use topics built from the connected unit's objectId, and messageArrived
 * repackages matching topics and payloads as byte arrays for the listener.
 */
package com.dralelix.sdk.core;

import android.os.Handler;

import com.dralelix.sdk.utils.DQLog;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

class MqttHardwareModule extends HardwareModule implements MqttCallback,
        IMqttActionListener {

    private static final String TAG = "MqttHardwareModule";

    private MqttAndroidClient mClient;

    private DQUnit connectingUnit = null;
    private DQUnit connectedUnit = null;

    private DQConnectivityType connectivityType = DQConnectivityType.Mqtt;

    /**
     * These strings are passed as the user context of each asynchronous call, and onSuccess and
     * onFailure switch on them to tell which operation finished.
     */
    private static final String CONNECT_ACTION = "connect";
    private static final String DISCONNECT_ACTION = "disconnect";
    private static final String SUBSCRIBE_ACTION = "subscribe";
    private static final String UNSUBSCRIBE_ACTION = "unsubscribe";
    /**
     * The no-argument constructor binds this Handler to the Looper of the thread that constructs
     * the module, so the timeout runnable runs on that thread.
     */
    private Handler connectionHandler = new Handler();

    /**
     * Connect timeout: disconnect ignores its argument and just starts a broker disconnect, whose
     * success then clears all state.
     */
    private Runnable connectionRunnable = new Runnable() {
        @Override
        public void run() {
            disconnect(connectingUnit);
        }
    };


    /**
     * Any previous client is torn down first: its pending timeout is cancelled, disconnect errors
     * are swallowed and a connected unit is reported as disconnected, so only the newest client
     * stays registered.
     */
    private boolean connectToBroker() {
        try {
            if (mClient != null) {
                connectionHandler.removeCallbacks(connectionRunnable);
                try {
                    mClient.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mClient.unregisterResources();
                if (connectedUnit != null) {
                    listener.onDisconnection(this, connectedUnit);
                    connectedUnit = null;
                }
            }
            mClient = new MqttAndroidClient(SharedObjects.MAIN_INSTANCE.getAppCtx(), "ssl://mqtt-broker.example:8883", MqttClient.generateClientId());
            MqttConnectOptions options = new MqttConnectOptions();
            options.setUserName("YOUR_MQTT_USERNAME");
            String mqttPassw = "YOUR_MQTT_PASSWORD";
            options.setPassword(mqttPassw.toCharArray());
            options.setCleanSession(true);
            options.setKeepAliveInterval(10);
            mClient.setCallback(this);
            // Asynchronous; the result arrives in onSuccess or onFailure tagged CONNECT_ACTION, so
            // returning true only means the attempt started.
            mClient.connect(options, CONNECT_ACTION, this);
            // If onSuccess has not cancelled this within 10000 ms, the attempt is abandoned
            // through disconnect.
            connectionHandler.postDelayed(connectionRunnable, 10000);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private boolean disconnectFromBroker() {
        if (mClient == null) {
            return false;
        }

        try {
            // State is cleared in onSuccess once the broker confirms, not here.
            mClient.disconnect(DISCONNECT_ACTION, this);
            return true;
        } catch (MqttException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Each name becomes a topic under the connected unit's objectId at QoS 0: objectId "abc" with
     * names "temp" and "mode" gives "abc/temp" and "abc/mode". True means the request was issued;
     * a later failure arrives through onFailure.
     */
    boolean subscribeToProperties(String[] propertiesNames) {
        if (mClient == null || connectedUnit == null || !mClient.isConnected()) {
            return false;
        }

        String preamble = connectedUnit.objectId + "/";
        String[] topics = new String[propertiesNames.length];
        int[] QOSs = new int[propertiesNames.length];

        for (int i = 0; i < propertiesNames.length; i++) {
            topics[i] = preamble + propertiesNames[i];
            QOSs[i] = 0;
        }

        try {
            mClient.subscribe(topics, QOSs, SUBSCRIBE_ACTION, this);
            return true;
        } catch (MqttException e) {
            DQLog.e(TAG, "Subscribe error: " + e.getMessage());

            // A synchronous failure is reported to the listener with code Integer.MAX_VALUE as
            // well as returning false.
            listener.onHardwareError(this, connectedUnit, new DQError(Integer.MAX_VALUE, e.getMessage()));
        }

        return false;
    }

    boolean writeData(DQUnit unit, Map<String, String> data) {
        if (data == null) {
            DQLog.e(TAG, "Trying to write something null");
            return false;
        }

        // Compared by reference, so a different DQUnit object describing the same unit is refused.
        if (unit != connectedUnit) {
            DQLog.e(TAG, "Trying to write to a unit different to the connected");
            return false;
        }

        Iterator it = data.keySet().iterator();

        while (it.hasNext()) {
            String key = (String) it.next();
            String value = data.get(key);

            try {
                // Each entry goes to "<objectId>/<key>/command" with the lowercased value at QoS
                // 1, not retained. The first MqttException stops the loop and returns false, and
                // entries published before it stay published.
                mClient.publish(unit.objectId + "/" + key + "/command",
                        value.toLowerCase().getBytes(),
                        1,
                        false);

            } catch (MqttException e) {
                e.printStackTrace();
                return false;
            }
        }

        return true;
    }

    /**
     * Builds the same topic names as subscribeToProperties, so it needs the same property names to
     * undo a subscription.
     */
    boolean unsubscribeToProperties(String[] propertiesNames) {
        if (mClient == null || connectedUnit == null || !mClient.isConnected()) {
            return false;
        }

        String preamble = connectedUnit.objectId + "/";
        String[] topics = new String[propertiesNames.length];

        for (int i = 0; i < propertiesNames.length; i++) {
            topics[i] = preamble + propertiesNames[i];
        }

        try {
            mClient.unsubscribe(topics, UNSUBSCRIBE_ACTION, this);
            return true;
        } catch (MqttException e) {
            DQLog.e(TAG, "Unubscribe error: " + e.getMessage());

            listener.onHardwareError(this, connectedUnit, new DQError(Integer.MAX_VALUE, e.getMessage()));
        }

        return false;
    }

    @Override
    public boolean connect(DQUnit unit) {
        // Reference check: a unit already connecting or connected is refused without touching
        // state.
        if (connectingUnit == unit || connectedUnit == unit) {
            return false;
        }

        // Only units carrying an MqttIdentifier are taken; for any other unit connectingUnit stays
        // as it was and false is returned.
        for (HardwareIdentifier current : unit.hardwareIdentifiers) {
            if (current instanceof MqttIdentifier) {
                connectingUnit = unit;
                // MQTT traffic gets a NullCrypter, so nothing is encrypted at this layer.
                unit.crypter = new NullCrypter();
                return connectToBroker();
            }
        }

        return false;
    }

    /**
     * The unit argument is ignored; whatever the client is doing is disconnected.
     */
    @Override
    public boolean disconnect(DQUnit unit) {
        return disconnectFromBroker();
    }

    @Override
    public DQConnectivityType getDQConnectivityType() {
        return connectivityType;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public Integer getIdentifier() {
        return 3; // 3 is the MQTT identifiers value
    }

    /**
     * Raw byte sends are not supported on this transport; property writes go through writeData
     * instead.
     */
    @Override
    public boolean sendData(DQUnit connectedUnit, byte[] data) {
        return false;
    }

    @Override
    public void connectionLost(Throwable cause) {
        DQLog.d(TAG, "connectionLost");
        // Acts only while a unit is connected; the listener hears of the loss once the disconnect
        // succeeds in onSuccess.
        if (connectedUnit != null) {
            disconnect(connectedUnit);
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage m) throws Exception {
        DQLog.d(TAG, "messageArrived");
        String[] arguments = topic.split("/");
        // Only two-segment topics under the connected unit are forwarded, so three-segment command
        // topics are dropped. The listener gets the topic, a slash and the payload in one array:
        // topic "abc/temp" with payload "21" arrives as the bytes of "abc/temp/21".
        if (arguments.length == 2 && arguments[0].equals(connectedUnit.objectId)) {
            byte[] preamble = (topic + "/").getBytes();
            byte[] backingArray = new byte[preamble.length + m.getPayload().length];
            System.arraycopy(preamble, 0, backingArray, 0, preamble.length);
            System.arraycopy(m.getPayload(), 0, backingArray, preamble.length, m.getPayload().length);
            listener.onDataReceived(this, connectedUnit, backingArray);
        }
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        DQLog.d(TAG, "deliveryComplete");
    }

    @Override
    public void onSuccess(IMqttToken token) {
        DQLog.d(TAG, "onSuccess");
        String actionString = (String) token.getUserContext();
        // Subscribe and unsubscribe successes match no case and change nothing.
        switch (actionString) {
            case CONNECT_ACTION:
                connectionHandler.removeCallbacks(connectionRunnable);
                connectedUnit = connectingUnit;
                listener.onConnection(this, connectedUnit);
                break;
            // The client is dropped here, so the next connect builds a new one; after a connect
            // timeout connectedUnit can still be null when it is reported.
            case DISCONNECT_ACTION:
                listener.onDisconnection(this, connectedUnit);
                connectedUnit = null;
                connectingUnit = null;
                mClient = null;
                break;
        }
    }

    @Override
    public void onFailure(IMqttToken token, Throwable error) {
        String actionString = (String) token.getUserContext();
        // Subscription failures are reported against the connected unit and leave the connection
        // up; any other failure is reported against connectingUnit and resets all connection
        // state.
        if (SUBSCRIBE_ACTION.equals(actionString) || UNSUBSCRIBE_ACTION.equals(actionString)) {
            listener.onHardwareError(this, connectedUnit, new DQError(error.getMessage()));
            return;
        }
        listener.onHardwareError(this, connectingUnit, new DQError(error.getMessage()));
        connectingUnit = null;
        connectedUnit = null;
        mClient = null;
    }
}
