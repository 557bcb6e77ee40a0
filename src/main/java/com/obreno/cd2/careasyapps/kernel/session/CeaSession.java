/*
 * Runs one request/response session over an ITransportManager: it builds outgoing messages, passes
 * each through the current state object (CeaSessionStateMachine), tracks them by identifier until
 * a reply arrives, and routes replies back to the caller's callback. The transport reports
 * connection events to this class. On connect it restores any stored session for the endpoint URI
 * and then sends the version query; the reply to that query is forwarded to the registered
 * connection callbacks. Replies come back through CeaTransportMsgManager into processReceivedMsg,
 * which matches them against pendingMsgs. That map is shared by sending, receiving, subscription
 * handling, retry/timeout handling and shutdown. Open sessions and their subscriptions are saved
 * to storage, so a later connect can resume them in the reconnect state.
 */
package com.obreno.cd2.careasyapps.kernel.session;

import com.obreno.cd2.careasyapps.CeaDeviceFactoryError;
import com.obreno.cd2.careasyapps.CeaError;
import com.obreno.cd2.careasyapps.CeaUtils;
import com.obreno.cd2.careasyapps.devices.ICompletionCallback;
import com.obreno.cd2.careasyapps.kernel.endpoints.CeaEndpoint;
import com.obreno.cd2.careasyapps.kernel.session.messages.CeaPayload;
import com.obreno.cd2.careasyapps.kernel.session.messages.CeaSessionMsg;
import com.obreno.cd2.careasyapps.kernel.session.messages.CeaSessionMsgCategory;
import com.obreno.cd2.careasyapps.kernel.session.messages.CeaSessionMsgException;
import com.obreno.cd2.careasyapps.kernel.session.messages.CeaSessionMsgType;
import com.obreno.cd2.careasyapps.kernel.session.messages.ICeaSessionMsgCallback;
import com.obreno.cd2.careasyapps.kernel.session.messages.ICeaSessionRetryMsgCallback;
import com.obreno.cd2.careasyapps.kernel.session.states.CeaSessionStateException;
import com.obreno.cd2.careasyapps.kernel.session.states.CeaSessionStateInit;
import com.obreno.cd2.careasyapps.kernel.session.states.CeaSessionStateKey;
import com.obreno.cd2.careasyapps.kernel.session.states.CeaSessionStateMachine;
import com.obreno.cd2.careasyapps.kernel.session.states.CeaSessionStateNotInit;
import com.obreno.cd2.careasyapps.kernel.session.states.CeaSessionStateReconnect;
import com.obreno.cd2.careasyapps.kernel.storage.CeaStoredSessionData;
import com.obreno.cd2.careasyapps.kernel.storage.CeaStoredSessionDataUtils;
import com.obreno.cd2.careasyapps.kernel.transport.ITransportCompletionCallback;
import com.obreno.cd2.careasyapps.kernel.transport.ITransportConnectionCallback;
import com.obreno.cd2.careasyapps.kernel.transport.ITransportManager;
import com.obreno.cd2.careasyapps.kernel.transport.bluetooth.BluetoothConnectionManager;
import com.obreno.cd2.careasyapps.kernel.transport.message.CeaTransportMsgManager;
import com.obreno.cd2.careasyapps.kernel.transport.message.ICeaTransportMsgManagerCallback;
import com.obreno.cd2.careasyapps.status.CEACommunicationsStatus;
import com.obreno.cd2.careasyapps.status.CEAStatus;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Registers itself as the transport's connection callback in the constructor, so onConnect,
 * onDisconnect and onError drive the handshake and state changes.
 */
public class CeaSession implements ITransportConnectionCallback
{
    /**
     * URI scheme prefix used by createSource.
     */
    private static final String CEA = "cea";

    /**
     * Incoming messages with this identifier are not logged in onMsgReceived, which keeps them out
     * of the verbose log.
     */
    private static final String HB_ID = "00000000-0000-0000-0000-000000000001";
    /**
     * Query sent as the first message after connecting; its reply completes the handshake through
     * connectionMsgCallback.
     */
    private static final String FIRST_MSG_QUERY = "[{\"CEA.Protocol.SupportedVersions\":\"\"}]";
    /**
     * Template used when the handshake reply has no result: "$version" is replaced by the session
     * version.
     */
    private static final String CONNECTION_MSG_RESPONSE = "[{\"CEA.Protocol.SupportedVersions\":\"$version\"}]";
    /**
     * Same query as FIRST_MSG_QUERY, sent as a GET in the heartbeat message.
     */
    private static final String HEARTBEAT_MSG_QUERY = "[{\"CEA.Protocol.SupportedVersions\":\"\"}]";
    /**
     * An incoming message with this identifier and no pending entry is treated as a session close:
     * it completes any pending CLOSE_SESSION request.
     */
    private static final String CLOSE_SESSION_ID = "FFFFFFFF-FFFF-FFFF-FFFF-FFFFFFFFFFFF";

    /**
     * Largest binary slice attached to one outgoing message. For example, 9000 bytes are sent as
     * 4000, 4000 and 1000.
     */
    private static final int MAX_BINARY_CHUNK = 4000;
    /**
     * Largest substring passed to one log call by printMessage.
     */
    private static final int MAXLOGSIZE = 3800;

    private ICeaSessionStateCallback ceaSessionStateCallback;

