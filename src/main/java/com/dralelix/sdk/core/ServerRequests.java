/*
 * Enum singleton that serves two kinds of lookup and reports them to a ServerRequestsListener, by
 * default CoreLogic.MAIN_INSTANCE. Unit info is computed from the serial's characters on a
 * dedicated HandlerThread. Object info is read from a cache entry named "DQObject-" plus the id,
 * or else fetched with a ConfigurationRequest whose parsed response is then cached. Each key sits
 * in a pending list while its request is in flight, which turns duplicate requests away, and
 * leaves it when a result or error arrives.
 */
package com.dralelix.sdk.core;

import android.os.Handler;
import android.os.HandlerThread;

import com.dralelix.sdk.utils.DQLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

enum ServerRequests {

    MAIN_INSTANCE;
    private static String TAG = "ServerRequests";

    ServerRequestsListener listener = CoreLogic.MAIN_INSTANCE;

    /**
     * These lists hold keys with a request in flight. They are copy-on-write because callers, the
     * handler thread and request callbacks all touch them.
     */
    CopyOnWriteArrayList<String> dqUnitsPendingRequests;
    CopyOnWriteArrayList<String> dqObjectsPendingRequests; //objectIds here, not serials

    /**
     * Started in the constructor; every InfoRequstRunnable runs on its Looper.
     */
    private HandlerThread mHandlerThread =
            new HandlerThread("com.dralelix.sdk.core.ServerRequests.mHandlerThread");
    private Handler mHandler;

    ServerRequests() {
        dqUnitsPendingRequests = new CopyOnWriteArrayList<>();
        dqObjectsPendingRequests = new CopyOnWriteArrayList<>();

        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    boolean getDQUnitInfoForSerial(String serial) {
        DQLog.e(TAG, "getDQUnitInfoForSerial: " + serial);

        // A serial already queued returns false and schedules nothing.
        if (dqUnitsPendingRequests.contains(serial)) {
            return false;
        } else {
            dqUnitsPendingRequests.add(serial);
        }

        int i = 0;
        // mHandler is set in the constructor, so this normally does not loop. Otherwise it polls
        // every 100 ms and gives up once i reaches 10, after eleven sleeps (about 1.1 s), removing
        // the serial so it can be asked for again.
        while (mHandler == null) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
                dqUnitsPendingRequests.remove(serial);
                return false;
            }

            if (i >= 10) {
                if (mHandler == null) {
                    dqUnitsPendingRequests.remove(serial);
                    return false;
                }
            }

            i++;
        }

        // True means only that the work was queued; the answer comes through onDQUnitInfoReceived.
        mHandler.postDelayed(new InfoRequstRunnable(serial, listener), 10);

