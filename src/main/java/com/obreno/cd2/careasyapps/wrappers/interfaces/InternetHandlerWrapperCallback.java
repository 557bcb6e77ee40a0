/*
 * Receives the new connectivity state after each change.
 */
package com.obreno.cd2.careasyapps.wrappers.interfaces;

public interface InternetHandlerWrapperCallback {
	void onConnectivityChanged(boolean isConnected);
}