    /**
     * Connection to the endpoint. Outgoing session messages go through ceaTransportMsgManager
     * rather than directly to this object.
     */
    private ITransportManager ceaTransport;
    private CeaTransportMsgManager ceaTransportMsgManager;
    /**
     * Holds the version, channel, source, destination, endpoint, session key and stored
     * subscriptions that every new CeaSessionMsg is built from.
     */
    private CeaSessionProperties ceaSessionProperties;
    /**
     * Current state object. Each outgoing message passes its processOutputMessage and each matched
     * reply passes its processInputMessage; either may throw CeaSessionStateException.
     */
    private CeaSessionStateMachine ceaSessionState;
    /**
     * Remaining binary data of the current set() request. Only one such buffer exists, and
     * processAndSendSessionMessage sets it to null once the last chunk has been taken.
     */
    private ByteBuffer binaryBuffer;
    /**
     * Outstanding requests and active subscriptions, keyed by message identifier. Replies are
     * matched here, and subscriptions stay here after being confirmed so that their notifications
     * keep matching. It is a concurrent map because transport callbacks and callers both use it.
     */
    private Map<String, CeaSessionMsg> pendingMsgs = new ConcurrentHashMap<>();
    /**
     * Heartbeat message created by launchHeartbeat. It is null when no heartbeat is running, and
     * every outgoing message restarts its timer.
     */
    private CeaSessionMsg heartbeat;

    private IAltranSessionCallback altranSessionCallback;
    /**
     * Set to true once a message arrives through onAltranMsgReceived.
     */
    private boolean isAltran = false;

    private CeaSessionParams ceaSessionParams;

    /**
     * Listeners for handshake results and errors. They are notified from a clone, so a listener
     * can add or remove listeners during the loop without a ConcurrentModificationException.
     */
    private ArrayList<ICeaSessionConnectionCallback> ceaSessionConnectionCallbacks;
    /**
     * Reads, writes and deletes encrypted session data, keyed by endpoint URI, under the app's
     * cache directory.
     */
    private CeaStoredSessionDataUtils storedSessionDataUtils;

    /**
     * Handles the reply to the version query sent by sendConnectionMsg. On OK it completes the
     * handshake; otherwise it starts the handshake over from scratch.
     */
    private ICeaSessionMsgCallback connectionMsgCallback = new ICeaSessionMsgCallback()
    {
        @Override
        public void success(final String response, final CEAStatus status, byte[] binaryData)
        {
            PIMSLogger.INSTANCE.v("success: connectionMsgCallback");
            // Only OK counts as an accepted handshake. Any other status, for example a stored
            // session the endpoint no longer accepts, is handled by the else branch.
            if (status.getCode() == CEACommunicationsStatus.OK.getCode())
            {
                // Create connection msg response
                String ceaConnectionMsg = null;
                // A reply with no result still yields a usable response, built from the template.
                // For example, version "1.0" gives [{"CEA.Protocol.SupportedVersions":"1.0"}].
                if (response == null)
                {
                    ceaConnectionMsg = CONNECTION_MSG_RESPONSE.replace("$version", ceaSessionProperties.getVersion());
                }
                else
                {
                    ceaConnectionMsg = response;
                }

                sendOnConnect(ceaConnectionMsg, status);
            }
            else
            {
                // If a resumed session is rejected, this deletes the stored data, resets the
                // channel to "0", moves back to NOT_INIT and asks again. If the state is already
                // NOT_INIT, nothing is done, so a fresh session that is rejected is not retried.
                if (ceaSessionState.getState() != CeaSessionStateKey.NOT_INIT)
                {
                    //clear identifier
                    clearSession(true);
                    setCeaSessionState(new CeaSessionStateNotInit(CeaSession.this));
                    sendConnectionMsg();
                }
            }
        }

        @Override
        public void onAltranData(byte[] data)
        {
            PIMSLogger.INSTANCE.v("onAltranData: " + CeaUtils.bytesToHex(data));
        }

        @Override
        public void error(CeaError e)
        {
            PIMSLogger.INSTANCE.v("error: connectionMsgCallback");
            sendOnError(e);
        }
    };

    /**
     * Shared by every session message. A retry resends the same message object without binary
     * continuation. A timeout drops its pendingMsgs entry and fails its callback with REQ_TOUT.
     */
    private ICeaSessionRetryMsgCallback ceaSessionRetryMsgCallback = new ICeaSessionRetryMsgCallback()
    {
        @Override
        public void onMessageRetryRequest(CeaSessionMsg message)
        {
            ceaTransportMsgManager.sendSessionMsg(message, false);
        }

        @Override
        public void onMessageTimedOut(CeaSessionMsg message)
        {
            PIMSLogger.INSTANCE.v("onMessageTimedOut: ");
            pendingMsgs.remove(message.getIdentifier());
            message.getMsgCallback().error(new CeaError(CEACommunicationsStatus.REQ_TOUT));
        }
    };

    /**
     * Order matters: the properties must exist before createDestination and createSource read the
     * channel from them, and createSource also reads the transport's network id. The session
     * starts in NOT_INIT; nothing is sent until the transport reports onConnect.
     */
    public CeaSession(String version, CeaEndpoint endpoint, ITransportManager transport, CeaSessionParams sessionParams)
    {
        PIMSLogger.INSTANCE.v("CeaSession:");

        // Use the given transport for the session
        ceaTransport = transport;
        // Without this registration, onConnect would never run and the handshake would never
        // start.
        ceaTransport.addConnectionCallback(this);

        // Create msg manager
        ceaTransportMsgManager = new CeaTransportMsgManager(ceaTransport, getCeaTransportMsgManagerCallback());

        // Create session properties
        ceaSessionParams = sessionParams;
        ceaSessionProperties = new CeaSessionProperties(ceaSessionParams, version);
        ceaSessionProperties.setEndpoint(endpoint);
        ceaSessionProperties.setDestination(createDestination(endpoint));
        ceaSessionProperties.setSource(createSource());

        ceaSessionConnectionCallbacks = new ArrayList<>();
        ceaSessionState = new CeaSessionStateNotInit(this);
        storedSessionDataUtils = new CeaStoredSessionDataUtils(ceaSessionParams.getContext().getCacheDir().getAbsolutePath());
    }

