/*
 * Builds an ITransportManager for a chosen medium: a Bluetooth manager gets the Context and brand,
 * and an IP manager gets only the Context. A private overload instead builds a Bluetooth manager
 * from a UUID string. It reaches a (Context, String) constructor by reflection and yields null on
 * any failure or for IP.
 */
package com.obreno.cd2.careasyapps.kernel.transport;

import android.content.Context;

import com.obreno.cd2.careasyapps.CeaBrand;
import com.obreno.cd2.careasyapps.kernel.transport.bluetooth.BluetoothConnectionManager;
import com.obreno.cd2.careasyapps.kernel.transport.ip.IPTransportManager;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.lang.reflect.Constructor;

public class TransportFactory {

    public enum Medium {
        BT,
        IP
    }

    /**
     * A null medium throws NullPointerException from the switch, and the default branch returns
     * null only for an enum value not listed here.
     */
    public ITransportManager getTransport(Medium m, CeaBrand brand, Context context) {
        //Create the correct ITransportManager
        switch (m) {
            case BT:
                return new BluetoothConnectionManager(context, brand);
            case IP:
                return new IPTransportManager(context);
            default:
                return null;
        }
    }

    private ITransportManager getTransport(Medium m, String uuid, Context context) {
        //Create the correct ITransportManager with an UUID
        ITransportManager transportManager = null;
        switch (m) {
            case BT:
                try {
                    // getDeclaredConstructor plus setAccessible allows the call even if the
                    // constructor is not public; a missing constructor or a failure inside it is
                    // caught, only logged, and leaves transportManager null.
                    Constructor<BluetoothConnectionManager> constructor = BluetoothConnectionManager.class.getDeclaredConstructor(Context.class, String.class);
                    constructor.setAccessible(true);
                    transportManager = constructor.newInstance(context, uuid);
                } catch (Exception exception) {
                    PIMSLogger.INSTANCE.v("Exception getting transport with custom uuid: ");
                }
                break;
            // IP has no UUID-based construction here, so this branch logs and the method returns
            // null.
            case IP:
                PIMSLogger.INSTANCE.v("Exception getting IP transport with custom uuid: ");
                break;
            default:
                break;
        }
        return transportManager;
    }
}
