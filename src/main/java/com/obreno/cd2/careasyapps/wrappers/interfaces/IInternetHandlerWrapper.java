/*
 * Contract for checking internet connectivity and for listening to its changes.
 */
package com.obreno.cd2.careasyapps.wrappers.interfaces;

public interface IInternetHandlerWrapper {
    boolean isConnected();
    void addInternetConnectivityListener(InternetHandlerWrapperCallback callback);
    void removeInternetConnectivityChangeListener();


}