    public CeaSessionStateMachine getCeaSessionState()
    {
        return ceaSessionState;
    }

    public void setCeaSessionState(CeaSessionStateMachine ceaSessionState)
    {
        PIMSLogger.INSTANCE.v("setCeaSessionState: " + ceaSessionState.getState());
        this.ceaSessionState = ceaSessionState;
    }

    public void addCeaSessionConnectionCallback(ICeaSessionConnectionCallback callback)
    {
        PIMSLogger.INSTANCE.v("addCeaSessionConnectionCallback: " + ceaSessionConnectionCallbacks.size());
        ceaSessionConnectionCallbacks.add(callback);
    }

    public void removeCeaSessionConnectionCallback(ICeaSessionConnectionCallback connectionCallback)
    {
        PIMSLogger.INSTANCE.v("removeCeaSessionConnectionCallback: " + ceaSessionConnectionCallbacks.size());
        ceaSessionConnectionCallbacks.remove(connectionCallback);
    }

    public void setAltranSessionCallback(IAltranSessionCallback callback)
    {
        altranSessionCallback = callback;
    }

    public void setCeaSessionStateCallback(ICeaSessionStateCallback stateCallback)
    {
        PIMSLogger.INSTANCE.v("Set ceaSessionStateCallback");
        ceaSessionStateCallback = stateCallback;
    }

    /**
     * Passes the handshake response to every registered connection listener. status is not
     * forwarded.
     */
    private void sendOnConnect(String response, CEAStatus status)
    {
        ArrayList<ICeaSessionConnectionCallback> callbacks;

        callbacks = (ArrayList<ICeaSessionConnectionCallback>) ceaSessionConnectionCallbacks.clone();
        for (ICeaSessionConnectionCallback callback : callbacks)
        {
            callback.onConnect(response);
        }
    }

    private void sendOnError(CeaError error)
    {
        ArrayList<ICeaSessionConnectionCallback> callbacks;
        callbacks = (ArrayList<ICeaSessionConnectionCallback>) ceaSessionConnectionCallbacks.clone();

        for (ICeaSessionConnectionCallback callback : callbacks)
        {
            callback.onError(error);
        }
    }

    /**
     * Bridges CeaTransportMsgManager to this session. Parsed messages go to processReceivedMsg,
     * raw data goes to the altranSessionCallback, and errors go to the connection listeners.
     */
    private ICeaTransportMsgManagerCallback getCeaTransportMsgManagerCallback()
    {
        return new ICeaTransportMsgManagerCallback()
        {
            @Override
            public void onMsgReceived(CeaSessionMsg msg)
            {
                if (!msg.getIdentifier().equals(HB_ID))
                {
                    PIMSLogger.INSTANCE.v(String.format("onMsgReceived: %s", msg.toString()));
                }

                // A message that the current state rejects is dropped. In NOT_INIT, however, the
                // version query is sent again so the handshake can recover.
                try
                {
                    processReceivedMsg(msg);
                }
                catch (CeaSessionStateException e)
                {
                    PIMSLogger.INSTANCE.v(String.format("onMsgReceived: Exception processing input message: %s", msg.toString()));

                    if (ceaSessionState.getState() == CeaSessionStateKey.NOT_INIT)
                    {
                        sendConnectionMsg();
                    }
                    //Ignore error message
                }
            }

            @Override
            public void onAltranMsgReceived(byte[] data)
            {
                PIMSLogger.INSTANCE.v("onAltranMsgReceived: " + CeaUtils.bytesToHex(data));
                // All outstanding requests are dropped and their timers stopped, because further
                // traffic goes through the raw-data callback instead of session replies.
                removeAllPendingMsgs();
                isAltran = true;
                if (altranSessionCallback != null)
                {
                    altranSessionCallback.onAltranData(data);
                }
                else
                {
                    PIMSLogger.INSTANCE.v("onAltranMsgReceived: No AltranSessionCallback");
                }
            }

            @Override
            public void error(CeaError e)
            {
                PIMSLogger.INSTANCE.v("error: ");
                sendOnError(e);
            }
        };
    }

    /**
     * Splits long text into MAXLOGSIZE slices so that no single log call is too long. For example,
     * 8000 characters give 8000/3800+1 = 3 chunks: [0,3800), [3800,7600) and [7600,8000).
     */
    private void printMessage(String message)
    {
        int chunkCount = message.length() / MAXLOGSIZE + 1;

        for (int i = 0; i < chunkCount; i++)
        {
            int max = MAXLOGSIZE * (i + 1);
            if (max >= message.length())
            {
                PIMSLogger.INSTANCE.v(message.substring(MAXLOGSIZE * i, message.length()));
            }
            else
            {
                PIMSLogger.INSTANCE.v(message.substring(MAXLOGSIZE * i, max));
            }
        }
    }

