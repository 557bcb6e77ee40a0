/*
 * Updates stored user preferences when notification broadcasts arrive. The notification id chooses
 * what to change, and each key is built by appending the LEV_VIN extra to a fixed prefix.
 */
package com.peldeto.mym.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.base.domain.usecases.preference.RemoveUserPreferenceUseCase;
import com.base.domain.usecases.preference.UpdateUserPreferenceUseCase;

import org.koin.java.KoinJavaComponent;

public class NotificationDismissedReceiver extends BroadcastReceiver {
    private final RemoveUserPreferenceUseCase removeUserPreferenceUseCase;
    private final UpdateUserPreferenceUseCase updateUserPreferenceUseCase;

    public NotificationDismissedReceiver() {
        removeUserPreferenceUseCase = KoinJavaComponent.get(RemoveUserPreferenceUseCase.class);
        updateUserPreferenceUseCase = KoinJavaComponent.get(UpdateUserPreferenceUseCase.class);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing id defaults to 0, which matches neither branch, so no preference is changed.
        int notificationId = intent.getIntExtra("EXTRA_NOTIFICATION_ID", 0);
        String vin = intent.getStringExtra("LEV_VIN");
        if (134 == notificationId) {
            removeUserPreferenceUseCase.invokeSuspend("PREF_NOTIFICATION_FUEL_DISMISSED_" + vin);
        } else if (2236 == notificationId) {
            updateUserPreferenceUseCase.invokeSuspend("PREF_NOTIFICATION_MAINTENANCE_DISMISSED_" + vin, Boolean.TRUE.toString());
            removeUserPreferenceUseCase.invokeSuspend("PREF_NOTIFICATION_MAINTENANCE_WHEN_" + vin);
        }
    }
}
