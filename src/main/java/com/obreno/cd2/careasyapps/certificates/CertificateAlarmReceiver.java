package com.obreno.cd2.careasyapps.certificates;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

/**
 * Class that receives the scheduled alarm in order to execute the cache check on background
 */
public class CertificateAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PIMSLogger.INSTANCE.v("Alarm waked up" + SystemClock.elapsedRealtime());

        // The cache check runs on its own thread so onReceive returns without waiting for it.
        new Thread() {
            @Override
            public void run() {
                CeaCertificateManager.getInstance().verifyCertificatesCache();
            }
        }.start();
    }
}
