package com.dralelix.sdk.core;

import android.os.Handler;
import android.os.Looper;

import com.dralelix.sdk.utils.DQLog;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;

/**
 * This class implements in a an object-oriented way the concept of a request of configuration for the middleware.
 * The main structure consists of a {@link RemoteRequest} object that will perform the actual REST API request communication with
 * the DraleLix middleware as well as a ConfigurationRequestListener that will be notified when some relevant changes occur during the
 * lifecycle of the configuration request.
 */
class ConfigurationRequest implements RemoteRequestListener {

    private static  final String TAG="ConfigurationRequest";

    ConfigurationRequestListener listener = null;
    private DQUnit dralelixUnit = null;
    private RemoteRequest request = null;
    private ConfigurationRequestTimersHandler timers = null;
    private final AtomicBoolean completed = new AtomicBoolean(false);

    /**
     * Class constructor, builds a RemoteRequest to the middleware to
     * ask for the configuration of a particular DraleLix unit
     * @param dqu DraleLix unit which we want information about on the middleware
     * @param crListener listener notified of the outcome of the request
     */
    ConfigurationRequest(DQUnit dqu, ConfigurationRequestListener crListener) {
        DQLog.d(TAG, "Creating ConfigurationRequest for unit: " + dqu.serial);
        listener = crListener;
        dralelixUnit = dqu;
        // The timers hold this request so the timeout callback can reach its listener.
        timers = new ConfigurationRequestTimersHandler(this, dqu);
        String url = "https://api.configserver.example/api/v1/units/" + dqu.serial + "/configuration";
        HttpUriRequest rGet = new HttpGet(url);
        // The auth string is read when the request is constructed, not when it is sent.
        rGet.addHeader("Authorization",AuthHelper.MAIN_INSTANCE.getAuthString());

        // And now create the remote request and store it
        request = new RemoteRequest(rGet, this);
    }


    /**
     * Method used to send the request to the middleware
     */
    void performRequest(){

        // Asks the remote request to be performed and launch the properties configuration request timer
        completed.set(false);
        request.performRequest();
        // Starts the 10 s timeout. Either callback below cancels it.
        timers.startConfigurationRequestTimer();
    }

    /**
     * Upper-level method used for when a response is received in response to the current request after
     * awhile to continue with the higher level part of the work
     * @param url URL on which the request that generated this response was made
     * @param responseObject Response object that contains the information about the properties in the middleware
     */
    @Override
    public void onResponseReceived(String url, HttpResponse responseObject){
        // Response received before timeout, stop equivalent timer
        timers.stopConfigurationRequestTimer();
        if (!completed.compareAndSet(false, true)) {
            return;
        }

        // Any HTTP status is passed on as a body. Status checks happen later during JSON parsing,
        // not here.
        try {
            String result = EntityUtils.toString(responseObject.getEntity());
            // Generates a listener event with the data returned by the middleware
            listener.onConfigurationReceived(dralelixUnit, result);
        } catch (ParseException | IOException | NullPointerException e) {
            // Integer.MAX_VALUE marks transport or body-reading failures, and code 1 marks a
            // timeout.
            listener.onConfigurationRequestFailed(dralelixUnit, new DQError(Integer.MAX_VALUE, e.getMessage()));
        }
    }

    /**
     * Upper-level method used for when was not possible to perform a request to the middleware
     * and there is no response from it
     * @param url URL on which the request was performed
     * @param error DraleLix error description related to why the call could not be performed
     */
    @Override
    public void onRequestFailed(String url, String error){
        // The request failed, stop timer
        timers.stopConfigurationRequestTimer();
        if (!completed.compareAndSet(false, true)) {
            return;
        }

        DQLog.e(TAG, "onRequestFailed: {} {} ", new Object[]{url, error});

        // Generate an error listener event with the right error code
        DQError configurationRequestError = new DQError(Integer.MAX_VALUE, error);
        listener.onConfigurationRequestFailed(dralelixUnit, configurationRequestError);
    }


    /**
     * Inner class that implements the timers to control the timeout of some operation within the
     * {@code ConfigurationRequest} object.
     */
    class ConfigurationRequestTimersHandler{

        private static final int T_CONFIG_REQUEST=10000; //milliseconds

        private Handler configRequestHandler = null;

        private ConfigRequestTimeoutRunnable configRequestRunnable = null;

        private ConfigurationRequestTimersHandler() {
            super();
        }

        ConfigurationRequestTimersHandler(ConfigurationRequest cr, DQUnit unit) {
            super();
            this.configRequestRunnable = new ConfigRequestTimeoutRunnable(cr, unit);
            // Binding the handler to the main looper makes the timeout callback run on the main
            // thread, whatever thread started the request.
            this.configRequestHandler = new Handler(Looper.getMainLooper());
        }

        private void startTimer(Handler timerHandler, ConfigRequestTimeoutRunnable timerRunnable, int milliseconds){
            // Removing any pending callback first means restarting the timer never queues two
            // timeout events.
            timerHandler.removeCallbacks(timerRunnable);
            timerHandler.postDelayed(timerRunnable, milliseconds);
        }

        void startConfigurationRequestTimer(){
            startTimer(configRequestHandler, configRequestRunnable, T_CONFIG_REQUEST);
        }

        void stopConfigurationRequestTimer(){
            configRequestHandler.removeCallbacks(configRequestRunnable);
        }

        class ConfigRequestTimeoutRunnable implements Runnable{

            protected final ConfigurationRequest configRequest;
            protected final DQUnit unit;

            ConfigRequestTimeoutRunnable(ConfigurationRequest cr, DQUnit dq) {
                super();
                this.configRequest = cr;
                this.unit = dq;
            }
            @Override
            public void run(){
                // The request timed out, finish it with an error event
                if (configRequest.listener != null && configRequest.completed.compareAndSet(false, true)) {
                    // The timeout only notifies the listener. It does not cancel the underlying
                    // remote request.
                    configRequest.listener.onConfigurationRequestFailed(this.unit, new DQError(1, " ConfiguirationRequest.performRequest()"));
                }
            }
        }
    }
}
