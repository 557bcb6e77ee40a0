/*
 * Represents one session protocol message in both directions. The properties constructor builds an
 * outgoing message and arms a retry timer. The byte-array constructor parses and validates an
 * incoming JSON message. toString turns the header fields and optional payload back into JSON, and
 * getBytes returns that form as bytes. Each message built from properties owns a HandlerThread
 * whose runnable asks the retry callback to resend until maxRetries firings have passed, then
 * reports a timeout; stopTimer and restartTimer control that cycle. Heartbeats share one fixed id
 * and keep their thread alive after stopTimer.
 */
package com.obreno.cd2.careasyapps.kernel.session.messages;

import android.os.Handler;
import android.os.HandlerThread;

import com.obreno.cd2.careasyapps.kernel.session.CeaSessionProperties;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class CeaSessionMsg {

    /**
     * Raw binary content carried beside the JSON form; toString and getBytes leave it out, and
     * hasBinaryData only tests it for null.
     */
    private byte[] bData;
    private String identifier;
    /**
     * Epoch milliseconds; set to creation time for outgoing messages and parsed from the timestamp
     * field for incoming ones, where it stays null until a pattern matches.
     */
    private Long timestamp;
    private String srcid;
    private String dstid;
    private CeaPayload payload;
    private String ver;
    private String sessionKey;
    private String sessionCmd;
    private CeaSessionMsgCategory category;
    private boolean isToken;

    private Handler timerHandler;
    private HandlerThread handlerThread;
    /**
     * Count of retry requests already made; the runnable compares it with maxRetries and never
     * increments it for heartbeats.
     */
    private int retries;
    /**
     * Delay in milliseconds between timer firings, taken from the timeout or, for heartbeats, the
     * heartbeat period.
     */
    private long retryInterval;
    private int maxRetries;
    /**
     * One runnable instance is kept so removeCallbacks can find and cancel exactly the pending
     * post.
     */
    private Runnable postRunnable;
    private ICeaSessionRetryMsgCallback ceaSessionMsgCallback;
    private ICeaSessionMsgCallback msgCallback;

    private static final String TIMESTAMP_PATTERN_WITH_MS = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final String TIMESTAMP_PATTERN_WITHOUT_MS = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    private static final String UTC_TIMEZONE = "UTC";
    /**
     * Session keys must be five groups of 8-4-4-4-12 digits or uppercase letters; lowercase
     * letters fail the match.
     */
    private static final String SESSIONKEY_PATTERN = "[0-9A-Z]{8}-[0-9A-Z]{4}-[0-9A-Z]{4}-[0-9A-Z]{4}-[0-9A-Z]{12}";
    /**
     * Fixed id shared by every heartbeat, so it also serves as the test that keeps heartbeat
     * traffic out of the log.
     */
    private static final String HB_ID = "00000000-0000-0000-0000-000000000001";
    /**
     * Chunk size in characters used by printMessage.
     */
    private static final int MAXLOGSIZE = 3800;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSrcid() {
        return srcid;
    }

    public void setSrcid(String srcid) {
        this.srcid = srcid;
    }

    public String getDstid() {
        return dstid;
    }

    public void setDstid(String dstid) {
        this.dstid = dstid;
    }

    public CeaPayload getPayload() {
        return this.payload;
    }

    public void setPayload(CeaPayload payload) {
        this.payload = payload;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getSessionCmd() {
        return sessionCmd;
    }

    public void setSessionCmd(String sessionCmd) {
        this.sessionCmd = sessionCmd;
    }

    public CeaSessionMsgCategory getCategory() {
        return category;
    }

    public void setCategory(CeaSessionMsgCategory category) {
        this.category = category;
    }

    public ICeaSessionMsgCallback getMsgCallback() {
        return msgCallback;
    }

    public void setMsgCallback(ICeaSessionMsgCallback msgCallback) {
        this.msgCallback = msgCallback;
    }

    public boolean isToken() {
        return isToken;
    }

    public void setToken(boolean isToken) {
        this.isToken = isToken;
    }

    public byte[] getBinaryData() {
        return this.bData;
    }
    
    public void setBinaryData(byte[] bData) {
        this.bData = bData;
    }

    public boolean hasBinaryData() {
        return this.bData != null;
    }

    /**
     * Returns the last character of srcid; for an id that ends in its port, such as port 3, the
     * result is "3", and a null srcid gives the empty string.
     */
    public String getSrcChannel() {
        String channel = "";

        if (srcid != null) {
            channel = srcid.substring(srcid.length() - 1);
        }

        return channel;
    }

    /**
     * Same rule as getSrcChannel, applied to dstid.
     */
    public String getDstChannel() {
        String channel = "";

        if (dstid != null) {
            channel = dstid.substring(dstid.length() - 1);
        }

        return channel;
    }

    public CeaSessionMsg(CeaSessionProperties props, CeaSessionMsgCategory category, CeaPayload payload,
                         ICeaSessionRetryMsgCallback ceaSessionMsgCallback, ICeaSessionMsgCallback msgCallback) {

        PIMSLogger.INSTANCE.v("CeaSessionMsg: ");

        this.category = category;

        //Generate a new uuid identifier only if it is not a HB message
        if (category != CeaSessionMsgCategory.HEARTBEAT) {
            this.identifier = generateId();
        } else {
            this.identifier = HB_ID;
        }

        // Header fields come from the session properties; the timestamp is creation time in epoch
        // milliseconds.
        ver = props.getVersion();
        srcid = props.getSource();
        dstid = props.getDestination();
        sessionKey = props.getSessionKey();
        timestamp = new Date().getTime();
        this.payload = payload;
        this.ceaSessionMsgCallback = ceaSessionMsgCallback;
        this.msgCallback = msgCallback;

        // Each message gets its own HandlerThread so its timeout runnable runs off the caller's
        // thread; the retry and timeout callbacks therefore fire on that thread.
        handlerThread = new HandlerThread("Message thread");
        handlerThread.start();
        timerHandler = new Handler(handlerThread.getLooper());
        retries = 0;
        retryInterval = props.getParams().getTimeout();
        maxRetries = props.getParams().getRetries();
        // The runnable and the interval must be set before startTimer below, which posts them.
        postRunnable = getPostRunnable();
        // Heartbeats re-fire at the heartbeat period instead of the response timeout.
        if (category == CeaSessionMsgCategory.HEARTBEAT){
            retryInterval = props.getParams().getHeartbeat();
        }
        // SUBSCRIPTION_DONE messages get no timer, so they are never retried or timed out,
        // although their thread is still started.
        if (category != CeaSessionMsgCategory.SUBSCRIPTION_DONE) {
            startTimer();
        }

        // Only ordinary messages are logged, in chunks, so heartbeat and subscription traffic
        // stays out of the log.
        if ((category != CeaSessionMsgCategory.HEARTBEAT) && (category != CeaSessionMsgCategory.SUBSCRIPTION_DONE)
                    && (!identifier.equals(HB_ID))) {
            printMessage(String.format("CeaSessionMsg: %s", toString()));
        }
    }

    /**
     * Parses an incoming message; a validation failure throws before any logging, and the timer
     * fields stay null because no handler thread is created here.
     */
    public CeaSessionMsg(byte[] data) throws CeaSessionMsgException {
        parseData(data);

        if (!identifier.equals(HB_ID)) {
            PIMSLogger.INSTANCE.v(String.format("CeaSessionMsg: %s", new String(data)));
        }
    }

    private String generateId() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    private String getCurrentTime() {
        Calendar cal = new GregorianCalendar();
        Date date = cal.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat(TIMESTAMP_PATTERN_WITH_MS, Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone(UTC_TIMEZONE));

        return dateFormat.format(date);
    }

    /**
     * Formats epoch milliseconds as a UTC timestamp with milliseconds and a trailing Z, one of the
     * two patterns validateTimestamp accepts.
     */
    private String formatTime(Long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(TIMESTAMP_PATTERN_WITH_MS, Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone(UTC_TIMEZONE));

        return dateFormat.format(new Date(time));
    }

    private String encodeUTF8(String unencoded) throws UnsupportedEncodingException {
        // Encodes with the default charset and decodes the bytes as UTF-8; where the default
        // charset is UTF-8 the string comes back unchanged.
        return new String(unencoded.getBytes(Charset.defaultCharset()), "UTF-8");
    }

    @Override
    public String toString() {
        try {
            JSONObject jsonMsg = new JSONObject();
            // Builds the wire JSON; sessioncmd and payload are added only when set, matching the
            // optional keys parseData accepts.
            jsonMsg.put("id", identifier);
            jsonMsg.put("ver", ver);
            jsonMsg.put("srcid", srcid);
            jsonMsg.put("dstid", dstid);
            jsonMsg.put("sessionKey", sessionKey);
            jsonMsg.put("timestamp", formatTime(timestamp));
            if (sessionCmd != null) {
                jsonMsg.put("sessioncmd", sessionCmd);
            }
            if (payload != null) {
                jsonMsg.put("payload", payload.toJson());
            }
            // org.json may escape forward slashes as \/, which would alter the cea uri ids; the
            // replace restores plain slashes before encoding.
            return encodeUTF8(jsonMsg.toString().replace("\\/", "/"));
        } catch (Exception e) {
            PIMSLogger.INSTANCE.v("toString: Exception parsing CeaPayload to string");
            return  "";
        }

    }

    public byte[] getBytes() {
        // Serialises via toString with the platform default charset; binary data is not included.
        return toString().getBytes();
    }

    private void parseData(byte[] data) throws CeaSessionMsgException  {
        try {
            // Input is decoded as UTF-8 and must be a JSON object.
            JSONObject jsonData = new JSONObject(new String(data, "UTF8"));

            // Validators run in this order and each stores its field; id, ver, srcid, dstid,
            // sessionKey and timestamp are required, sessioncmd and payload optional.
            validateId(jsonData);
            validateVersion(jsonData);
            validateSrcId(jsonData);
            validateDstId(jsonData);
            validateSessionKey(jsonData);
            validateSessionCmd(jsonData);
            validateTimestamp(jsonData);
            validatePayload(jsonData);

        } catch (Exception e) {
            PIMSLogger.INSTANCE.v(String.format("Exception parseData: %s", new String(data)));
            throw new CeaSessionMsgException("Error parsing message from data");
        }
    }

    private void validateId(JSONObject jsonData) throws CeaSessionMsgException {
        if (jsonData.has("id")) {
            try {
                // An id that is not a UUID throws IllegalArgumentException, which this catch does
                // not take; it reaches parseData's catch-all instead.
                UUID.fromString(jsonData.getString("id"));
                identifier = jsonData.getString("id");
            } catch (JSONException jsonException) {
                PIMSLogger.INSTANCE.v("validateId: Exception");
                throw new CeaSessionMsgException("Error in the id of the msg");
            }
        } else {
            PIMSLogger.INSTANCE.v("validateId: No id key");
            throw new CeaSessionMsgException("Error in the id of the msg");
        }
    }

    private void validateVersion(JSONObject jsonData) throws CeaSessionMsgException {
        if (jsonData.has("ver")) {
            try {
                ver = jsonData.getString("ver");
            } catch (JSONException jsonException) {
                PIMSLogger.INSTANCE.v("validateVersion: Exception");
                throw new CeaSessionMsgException("Error in the ver of the msg");
            }
        } else {
            PIMSLogger.INSTANCE.v("validateVersion: No ver key");
            throw new CeaSessionMsgException("Error in the ver of the msg");
        }
    }

    private void validateSrcId(JSONObject jsonData) throws CeaSessionMsgException {
        if (jsonData.has("srcid")) {
            try {
                validateUri(jsonData.getString("srcid"));
                srcid = jsonData.getString("srcid");
            } catch (Exception e) {
                PIMSLogger.INSTANCE.v("validateSrcId: Exception");
                throw new CeaSessionMsgException("Error in the srcid of the msg");
            }
        } else {
            PIMSLogger.INSTANCE.v("validateSrcId: No srcid key");
            throw new CeaSessionMsgException("Error in the srcid of the msg");
        }
    }

    private void validateDstId(JSONObject jsonData) throws CeaSessionMsgException {
        if (jsonData.has("dstid")) {
            try {
                validateUri(jsonData.getString("dstid"));
                dstid = jsonData.getString("dstid");
            } catch (Exception e) {
                PIMSLogger.INSTANCE.v("validateDstId: Exception");
                throw new CeaSessionMsgException("Error in the dstid of the msg");
            }
        } else {
            PIMSLogger.INSTANCE.v("validateDstId: No dstid key");
            throw new CeaSessionMsgException("Error in the dstid of the msg");
        }
    }

    private void validateUri(String uriValue) throws CeaSessionMsgException {
        try {
            URI uri = URI.create(uriValue);
            // Accepted ids need scheme cea, a host and an explicit port from 0 to 5. A missing
            // port reads as -1 and port 7 exceeds 5, so both are rejected, and a uri with no
            // scheme fails on the null scheme and lands in the catch below.
            if (!uri.getScheme().equals("cea") || uri.getAuthority() == null || uri.getHost() == null ||
                    uri.getPort() < 0 || uri.getPort() > 5) {
                throw new CeaSessionMsgException("Error validating uri");
            }
        } catch (Exception e) {
            PIMSLogger.INSTANCE.v("validateUri: Exception");
            throw new CeaSessionMsgException("Error validating uri");
        }
    }

    private void validateSessionKey(JSONObject jsonData) throws CeaSessionMsgException {
        if (jsonData.has("sessionKey")) {
            try {
                sessionKey = jsonData.getString("sessionKey");
                // matches requires the whole key to fit the pattern, not just a substring.
                if (!sessionKey.matches(SESSIONKEY_PATTERN)) {
                    throw new CeaSessionMsgException("Error in the sessionKey of the msg");
                }
            } catch (Exception e) {
                PIMSLogger.INSTANCE.v("validateSessionKey: Exception");
                throw new CeaSessionMsgException("Error in the sessionKey of the msg");
            }
        } else{
            PIMSLogger.INSTANCE.v("validateSessionKey: No sessonKey key");
            throw new CeaSessionMsgException("Error in the sessionKey of the msg");
        }
    }

    private void validateTimestamp(JSONObject jsonData) throws CeaSessionMsgException {
        if (jsonData.has("timestamp")) {
            try {
                // Both patterns are tried, without milliseconds first. A string with milliseconds
                // fails the first pattern at the dot where it expects Z, and one without fails the
                // second where it expects the dot, so a failing pattern is simply skipped.
                List<SimpleDateFormat> listDateFormatPattern = new ArrayList<>();

                SimpleDateFormat dateFormatWithoutMs = new SimpleDateFormat(TIMESTAMP_PATTERN_WITHOUT_MS, Locale.ENGLISH);
                dateFormatWithoutMs.setTimeZone(TimeZone.getTimeZone(UTC_TIMEZONE));
                listDateFormatPattern.add(dateFormatWithoutMs);

                SimpleDateFormat dateFormatWithMs = new SimpleDateFormat(TIMESTAMP_PATTERN_WITH_MS, Locale.ENGLISH);
                dateFormatWithMs.setTimeZone(TimeZone.getTimeZone(UTC_TIMEZONE));
                listDateFormatPattern.add(dateFormatWithMs);

                String timestampCandidate = jsonData.getString("timestamp");

                for (SimpleDateFormat dateFormatPattern : listDateFormatPattern) {
                    try {
                        Date date = dateFormatPattern.parse(timestampCandidate);
                        timestamp = date.getTime();
                    } catch (Exception exception) {
                        //Ignore
                    }
                }

                // timestamp starts null for parsed messages, so null here means neither pattern
                // matched.
                if (timestamp == null) {
                    throw new CeaSessionMsgException("Error validating timestamp");
                }
            } catch (JSONException jsonException) {
                PIMSLogger.INSTANCE.v("validateTimestamp: Excpetion");
                throw new CeaSessionMsgException("Error validating timestamp");
            }
        } else {
            PIMSLogger.INSTANCE.v("validateTimestamp: No timestamp key");
            throw new CeaSessionMsgException("Error validating timestamp");
        }
    }

    private void validatePayload(JSONObject jsonData) throws CeaSessionMsgException {
        if (jsonData.has("payload")) {
            try {
                JSONObject jsPayload = jsonData.getJSONObject("payload");
                // Payload parsing is delegated to CeaPayload; any error it throws becomes a
                // payload error.
                payload = new CeaPayload(jsPayload);
            } catch (Exception e) {
                PIMSLogger.INSTANCE.v("validatePayload: Exception parsing payload");
                throw new CeaSessionMsgException("Error in the payload of the msg");
            }
        } else {
            // A missing payload is allowed and only logged; payload stays null.
            PIMSLogger.INSTANCE.v("validatePayload: No payload key");
        }
    }

    private void validateSessionCmd(JSONObject jsonData) throws CeaSessionMsgException {
        // sessioncmd is optional; when absent, sessionCmd stays null and toString omits it.
        if (jsonData.has("sessioncmd")) {
            try {
                sessionCmd = jsonData.getString("sessioncmd");
            } catch (Exception exception) {
                PIMSLogger.INSTANCE.v("validateSessionCmd: ");
                throw new CeaSessionMsgException("Error in the sessionKey of the msg");
            }
        }
    }


    /**********************************/
    //TIMER METHODS
    private void startTimer() {
        PIMSLogger.INSTANCE.v("startTimer: retryInterval: " + retryInterval);
        // A zero or negative interval arms nothing, leaving the message without a timeout.
        if (retryInterval > 0) {
            timerHandler.postDelayed(postRunnable, retryInterval);
        }
    }

    /**
     * Cancels any pending firing. Non-heartbeat messages also quit their thread, after which the
     * handler can no longer run posts; heartbeats keep their thread so restartTimer can arm them
     * again.
     */
    public void stopTimer() {
        if (timerHandler != null) {
            timerHandler.removeCallbacks(postRunnable);
        }
        if (category != CeaSessionMsgCategory.HEARTBEAT) {
            if (handlerThread != null) {
                handlerThread.quit();
            }
        }
    }

    /**
     * Needs a message built from properties, since timerHandler is only created there. Only the
     * delay starts over; retries keeps its count.
     */
    public void restartTimer() {
        // Removing any pending post first keeps only one timeout queued. The thread is left
        // running so the restarted timer can still fire.
        timerHandler.removeCallbacks(postRunnable);
        startTimer();
    }

    private Runnable getPostRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Runs on the message's HandlerThread. With maxRetries 3, the first three firings
                // move retries from 0 to 3 and request resends, and the fourth reports a timeout
                // without re-arming. Heartbeats never increment, so they request a resend every
                // interval and time out only when maxRetries is 0 or less.
                if (retries >= maxRetries) {
                    PIMSLogger.INSTANCE.v("Max retries for message.");
                    ceaSessionMsgCallback.onMessageTimedOut(CeaSessionMsg.this);
                } else {
                    if (category != CeaSessionMsgCategory.HEARTBEAT) {
                        PIMSLogger.INSTANCE.v("Timeout for message response retry: " + retries);
                        retries++;
                    }
                    // The next firing is armed before the callback runs, so a callback that calls
                    // stopTimer or restartTimer still acts on it.
                    startTimer();
                    ceaSessionMsgCallback.onMessageRetryRequest(CeaSessionMsg.this);
                }
            }
        };
    }
    /**********************************/

    //Split long messages into chunks of MAXLOGSIZE characters for logging
    private void printMessage(String string) {
        // Loops length/MAXLOGSIZE + 1 times; an 8000-character string gives chunks 0-3800,
        // 3800-7600 and 7600-8000, the last cut short by the check below.
        for (int i = 0; i <= string.length() / MAXLOGSIZE; i++) {
            int start = i * MAXLOGSIZE;
            int end = (i + 1) * MAXLOGSIZE;
            if (end > string.length()) {
                end = string.length();
            }
            PIMSLogger.INSTANCE.v(string.substring(start, end));
        }
    }
}
