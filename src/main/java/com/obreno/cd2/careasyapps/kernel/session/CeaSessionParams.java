package com.obreno.cd2.careasyapps.kernel.session;

import android.content.Context;

/**
 * Timing of a session: the heartbeat period and the response timeout in milliseconds, and how
 * many times a request is resent before it times out. The context gives the cache directory the
 * session is stored in.
 */
public class CeaSessionParams {

    public static final int DEFAULT_HEARTBEAT = 10000;
    public static final int DEFAULT_TIMEOUT = 5000;
    public static final int DEFAULT_RETRIES = 3;

    private int heartbeat = DEFAULT_HEARTBEAT;
    private int timeout = DEFAULT_TIMEOUT;
    private int retries = DEFAULT_RETRIES;
    private boolean printLogs;
    private Context context;

    public int getHeartbeat() {
        return heartbeat;
    }

    public void setHeartbeat(int heartbeat) {
        this.heartbeat = heartbeat;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getRetries() {
        return retries;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public void setPrintLogs(boolean printLogs) {
        this.printLogs = printLogs;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public String toString() {
        return "CeaSessionParams{heartbeat=" + heartbeat + ", timeout=" + timeout + ", retries=" + retries + "}";
    }
}