    /**
     * Matches a received message to its pending request by identifier. Then, in this order, it
     * updates bookkeeping, lets the state object process the message, continues any binary upload,
     * and finally calls the request's callback. Messages with an unknown identifier are ignored
     * unless they carry CLOSE_SESSION_ID.
     */
    private void processReceivedMsg(CeaSessionMsg msg) throws CeaSessionStateException
    {
        CeaSessionMsg pendingMsg = pendingMsgs.get(msg.getIdentifier());

        if (pendingMsg != null)
        {
            printMessage(String.format("Received message: %s", msg.toString()));

            // unsubscribe reuses the subscription's identifier, so a late NOTIFY for that
            // subscription matches the unsubscribe entry. Such a NOTIFY is ignored, and the entry
            // and its timer stay in place until the real reply arrives.
            if (pendingMsg.getCategory() == CeaSessionMsgCategory.UNSUBSCRIBE)
            {
                if (msg.getPayload() != null && msg.getPayload().getType() == CeaSessionMsgType.NOTIFY)
                {
                    PIMSLogger.INSTANCE.v("processReceivedMsg: Received notify while unsubscribing");
                    return;
                }
            }

            // The timer is stopped before anything else, so a matched request is not retried or
            // timed out while it is being handled.
            pendingMsg.stopTimer();

            removePendingMsg(msg, pendingMsg);

            checkIfSubscriptionDone(msg, pendingMsg);

            // A reply to a token request is flagged as a token message before the state object
            // sees it.
            if (pendingMsg.isToken())
            {
                msg.setToken(true);
            }

            // The state object runs before any callback, so callers see the session state that
            // results from this reply.
            ceaSessionState.processInputMessage(msg);

            // An OK result while upload data remains means the endpoint accepted the last chunk.
            // The same pending message is sent again with the next chunk, and the caller's
            // callback runs only after the final chunk is answered.
            if (binaryBuffer != null && binaryBuffer.remaining() > 0 && msg.getPayload() != null &&
                msg.getPayload().getResult() != null && msg.getPayload().getStatus() == CEACommunicationsStatus.OK.getCode())
            {
                if (pendingMsg.hasBinaryData())
                {
                    processAndSendSessionMessage(pendingMsg);
                    return;
                }
            }

            if (pendingMsg.getMsgCallback() != null)
            {
                String msgResponse = null;
                if (msg.getPayload() != null && msg.getPayload().getResult() != null)
                {
                    msgResponse = msg.getPayload().getResult().toString();
                }

                // A subscription that has just been confirmed, or a CONFLICT reply rewritten to
                // OK, reports success with a null response. Later notifications on the same
                // identifier carry the result text.
                if (pendingMsg.getCategory() == CeaSessionMsgCategory.SUBSCRIPTION_DONE && msg.getPayload() != null &&
                    msg.getPayload().getType() == CeaSessionMsgType.REPLY &&
                    msg.getPayload().getStatus() == CEACommunicationsStatus.OK.getCode())
                {
                    pendingMsg.getMsgCallback().success(null, new CEAStatus(msg.getPayload().getStatus()), msg.getBinaryData());
                }
                else
                {
                    // A reply without a payload is reported as OK with a null response.
                    int msgStatus = msg.getPayload() != null ? msg.getPayload().getStatus() : CEACommunicationsStatus.OK.getCode();
                    pendingMsg.getMsgCallback().success(msgResponse, new CEAStatus(msgStatus), msg.getBinaryData());
                }
            }
        }
        else
        {
            if (msg.getIdentifier() != null && CLOSE_SESSION_ID.equals(msg.getIdentifier()))
            {
                PIMSLogger.INSTANCE.v("processReceivedMsg: received close message");
                // The pending CLOSE_SESSION request is looked up before the state object handles
                // the close message. Its callback then gets an empty OK response; if there is no
                // such request, only the state changes.
                CeaSessionMsg closingMsg = getClosingMsg();
                ceaSessionState.processInputMessage(msg);
                if (closingMsg != null)
                {
                    closingMsg.getMsgCallback().success("", new CEAStatus(CEACommunicationsStatus.OK.getCode()), null);
                }

            }
        }
    }

    /**
     * A SUBSCRIBE answered by an OK REPLY becomes SUBSCRIPTION_DONE and is kept in pendingMsgs for
     * its notifications. It is recorded in the session properties and persisted, although
     * saveSession writes only while the session is OPEN.
     */
    private void checkIfSubscriptionDone(CeaSessionMsg msg, CeaSessionMsg pendingMsg)
    {
        if (pendingMsg.getCategory() == CeaSessionMsgCategory.SUBSCRIBE)
        {
            if (msg.getPayload() != null && msg.getPayload().getType() == CeaSessionMsgType.REPLY)
            {
                if (msg.getPayload().getStatus() == CEACommunicationsStatus.OK.getCode())
                {
                    pendingMsg.setCategory(CeaSessionMsgCategory.SUBSCRIPTION_DONE);
                    pendingMsgs.put(pendingMsg.getIdentifier(), pendingMsg);

                    CeaSubscriptionData subscription = new CeaSubscriptionData(pendingMsg.getIdentifier(), pendingMsg.getPayload()
                        .toString());

                    ceaSessionProperties.addSubscription(subscription);
                    saveSession();
                }
            }
        }
    }

    /**
     * Decides whether a reply ends the request. Any REPLY to a non-subscribe request ends it, as
     * does a non-OK status to a SUBSCRIBE. NOTIFY messages on done subscriptions, and OK replies
     * to a SUBSCRIBE, leave the entry in place.
     */
    private void removePendingMsg(CeaSessionMsg msg, CeaSessionMsg pendingMsg)
    {
        if ((pendingMsg.getCategory() != CeaSessionMsgCategory.SUBSCRIBE && msg.getPayload() != null &&
            msg.getPayload().getType() == CeaSessionMsgType.REPLY) || (pendingMsg.getCategory() == CeaSessionMsgCategory.SUBSCRIBE &&
            msg.getPayload() != null && msg.getPayload().getStatus() != CEACommunicationsStatus.OK.getCode()))
        {
            pendingMsgs.remove(msg.getIdentifier());

            // A CONFLICT reply to a subscription is treated as done when a matching subscription is already pending
            if (pendingMsg.getCategory() == CeaSessionMsgCategory.SUBSCRIBE && msg.getPayload().getStatus() == CEACommunicationsStatus.CONFLICT
                .getCode())
            {
                // The search runs after this entry was removed, so it can only find another entry
                // whose payload subscribes to the same signal.
                String subscriptionMsgId = findSubscriptionMsgId(pendingMsg.getPayload());

                if (subscriptionMsgId != null)
                {
                    // The request is re-keyed to the existing subscription's identifier and its
                    // status rewritten to OK. processReceivedMsg then reports it as a successful
                    // subscription, not as a conflict.
                    pendingMsg.setIdentifier(subscriptionMsgId);
                    pendingMsg.setCategory(CeaSessionMsgCategory.SUBSCRIPTION_DONE);
                    msg.getPayload().setStatus(CEACommunicationsStatus.OK.getCode());
                    pendingMsgs.put(subscriptionMsgId, pendingMsg);
                }
                else
                {
                    PIMSLogger.INSTANCE.v("removePendingMsg: Received subscription done but no previous subscription found");
                }
            }

            PIMSLogger.INSTANCE.v("removePendingMsg: pendingMsgs: " + pendingMsgs.size());
        }
    }

