/*
 * Holds, as a mutable package-private bean, the inputs that go into setting up a device: the
 * application context, factory callback, environment, transport manager, local auth string,
 * endpoint and session parameters. It has no logic of its own. Every field starts null and is
 * filled one by one through its setter. Nothing here checks that the values are present or
 * consistent.
 */
package com.obreno.cd2.careasyapps.devices;

import android.content.Context;

import com.obreno.cd2.careasyapps.CeaEnvironment;
import com.obreno.cd2.careasyapps.kernel.endpoints.CeaEndpoint;
import com.obreno.cd2.careasyapps.kernel.session.CeaSessionParams;
import com.obreno.cd2.careasyapps.kernel.transport.ITransportManager;

/**
 * Setters store the given reference directly, with no null check, so a getter returns whatever was
 * last set, or null.
 */
class CeaDeviceParameters {

    private Context applicationContext;

    private IExtendedDeviceFactoryCallback callback;

    private CeaEnvironment environment;

    private ITransportManager commManager;

    private String localAuth;

    private CeaEndpoint endpoint;

    private CeaSessionParams ceaSessionParameters;


    public Context getApplicationContext() {
        return applicationContext;
    }

    public void setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public IExtendedDeviceFactoryCallback getCallback() {
        return callback;
    }

    public void setCallback(IExtendedDeviceFactoryCallback callback) {
        this.callback = callback;
    }

    /**
     * Leaves every field null; callers must set each value before any code that reads it.
     */
    public CeaDeviceParameters() {

    }

    public CeaEnvironment getEnvironment() {
        return environment;
    }

    public void setEnvironment(CeaEnvironment environment) {
        this.environment = environment;
    }

    public ITransportManager getCommManager() {
        return commManager;
    }

    public void setCommManager(ITransportManager commManager) {
        this.commManager = commManager;
    }

    public String getLocalAuth() {
        return localAuth;
    }

    public void setLocalAuth(String localAuth) {
        this.localAuth = localAuth;
    }

    public CeaEndpoint getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(CeaEndpoint endpoint) {
        this.endpoint = endpoint;
    }

    public CeaSessionParams getCeaSessionParameters() {
        return ceaSessionParameters;
    }

    public void setCeaSessionParameters(CeaSessionParams ceaSessionParameters) {
        this.ceaSessionParameters = ceaSessionParameters;
    }
}
