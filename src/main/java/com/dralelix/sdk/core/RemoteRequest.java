/*
 * Runs one Apache HttpClient request on a new background thread and reports the response or an
 * error message to a RemoteRequestListener, keyed by the request's URL. If the first attempt
 * throws SSLException, the request is sent once more through a client whose https scheme uses the
 * browser-compatible hostname verifier. Other I/O failures go straight to onRequestFailed.
 * activeClient tracks whichever client is executing so its connection manager can be shut down
 * when the thread finishes.
 */
package com.dralelix.sdk.core;

import android.os.Looper;

import com.dralelix.sdk.utils.DQLog;

import java.io.IOException;

import javax.net.ssl.SSLException;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;

public class RemoteRequest {

    private static final String TAG = "RemoteRequest";

    private HttpUriRequest request = null;
    private String urlString = null;

    private RemoteRequestListener listener = null;

    /**
     * The client currently executing; it is set before each execute so the finally block can shut
     * down its connection manager even when execute throws.
     */
    private DefaultHttpClient activeClient = null;

    private RemoteRequest() {
    } // Make default constructor private

    public RemoteRequest(HttpUriRequest request, RemoteRequestListener requestListener) {
        this.request = request;
        // The URL is captured once and used as the key in every listener callback.
        urlString = request.getURI().toString();
        listener = requestListener;
        DQLog.d(TAG, "Creating RemoteRequest for url: " + urlString);
    }

    public void performRequest() {
        DQLog.e(TAG, "performRequest: ");
        // Without a listener no thread is started and no callback follows.
        if (listener == null) {
            return; // Don't perform a request without a listener
        }

        // Each call runs on its own new thread, and every listener callback is made from that
        // thread rather than the caller's.
        Thread t = new Thread(new Runnable() {
            public void run() {

                if (Looper.myLooper() == null) {
                    // Make sure this worker thread has a Looper
                    // before performing the http request
                    Looper.prepare();
                }

                HttpResponse response = null;
                try {
                    response = defaultPerformRequest();
                    DQLog.e(TAG, "run: " +response );

                    // A null response counts as a failure with a fixed message.
                    if (response != null) {
                        listener.onResponseReceived(urlString, response);
                    } else {
                        listener.onRequestFailed(urlString, "Server gave an empty response");
                    }
                } catch (SSLException e) {
                    DQLog.w(TAG, "Got SSLException, re-executing the request (Exception: "
                            + e.getMessage() + ")");
                    try {
                        // The retry happens once; if it throws again, including another
                        // SSLException, the failure is reported and no further attempt is made.
                        response = performRequesAllowingSSLHostnameMismatch();

                        if (response != null) {
                            listener.onResponseReceived(urlString, response);
                        } else {
                            listener.onRequestFailed(urlString, "Server gave an empty response");
                        }
                    } catch (ParseException | IOException ex) {
                        DQLog.e(TAG, "Giving up! :( " + ex.getMessage());
                        listener.onRequestFailed(urlString, ex.getMessage());
                    }
                } catch (ClientProtocolException e) {
                    DQLog.e(TAG, "ClientProtocolException with message: " + e.getMessage());
                    listener.onRequestFailed(urlString, e.getMessage());
                } catch (IOException e) {
                    DQLog.e(TAG, "IOException with message: " + e.getMessage());
                    listener.onRequestFailed(urlString, e.getMessage());
                } finally {
                    // Runs on every path and shuts down whichever client was active last.
                    shutdownClient();
                }
            }
        });
        t.start();
    }

    private HttpResponse defaultPerformRequest() throws SSLException, ParseException, IOException {
        DefaultHttpClient client = new DefaultHttpClient();
        activeClient = client;
        return client.execute(request);
    }

    private HttpResponse performRequesAllowingSSLHostnameMismatch() throws SSLException,
            ParseException, IOException {
        DefaultHttpClient client = new DefaultHttpClient();
        // Only https on port 443 is registered; the new client reuses the first client's
        // parameters.
        SchemeRegistry registry = new SchemeRegistry();
        SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
        socketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        registry.register(new Scheme("https", socketFactory, 443));
        SingleClientConnManager mgr = new SingleClientConnManager(client.getParams(), registry);
        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
        // The client left from the failed first attempt is shut down before the new one takes its
        // place in activeClient.
        shutdownClient();
        activeClient = httpClient;
        return httpClient.execute(request);
    }

    /**
     * Clearing the field makes repeated calls do nothing.
     */
    private void shutdownClient() {
        if (activeClient != null) {
            activeClient.getConnectionManager().shutdown();
            activeClient = null;
        }
    }
}
