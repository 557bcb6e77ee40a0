/*
 * Entry point that stores the package name and application context, logs version information read
 * from a bundled resource and initializes the certificate manager in its constructor. Device
 * factories are then created through reflection: DeviceFactory constructors are looked up with
 * getDeclaredConstructor and made accessible before use. Each variant sets the package name and
 * environment on the new factory. When a variant taking a brand, a string brand or a transport
 * manager fails, it falls back to the basic capability-context-callback variant, and when that one
 * fails the result is null.
 */
package com.obreno.cd2.careasyapps;

import android.content.Context;

import com.obreno.cd2.careasyapps.certificates.CeaCertificateManager;
import com.obreno.cd2.careasyapps.devices.DeviceFactory;
import com.obreno.cd2.careasyapps.devices.IDeviceFactoryCallback;
import com.obreno.cd2.careasyapps.kernel.transport.ITransportManager;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.lang.reflect.Constructor;

public class CarEasyApps {
    private static final String EXCEPTION_CREATING_FACTORY = "getCeaDeviceFactory: Exception creating CeaDeviceFactory.";
    private String packageName;
    private Context applicationContext;

    public CarEasyApps(String packageName, Context applicationContext) {
        PIMSLogger.INSTANCE.d(">>> packageName: " + packageName + ", applicationContext: " + applicationContext);

        this.packageName = packageName;
        this.applicationContext = applicationContext;

        // Version info is read and logged before certificates are initialized; the reader returns
        // an info object even when the file cannot be read or parsed.
        getVersionInfoData(this.applicationContext);
        CeaCertificateManager.getInstance().initialize(applicationContext);
    }

    private void getVersionInfoData(Context applicationContext) {
        CarEasyAppsInfoReader carEasyAppsInfoReader = new CarEasyAppsInfoReader(applicationContext);
        CarEasyAppsInfo mCarEasyAppsInfo = carEasyAppsInfoReader.readDataFromFile();
        PIMSLogger.INSTANCE.v(mCarEasyAppsInfo.getLogInfo());
    }

    public DeviceFactory getCeaDeviceFactory(CeaEnvironment environment, CeaCapability ceaCapability, IDeviceFactoryCallback callback) {
        PIMSLogger.INSTANCE.d(">>> environment: " + environment + ", ceaCapability: " + ceaCapability + ", callback: " + callback);

        DeviceFactory deviceFactory = null;

        try {
            Constructor<DeviceFactory> declaredConstructor = DeviceFactory.class.getDeclaredConstructor(CeaCapability.class, Context.class, IDeviceFactoryCallback.class);
            // setAccessible allows the constructor to be called even if it is not public; without
            // it, newInstance could throw IllegalAccessException.
            declaredConstructor.setAccessible(true);
            deviceFactory = declaredConstructor.newInstance(ceaCapability, applicationContext, callback);
            deviceFactory.setPackageName(packageName);
            deviceFactory.setEnvironment(environment);
        } catch (Exception e) {
            PIMSLogger.INSTANCE.v(EXCEPTION_CREATING_FACTORY);
            deviceFactory = null;
        }
        PIMSLogger.INSTANCE.d("<<< " + deviceFactory);

        return deviceFactory;
    }

    public DeviceFactory getCeaDeviceFactory(CeaEnvironment environment, CeaCapability ceaCapability, CeaBrand ceaBrand, IDeviceFactoryCallback callback) {
        PIMSLogger.INSTANCE.d(">>> environment: " + environment + ", ceaCapability: " + ceaCapability + ", brand: " + ceaBrand + ", callback: " + callback);

        DeviceFactory deviceFactory;
        try {
            // The constructor is looked up by exact parameter types, so a factory without a
            // (capability, context, brand, callback) constructor throws NoSuchMethodException and
            // triggers the fallback below.
            Constructor<DeviceFactory> declaredConstructor = DeviceFactory.class.getDeclaredConstructor(CeaCapability.class, Context.class, CeaBrand.class, IDeviceFactoryCallback.class);
            declaredConstructor.setAccessible(true);
            deviceFactory = declaredConstructor.newInstance(ceaCapability, applicationContext, ceaBrand, callback);
            deviceFactory.setPackageName(packageName);
            deviceFactory.setEnvironment(environment);
        } catch (Exception e) {
            PIMSLogger.INSTANCE.v(EXCEPTION_CREATING_FACTORY);
            // Falls back to the factory without a brand, which can itself return null.
            deviceFactory = getCeaDeviceFactory(environment, ceaCapability, callback);
        }
        PIMSLogger.INSTANCE.d("<<< " + deviceFactory);

        return deviceFactory;
    }

    private DeviceFactory getCeaDeviceFactory(CeaEnvironment environment, CeaCapability ceaCapability, String brand, IDeviceFactoryCallback callback) {
        DeviceFactory deviceFactory;
        try {
            Constructor<DeviceFactory> declaredConstructor = DeviceFactory.class.getDeclaredConstructor(CeaCapability.class, Context.class, String.class, IDeviceFactoryCallback.class);
            declaredConstructor.setAccessible(true);
            deviceFactory = declaredConstructor.newInstance(ceaCapability, applicationContext, brand, callback);
            deviceFactory.setPackageName(packageName);
            deviceFactory.setEnvironment(environment);
        } catch (Exception e) {
            PIMSLogger.INSTANCE.v(EXCEPTION_CREATING_FACTORY);
            // Same fallback as the public brand overload, here for a brand given as a string.
            return getCeaDeviceFactory(environment, ceaCapability, callback);
        }
        return deviceFactory;
    }

    private DeviceFactory getCeaDeviceFactory(CeaEnvironment environment, CeaCapability ceaCapability, ITransportManager transportManager, IDeviceFactoryCallback callback) {
        DeviceFactory deviceFactory;
        try {
            Constructor<DeviceFactory> declaredConstructor = DeviceFactory.class.getDeclaredConstructor(CeaCapability.class, Context.class, ITransportManager.class, IDeviceFactoryCallback.class);
            declaredConstructor.setAccessible(true);
            deviceFactory = declaredConstructor.newInstance(ceaCapability, applicationContext, transportManager, callback);
            deviceFactory.setPackageName(packageName);
            deviceFactory.setEnvironment(environment);
        } catch (Exception e) {
            PIMSLogger.INSTANCE.v("getCeaDeviceFactory: Exception creating CeaDeviceFactory with custom transport.");
            // A failed custom-transport factory falls back to the variant without a transport
            // manager.
            return getCeaDeviceFactory(environment, ceaCapability, callback);
        }
        return deviceFactory;
    }
}