    @Override public void onEndpointFound(CeaEndpoint endpoint)
    {
        PIMSLogger.INSTANCE.v("onEndpointFound: ");
    }

    @Override public void onEndpointDissappeared(List<String> endpointUUIDs)
    {
        PIMSLogger.INSTANCE.v("onEndpointDissappeared: ");
    }

    /**
     * The ALTRANUUID endpoint gets no handshake here; the session waits for its data through
     * onAltranMsgReceived. For other endpoints, the stored session is restored first so that the
     * version query is sent in the RECONNECT state when possible.
     */
    @Override public void onConnect(CeaEndpoint endpoint)
    {
        PIMSLogger.INSTANCE.v("onConnect: ");
        if (endpoint != null && endpoint.getEndpointUUID() != null && endpoint.getEndpointUUID().equals(BluetoothConnectionManager.ALTRANUUID))
        {
            PIMSLogger.INSTANCE.v("onConnect: Detected Altran endpoint. Waiting to receive Altran authentication message");
        }
        else
        {
            recoverStoredSession();
            sendConnectionMsg();
        }
    }

    /**
     * Only a non-OK error changes state, and a disconnect with an OK code leaves the state as it
     * is. An OPEN session stops its heartbeat and moves to RECONNECT so it can be resumed; any
     * other state falls back to INIT.
     */
    @Override public void onDisconnect(CeaError error)
    {
        PIMSLogger.INSTANCE.v("onDisconnect: ");
        if (error.getCode() != CEACommunicationsStatus.OK.getCode())
        {
            if (ceaSessionState.getState() == CeaSessionStateKey.OPEN)
            {
                stopHeartbeat();
                setCeaSessionState(new CeaSessionStateReconnect(this));
            }
            else
            {
                setCeaSessionState(new CeaSessionStateInit(this));
            }
        }
    }

    @Override public void onError(CeaError error)
    {
        PIMSLogger.INSTANCE.v("onError: ");
        sendOnError(error);
    }

    /**
     * Runs transport discovery and reports the result to completionCallback, with errors converted
     * to CeaDeviceFactoryError.
     */
    public void discover(ICompletionCallback completionCallback)
    {
        ceaTransport.discover(getTransportCompletionCallback(completionCallback));
    }

    public void connect(CeaEndpoint ceaEndpoint)
    {
        PIMSLogger.INSTANCE.v("connect: ");
        if (ceaTransport != null)
        {
            ceaTransport.connect(ceaEndpoint);
        }
    }

    public void setVersion(String version)
    {
        ceaSessionProperties.setVersion(version);
    }

    public void setDestination(String destination)
    {
        ceaSessionProperties.setDestination(destination);
    }

    public void setSource(String source)
    {
        ceaSessionProperties.setSource(source);
    }

    public void setChannel(String channel)
    {
        ceaSessionProperties.setChannel(channel);
    }

    public void setSessionKey(String sessionKey)
    {
        ceaSessionProperties.setSessionKey(sessionKey);
    }

    /**
     * Params can be replaced only while the session is not OPEN. Otherwise SERV_UNAVAIL is
     * returned and nothing changes.
     */
    public CeaError setCeaSessionParams(CeaSessionParams params)
    {
        if (!isSessionOpened())
        {
            ceaSessionProperties.setParams(params);
            return new CeaError(CEACommunicationsStatus.OK.getCode());
        }
        else
        {
            return new CeaError(CEACommunicationsStatus.SERV_UNAVAIL.getCode());
        }
    }

    public boolean isSessionOpened()
    {
        return ceaSessionState.getState() == CeaSessionStateKey.OPEN;
    }

    public boolean isOpeningSession()
    {
        return ceaSessionState.getState() == CeaSessionStateKey.OPENING;
    }

    public boolean isTransportConnected()
    {
        return ceaTransport.isConnected();
    }

    /**
     * Returns 0 when there are no properties or when the channel string is not a valid integer.
     */
    public int getChannelId()
    {
        int channel = 0;

        if (ceaSessionProperties != null)
        {
            try
            {
                channel = Integer.parseInt(ceaSessionProperties.getChannel());
            }
            catch (Exception e)
            {
                PIMSLogger.INSTANCE.v("getChannelId: Exception parsing channel");
            }
        }

        return channel;
    }

    /**
     * Any failure while building or sending the message, including a rejection by the state
     * object, is reported to callback as BAD_REQ.
     */
    public void get(String query, ICeaSessionMsgCallback callback)
    {
        PIMSLogger.INSTANCE.v("get: ");
        try
        {
            CeaPayload ceaPayload = new CeaPayload(CeaSessionMsgType.GET, query);

            CeaSessionMsg msg = new CeaSessionMsg(ceaSessionProperties, CeaSessionMsgCategory.DATA, ceaPayload,
                ceaSessionRetryMsgCallback, callback);
            processAndSendSessionMessage(msg);
        }
        catch (Exception e)
        {
            PIMSLogger.INSTANCE.v("get: Exception creating request message");
            callback.error(new CeaError(CEACommunicationsStatus.BAD_REQ.getCode()));
        }
    }

