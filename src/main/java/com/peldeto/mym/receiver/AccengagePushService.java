/*
 * Turns a clicked-push broadcast into an analytics click event. When extras exist and the action
 * matches the CLICKED string, the ga_category, ga_action and ga_label extras are copied into a
 * TaggingData and passed to the shared use case.
 */
package com.peldeto.mym.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.base.domain.entities.TaggingData;
import com.base.domain.usecases.PushAnalyticsTagUseCase;

import org.koin.java.KoinJavaComponent;

public class AccengagePushService extends BroadcastReceiver {
    /**
     * Resolved from Koin once, when the class is initialised, and shared by all receiver
     * instances.
     */
    private static final PushAnalyticsTagUseCase pushAnalyticsTagUseCase = KoinJavaComponent.get(PushAnalyticsTagUseCase.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        if(extras==null) return;
        if ("com.ad4screen.sdk.intent.action.CLICKED".equals(action)) {
            TaggingData taggingData = new TaggingData();
            taggingData.setEvent("click");
            taggingData.setEventCategory(extras.getString("ga_category"));
            taggingData.setVirtualScreenName(extras.getString("ga_action"));
            taggingData.setClickName(extras.getString("ga_label"));
            pushAnalyticsTagUseCase.invoke(taggingData);
        }
    }
}