        return true;
    }

    boolean getDQObjectInfoForId(String dqObjectId) {
        DQLog.e(TAG, "getDQObjectInfoForId: " + dqObjectId);

        if (dqObjectsPendingRequests.contains(dqObjectId)) {
            return false; // no need to request the same object twice
        } else {
            dqObjectsPendingRequests.add(dqObjectId);
        }

        DQUnit unit = SharedObjects.MAIN_INSTANCE.obtainDQUnitFromSerial(dqObjectId);

        String jsonResponse = SharedObjects.MAIN_INSTANCE.readStringFromCache("DQObject-" + dqObjectId);

        // A cache hit that parses finishes here and notifies the listener synchronously; the
        // method returns true on both paths.
        if (jsonResponse != null && updateObjectInfoFromJSON(dqObjectId, jsonResponse)) { // serial coincides with dqObjectId
            DQLog.i(TAG, "using cached info for object with id '" + dqObjectId + "'");
        } else {
            DQLog.i(TAG, "no info found for object with id '" + dqObjectId + "' (or error occurred while reading/parsing it). Asking server");
            SharedObjects.MAIN_INSTANCE.deleteCache("DQObject-" + dqObjectId);
            // updateObjectInfoFromJSON removes the id from the pending list even when parsing
            // fails, so it is re-added here before asking the server. The stale cache entry is
            // deleted so it is not parsed again.
            dqObjectsPendingRequests.addIfAbsent(dqObjectId);
            new ConfigurationRequest(unit, new MyConfigRequestListener()).performRequest();
        }

        return true;
    }

    boolean updateObjectInfoFromJSON(String dqObjectId, String jsonResponse) {
        // Removed before parsing, so success and failure both end the pending state for this id.
        dqObjectsPendingRequests.remove(dqObjectId);

        DQObject mObject = SharedObjects.MAIN_INSTANCE.obtainDQObjectFromId(dqObjectId);

        if (mObject != null &&
                ConfigurationJSONV1ParsingUtilities.updateDQObjectInfoFromJSON(mObject, jsonResponse)) {
            listener.onDQObjectInfoReceived(mObject);
            return true;
        }

        return false;
    }

    class MyConfigRequestListener implements ConfigurationRequestListener {

        @Override
        public void onConfigurationReceived(DQUnit unit, String json) {
            DQLog.e(TAG, "onConfigurationReceived: {} {} " +unit, json);
            // The response is cached only after it parses, so a body that fails to parse never
            // enters the cache.
            DQObject mObject = SharedObjects.MAIN_INSTANCE.obtainDQObjectFromId(unit.serial);

            if (mObject != null && updateObjectInfoFromJSON(mObject.getObjectId(), json) == true) {
                DQLog.i(TAG, "caching info for object with id '" + unit.serial + "'");
                SharedObjects.MAIN_INSTANCE.saveToCache("DQObject-" + unit.serial, json);
            }
        }

        @Override
        public void onConfigurationRequestFailed(DQUnit unit, final DQError error) {
            DQLog.e(TAG, "onConfigurationRequestFailed: {} {} " +unit, error.getMessage());
            String serial = unit.serial; // this is the object id

            // Only an id still pending is reported, and with code 1 rather than the error
            // received.
            if (dqObjectsPendingRequests.contains(serial)) { //remove for the pending request list
                dqObjectsPendingRequests.remove(serial);
                listener.onRequestErrorForDQObjectId(serial, new DQError(1));
            }
        }
    }

    private static class InfoRequstRunnable implements Runnable {
        /**
         * The serial is the same String object added to dqUnitsPendingRequests, which keeps it
         * reachable until run removes it.
         */
        private final WeakReference<String> mSerial;
        private final WeakReference<ServerRequestsListener> mListener;


        InfoRequstRunnable(String serial, ServerRequestsListener listener) {
            mSerial = new WeakReference<>(serial);
            mListener = new WeakReference<>(listener);
        }

        @Override
        public void run() {

            if (mSerial != null && mSerial.get() != null) {

                String serial = mSerial.get();
                // Removed before the result is delivered, so the same serial can be requested
                // again straight away.
                ServerRequests.MAIN_INSTANCE.dqUnitsPendingRequests.remove(serial);

                // connectivity and subtypes are derived from the serial's characters
                ArrayList<Integer> connectivity = new ArrayList<>();
                ArrayList<Integer> subtypes = new ArrayList<>();
                // Checked in order and the first match wins: the fourth character is tested first,
                // so "3001" takes this branch even though it starts with '3'. The serial needs at
                // least four characters, since charAt(3) is always evaluated.
                if (serial.charAt(3) == '1') {
                    connectivity.add(3);
                    subtypes.add(2);
                } else if (serial.charAt(0) == '3') {
                    connectivity.add(10);
                    subtypes.add(3);
                } else if (serial.charAt(1) == '1') {
                    connectivity.add(11);
                    connectivity.add(2);
                    subtypes.add(1);
                } else {
                    connectivity.add(1);
                    connectivity.add(2);
                    subtypes.add(1);
                }


                if (mListener != null && mListener.get() != null) {
                    // The serial is passed as both the first and second arguments.
                    mListener.get().onDQUnitInfoReceived(serial, serial, connectivity, subtypes);
                }

            }
        }
    }
}