    /**
     * If binaryData is given, it replaces the shared upload buffer and is sent in chunks of up to
     * MAX_BINARY_CHUNK bytes, starting with this message.
     */
    public void set(String query, ICeaSessionMsgCallback callback, boolean isToken, byte[] binaryData)
    {
        PIMSLogger.INSTANCE.v("set: ");

        try
        {
            CeaPayload ceaPayload = new CeaPayload(CeaSessionMsgType.SET, query);

            CeaSessionMsg msg = new CeaSessionMsg(ceaSessionProperties, CeaSessionMsgCategory.DATA, ceaPayload,
                ceaSessionRetryMsgCallback, callback);

            if (binaryData != null)
            {
                binaryBuffer = ByteBuffer.wrap(binaryData);
            }

            // A token request on a session that is already OPEN is answered locally with "[]" and
            // OK, and nothing is sent.
            if (isToken)
            {
                if (isSessionOpened())
                {
                    msg.stopTimer();
                    callback.success("[]", new CEAStatus(CEACommunicationsStatus.OK.getCode()), null);
                    return;
                }
                msg.setToken(true);
            }

            processAndSendSessionMessage(msg);
        }
        catch (Exception e)
        {
            PIMSLogger.INSTANCE.v("get: Exception creating request message");
            callback.error(new CeaError(CEACommunicationsStatus.BAD_REQ.getCode()));
        }
    }

    /**
     * Sends a SUBSCRIBE request. If building or sending it fails, the failure is only logged and
     * callback is not called.
     */
    public void subscribe(String query, ICeaSessionMsgCallback callback)
    {
        PIMSLogger.INSTANCE.v("subscribe: ");
        try
        {
            CeaPayload ceaPayload = new CeaPayload(CeaSessionMsgType.SUBSCRIBE, query);

            CeaSessionMsg msg = new CeaSessionMsg(ceaSessionProperties, CeaSessionMsgCategory.SUBSCRIBE, ceaPayload,
                ceaSessionRetryMsgCallback, callback);
            processAndSendSessionMessage(msg);
        }
        catch (Exception e)
        {
            PIMSLogger.INSTANCE.v("subscribe: Exception creating request message");
        }
    }

    /**
     * The stored subscription for the query's signal is removed before the request is sent,
     * whatever the reply turns out to be.
     */
    public void unsubscribe(String query, ICeaSessionMsgCallback callback)
    {
        PIMSLogger.INSTANCE.v("unsubscribe: ");

        try
        {
            CeaPayload ceaPayload = new CeaPayload(CeaSessionMsgType.UNSUBSCRIBE, query);

            CeaSessionMsg msg = new CeaSessionMsg(ceaSessionProperties, CeaSessionMsgCategory.UNSUBSCRIBE, ceaPayload,
                ceaSessionRetryMsgCallback, callback);

            // Reuse the identifier of the stored subscription when one is found
            String subscriptionId = findSubscriptionMsgId(ceaPayload);

            if (subscriptionId != null)
            {
                msg.setIdentifier(subscriptionId);
            }

            ceaSessionProperties.removeSubscription(CeaSubscriptionData.getSignal(ceaPayload.getQuery()));

            processAndSendSessionMessage(msg);
        }
        catch (Exception e)
        {
            PIMSLogger.INSTANCE.v("unsubscribe: Exception creating request message");
        }
    }

    public void sendRawData(byte[] data)
    {
        PIMSLogger.INSTANCE.v("sendRawData: " + CeaUtils.bytesToHex(data));
        ceaTransportMsgManager.sendRawData(data);
    }

    /**
     * Attaches the next binary chunk if upload data remains, lets the state object check and
     * adjust the message, and records the message in pendingMsgs. It then restarts the heartbeat
     * timer and hands the message to the transport, with moreBinaryData telling it whether further
     * chunks follow.
     */
    private void processAndSendSessionMessage(CeaSessionMsg msg) throws CeaSessionStateException
    {
        byte[] nextBinary = null;

        boolean moreBinaryData = false;

        if (binaryBuffer != null && binaryBuffer.remaining() > 0)
        {
            if (binaryBuffer.remaining() > MAX_BINARY_CHUNK)
            {
                nextBinary = new byte[MAX_BINARY_CHUNK];
                binaryBuffer.get(nextBinary, 0, MAX_BINARY_CHUNK);
                moreBinaryData = true;
            }
            else
            {
                nextBinary = new byte[binaryBuffer.remaining()];
                binaryBuffer.get(nextBinary, 0, binaryBuffer.remaining());
                // The last chunk empties the buffer, so later messages carry no binary data and
                // processReceivedMsg stops continuing the upload.
                binaryBuffer.clear();
                binaryBuffer = null;
            }
            msg.setBinaryData(nextBinary);
        }

        try
        {
            ceaSessionState.processOutputMessage(msg);
        }
        catch (CeaSessionStateException e)
        {
            // A rejected message is never stored or sent, and its timer is stopped so it cannot
            // retry on its own. The exception is rethrown to the caller.
            PIMSLogger.INSTANCE.v("processAndSendSessionMessage: CeaSessionStateException. Stoping retries");
            msg.stopTimer();
            throw e;
        }

        // The message is stored before sending, so a reply can be matched by identifier as soon as
        // it arrives.
        pendingMsgs.put(msg.getIdentifier(), msg);
        restartHeartbeatTimer();
        ceaTransportMsgManager.sendSessionMsg(msg, moreBinaryData);
    }

