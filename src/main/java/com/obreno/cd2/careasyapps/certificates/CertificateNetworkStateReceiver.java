/*
 * On a connectivity broadcast, asks the CeaCertificateManager singleton to verify the certificate
 * cache, but only when the active network is connected or connecting, and does this on the
 * receiver's own thread.
 */
package com.obreno.cd2.careasyapps.certificates;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

/**
 * Class that receives an alarm on network changes
 */
public class CertificateNetworkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PIMSLogger.INSTANCE.v("Network connectivity change received ");

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null ConnectivityManager, or no active network, counts as disconnected, so no check
        // runs.
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        if (isConnected) {
            CeaCertificateManager.getInstance().verifyCertificatesCache();
        }
    }
}
