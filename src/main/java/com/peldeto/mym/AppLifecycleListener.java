package com.peldeto.mym;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.peldeto.logger.MyMLogger;

/**
 * Observes the whole process (ProcessLifecycleOwner) and logs when the app comes to the foreground
 * (its first activity starts) and goes to the background (its last activity stops).
 */
public class AppLifecycleListener implements DefaultLifecycleObserver {

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        MyMLogger.INSTANCE.d("app in foreground");
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        MyMLogger.INSTANCE.d("app in background");
    }
}
