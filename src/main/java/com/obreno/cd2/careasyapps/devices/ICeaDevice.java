/*
 * Declares the calls a CEA device offers on its signals: reads, writes, subscriptions and their
 * removal, each named by a signal. It also gives the device's type, supported version, car data
 * and URI. Every signal call returns void, so a caller gets its result only through the listener
 * it passes.
 */
package com.obreno.cd2.careasyapps.devices;

import com.obreno.cd2.careasyapps.CeaSubscriptionType;
import com.obreno.cd2.careasyapps.ICallbackListener;
import com.obreno.cd2.careasyapps.ISubscribeCallbackListener;

import java.net.URI;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Signal operations of a CEA device. Every answer arrives through the given listener.
 */
public interface ICeaDevice {

    /**
     * Reads a signal with no argument; the overloads below also send one typed value with the
     * read.
     */
    void get(String signalName, ICallbackListener callbackListener);

    void get(String signalName, int integerValue, ICallbackListener callbackListener);

    void get(String signalName, float floatValue, ICallbackListener callbackListener);

    void get(String signalName, String stringValue, ICallbackListener callbackListener);

    void get(String signalName, JSONObject jsonObjectValue, ICallbackListener callbackListener);

    void get(String signalName, JSONArray jsonArrayValue, ICallbackListener callbackListener);

    void get(String signalName, boolean booleanValue, ICallbackListener callbackListener);

    void set(String signalName, int integerValue, ICallbackListener callbackListener);

    void set(String signalName, float floatValue, ICallbackListener callbackListener);

    void set(String signalName, String stringValue, ICallbackListener callbackListener);

    void set(String signalName, JSONObject jsonObjectValue, ICallbackListener callbackListener);

    void set(String signalName, JSONArray jsonArrayValue, ICallbackListener callbackListener);

    void set(String signalName, boolean booleanValue, ICallbackListener callbackListener);

    /**
     * Only set takes raw bytes; get has no byte[] overload.
     */
    void set(String signalName, byte[] value, ICallbackListener callbackListener);

    void subscribe(String signalName, ISubscribeCallbackListener callbackListener);

    /**
     * The parameter for the subscription type is an Object, so its class is not checked at compile
     * time.
     */
    void subscribe(String signalName, CeaSubscriptionType subscriptionType, Object subscriptionTypeParameterValue,
                   ISubscribeCallbackListener callbackListener);

    /**
     * Removal answers through a plain ICallbackListener, not the subscription listener given to
     * subscribe.
     */
    void unsubscribe(String signalName, ICallbackListener callbackListener);

    CeaDeviceType getDeviceIdentification();

    String getCurrentSupportedVersion();

    String getCarData();

    URI getURI();
}