    /**
     * Creates the heartbeat message without a response callback. Its timer is pushed back by every
     * outgoing message through restartHeartbeatTimer.
     */
    public void launchHeartbeat()
    {
        PIMSLogger.INSTANCE.v("launchHeartBeat: ");
        try
        {
            CeaPayload ceaPayload = new CeaPayload(CeaSessionMsgType.GET, HEARTBEAT_MSG_QUERY);

            heartbeat = new CeaSessionMsg(ceaSessionProperties, CeaSessionMsgCategory.HEARTBEAT, ceaPayload,
                ceaSessionRetryMsgCallback, null);
        }
        catch (Exception e)
        {
            PIMSLogger.INSTANCE.v("launchHeartBeat: Exception");
        }
    }

    public void stopHeartbeat()
    {
        if (heartbeat != null)
        {
            heartbeat.stopTimer();
            heartbeat = null;
        }
    }

    private void restartHeartbeatTimer()
    {
        if (heartbeat != null)
        {
            heartbeat.restartTimer();
        }
    }

    private ITransportCompletionCallback getTransportCompletionCallback(final ICompletionCallback completionCallback)
    {
        return new ITransportCompletionCallback()
        {
            @Override
            public void error(CeaError error)
            {
                if (completionCallback != null)
                {
                    completionCallback.error(new CeaDeviceFactoryError(error.getCode()));
                }
                else
                {
                    PIMSLogger.INSTANCE.v("error: completion callback is null");
                }
            }

            @Override
            public void result()
            {
                if (completionCallback != null)
                {
                    completionCallback.result();
                }
                else
                {
                    PIMSLogger.INSTANCE.v("result: completion callback is null");
                }
            }
        };
    }

    /**
     * Builds the destination from the endpoint URI and the channel id.
     *
     * @param endPoint endpoint the session talks to
     * @return destination field (endpointUri:channelId)
     */
    private String createDestination(CeaEndpoint endPoint)
    {
        return endPoint.getEndpointURI().toString() + ":" + ceaSessionProperties.getChannel();
    }

    /**
     * Builds the source from the local authority, the transport network id and the channel id.
     *
     * @return source field (cea://localAuth@networkId:channelId)
     */
    private String createSource()
    {
        return CEA + "://" + ceaSessionProperties.getLocalAuth() + "@" + ceaTransport.getNetworkId() + ":" + ceaSessionProperties.getChannel();
    }

    /**
     * Sends the version query whose reply is handled by connectionMsgCallback. Failures are only
     * logged, so the caller gets no error from this method.
     */
    private void sendConnectionMsg()
    {
        PIMSLogger.INSTANCE.v("sendConnectionMsg: ");

        try
        {
            CeaPayload ceaPayload = new CeaPayload(CeaSessionMsgType.GET, FIRST_MSG_QUERY);

            CeaSessionMsg msg = new CeaSessionMsg(ceaSessionProperties, CeaSessionMsgCategory.DATA, ceaPayload,
                ceaSessionRetryMsgCallback, connectionMsgCallback);

            processAndSendSessionMessage(msg);
        }
        catch (CeaSessionMsgException e)
        {
            PIMSLogger.INSTANCE.v("sendConnectionMsg: exception creating message");
        }
        catch (CeaSessionStateException e)
        {
            PIMSLogger.INSTANCE.v("sendConnectionMsg: exception processing output message");
        }
    }

    /**
     * Returns the identifier of the first pending entry with a SUBSCRIBE payload for the same
     * signal as ceaPayload, or null if there is none. Both SUBSCRIBE and SUBSCRIPTION_DONE entries
     * can match.
     */
    private String findSubscriptionMsgId(CeaPayload ceaPayload)
    {
        String signalName = CeaSubscriptionData.getSignal(ceaPayload.getQuery());
        String subscriptionMsgId = null;

        for (Map.Entry<String, CeaSessionMsg> e : pendingMsgs.entrySet())
        {
            CeaSessionMsg value = e.getValue();

            if (value.getPayload() != null && value.getPayload().getType() == CeaSessionMsgType.SUBSCRIBE)
            {
                String entrySignal = CeaSubscriptionData.getSignal(value.getPayload().getQuery());
                if (signalName.equals(entrySignal))
                {
                    subscriptionMsgId = value.getIdentifier();
                    break;
                }
            }
        }

        return subscriptionMsgId;
    }

    /**
     * Resumes a stored session only when data exists for the endpoint URI and can be read. The
     * source is rebuilt after restoring because it includes the restored channel.
     */
    private void recoverStoredSession()
    {
        //Restore session if there's session stored for this uri
        if (hasSessionStored())
        {
            CeaStoredSessionData storedSessionData = storedSessionDataUtils
                .readAndDecryptCeaSessionData(ceaSessionProperties.getEndpoint().getEndpointURI().toString());
            if (storedSessionData != null)
            {
                ceaSessionProperties.restoreSession(storedSessionData);
                ceaSessionProperties.setSource(createSource());

                // Switch to reconnect state
                setCeaSessionState(new CeaSessionStateReconnect(this));

                recoverStoredSubscriptions(ceaSessionProperties.getSubscriptions());
            }
        }
    }

    /**
     * Puts each stored subscription back into pendingMsgs as SUBSCRIPTION_DONE, under its original
     * identifier and with no callback, so notifications for it match again. A bad entry clears the
     * whole stored session and resets the state to NOT_INIT.
     */
    private void recoverStoredSubscriptions(JSONArray registeredSubscriptions)
    {
        PIMSLogger.INSTANCE.v("recoverStoredSubscriptions: ");
        for (int i = 0; i < registeredSubscriptions.length(); i++)
        {
            try
            {
                PIMSLogger.INSTANCE.v("recoverStoredSubscriptions: recover subscription i:" + i);
                CeaSubscriptionData subscriptionData = new CeaSubscriptionData(registeredSubscriptions.getJSONObject(i));
                CeaPayload payload = new CeaPayload(subscriptionData.getPayload());
                CeaSessionMsg msg = new CeaSessionMsg(ceaSessionProperties, CeaSessionMsgCategory.SUBSCRIPTION_DONE, payload,
                    ceaSessionRetryMsgCallback, null);
                msg.setIdentifier(subscriptionData.getMsgId());
                pendingMsgs.put(subscriptionData.getMsgId(), msg);
            }
            catch (JSONException e)
            {
                PIMSLogger.INSTANCE.v("recoverStoredSubscriptions: Exception getting jsonObjet of subscription");
                clearSession(true);
                setCeaSessionState(new CeaSessionStateNotInit(this));
            }
            catch (CeaSessionMsgException e)
            {
                PIMSLogger.INSTANCE.v("recoverStoredSubscriptions: Exception creating payload for subscription");
                clearSession(true);
                setCeaSessionState(new CeaSessionStateNotInit(this));
            }
        }
    }

