/*
 * Subscribes to the head unit's GPS ETA signal and reports its value to a callback as a string.
 * "0" stands for no usable ETA. Subscription success and errors are passed straight through.
 */
package com.obreno.cd2.careasyapps_navigation_component;

import android.util.Log;

import com.obreno.cd2.careasyapps.CeaError;
import com.obreno.cd2.careasyapps.ISubscribeCallbackListener;
import com.obreno.cd2.careasyapps.devices.CeaDevice;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice;

import java.util.Map;

class CeaEtaTimeHandler {

	private final CeaSmartAppsDevice device;

	private final HandlerCallback callback;

	private static final String TAG = "EtaTimeHandler";

	CeaEtaTimeHandler(CeaSmartAppsDevice device, HandlerCallback callback) {
		this.device = device;
		this.callback = callback;
	}


	public void init() {
		device.subscribe(getSignalName(), new ISubscribeCallbackListener() {
			@Override
			public void success(CeaDevice ceaDevice) {
				Log.d(TAG, "success: on subscription");
				callback.onSuccess();
			}

			@Override
			public void error(CeaDevice ceaDevice, CeaError error) {
				callback.onError(error);
			}

			@Override
			public void result(CeaDevice ceaDevice, Map map) {
				// Every result reports a value. "0" is used when the key is absent, when the value
				// is null text, or when it is neither a String nor an Integer.
				String value = "0";
				if (map.containsKey(getSignalName())) {
					if(map.get(getSignalName()) instanceof String){
						String valueMapEtaTime = ((String)map.get(getSignalName())).toLowerCase();
						// Null text is matched case-insensitively, but the value reported is the
						// original, un-lowercased String.
						if (valueMapEtaTime != null && !valueMapEtaTime.equals("null") && !valueMapEtaTime.equals("<null>")) {
							value = String.valueOf(map.get(getSignalName()));
						}
					}else if(map.get(getSignalName()) instanceof Integer){
						value = String.valueOf(((Integer) map.get(getSignalName())));
					}

				}
				callback.onResultValueUpdated(value);
			}

		});
	}

	/**
	 * Single source for the signal name, used both to subscribe and to read results.
	 */
	public String getSignalName() {
		return "CEA.Navigation.GPSETA";
	}
}