    private boolean hasSessionStored()
    {
        return ceaSessionProperties != null && ceaSessionProperties.getEndpoint() != null && ceaSessionProperties.getEndpoint().getEndpointURI() != null &&
            storedSessionDataUtils.isThereDataForAUri(ceaSessionProperties.getEndpoint().getEndpointURI().toString());
    }

    /**
     * Writes the session to storage only while OPEN, and only when the properties produce data to
     * store.
     */
    public void saveSession()
    {
        if (isSessionOpened())
        {
            CeaStoredSessionData storedSessionData = ceaSessionProperties.createStoredSessionData();
            if (storedSessionData != null)
            {
                boolean result = storedSessionDataUtils.encryptAndSaveCeaSessionData(storedSessionData);
                PIMSLogger.INSTANCE.v("saveSession: " + result);
            }
        }
    }

    /**
     * Deletes the stored data for the endpoint and drops all pending requests and subscriptions.
     * With destroyIdentifier, it also resets the channel to "0" and rebuilds destination and
     * source from it.
     */
    public void clearSession(boolean destroyIdentifier)
    {
        PIMSLogger.INSTANCE.v("clearSession: ");
        if (ceaSessionProperties != null && ceaSessionProperties.getEndpoint() != null && ceaSessionProperties.getEndpoint().getEndpointURI() != null)
        {
            storedSessionDataUtils.clearStoredSessionData(ceaSessionProperties.getEndpoint().getEndpointURI().toString());
        }

        if (ceaSessionProperties != null)
        {
            ceaSessionProperties.removeSession();
        }

        removeAllPendingMsgs();

        if (destroyIdentifier)
        {
            ceaSessionProperties.setChannel("0");
            ceaSessionProperties.setDestination(createDestination(ceaSessionProperties.getEndpoint()));
            ceaSessionProperties.setSource(createSource());
        }
    }

    public void notifySessionClosed()
    {
        if (ceaSessionStateCallback != null)
        {
            PIMSLogger.INSTANCE.v("Send session close by Hu");
            ceaSessionStateCallback.onCeaSessionClosedByHU();
        }
    }

    /**
     * Only an OPEN session with clean set sends a CLOSE_SESSION request; its callback completes
     * when the close message or a matching reply arrives. In every other case the transport is
     * disconnected and callback succeeds at once.
     */
    public void disconnect(ICeaSessionMsgCallback callback, boolean clean)
    {
        PIMSLogger.INSTANCE.v("disconnect: ");
        PIMSLogger.INSTANCE.v(String.format("disconnect: clean: %s, isSessionOpened: %s", clean, ceaSessionState.getState()));

        if (isSessionOpened() && clean)
        {
            PIMSLogger.INSTANCE.v("disconnect: clean");
            try
            {
                CeaPayload ceaPayload = new CeaPayload();

                CeaSessionMsg msg = new CeaSessionMsg(ceaSessionProperties, CeaSessionMsgCategory.CLOSE_SESSION, ceaPayload,
                    ceaSessionRetryMsgCallback, callback);

                // The close request goes straight to the transport after the state check. This
                // bypasses processAndSendSessionMessage, so no binary chunk is attached, and the
                // heartbeat is stopped rather than restarted.
                ceaSessionState.processOutputMessage(msg);
                pendingMsgs.put(msg.getIdentifier(), msg);
                stopHeartbeat();

                ceaTransportMsgManager.sendSessionMsg(msg, false);
            }
            catch (Exception e)
            {
                PIMSLogger.INSTANCE.v("get: Exception creating request message");
                callback.error(new CeaError(CEACommunicationsStatus.BAD_REQ.getCode()));
            }
        }
        else
        {
            PIMSLogger.INSTANCE.v("disconnect: not clean");
            disconnectTransport();
            callback.success("", new CEAStatus(CEACommunicationsStatus.OK.getCode()), null);
        }
    }

    public void disconnectTransport()
    {
        PIMSLogger.INSTANCE.v("disconnectTransport: ");
        ceaTransport.disconnect();
    }

    public void discard()
    {
        removeAllPendingMsgs();
    }

    /**
     * Each timer is stopped before the map is cleared, so the dropped messages cannot fire retries
     * or timeouts later.
     */
    private void removeAllPendingMsgs()
    {
        for (Map.Entry<String, CeaSessionMsg> entry : pendingMsgs.entrySet())
        {
            CeaSessionMsg pendingMsg = entry.getValue();
            pendingMsg.stopTimer();
        }
        pendingMsgs.clear();
    }

    /**
     * Returns the first pending CLOSE_SESSION request, or null if there is none.
     */
    private CeaSessionMsg getClosingMsg()
    {
        CeaSessionMsg closingMsg = null;

        for (Map.Entry<String, CeaSessionMsg> entry : pendingMsgs.entrySet())
        {
            CeaSessionMsg pendingMsg = entry.getValue();
            if (pendingMsg.getCategory() == CeaSessionMsgCategory.CLOSE_SESSION)
            {
                closingMsg = pendingMsg;
                break;
            }
        }
        return closingMsg;
    }
}
