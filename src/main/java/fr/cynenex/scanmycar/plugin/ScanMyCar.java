package fr.cynenex.scanmycar.plugin;

import android.content.Context;

import fr.cynenex.scanmycar.core.ScanMyCarManager;
import fr.cynenex.scanmycar.model.UserVehicle;
import fr.cynenex.scanmycar.model.VehicleLCDV;

import java.util.List;

/**
 * Entry point of ScanMyCar for the app: starts it, adds the user's vehicles (from their LCDV),
 * selects the one to consult and reports their documentation state. Work is done by
 * ScanMyCarManager.
 */
public class ScanMyCar {

    private static ScanMyCar instance;

    private boolean initialized;

    public static synchronized ScanMyCar getInstance() {
        if (instance == null) {
            instance = new ScanMyCar();
        }
        return instance;
    }

    /**
     * The first call starts ScanMyCar (a null context means the default settings); later calls
     * only apply the language of the new context.
     */
    public synchronized void init(Context context, ScanMyCarContext scanMyCarContext) {
        ScanMyCarContext settings = scanMyCarContext != null ? scanMyCarContext : ScanMyCarContextBuilder.newInstance().build();
        if (!initialized) {
            initialized = true;
            ScanMyCarManager.getInstance().init(context, settings);
        } else if (!settings.getParameters().getLanguage().equals(ScanMyCarManager.getInstance().getLanguageConsultation())) {
            ScanMyCarManager.getInstance().setLanguageConsultation(settings.getParameters().getLanguage());
        }
    }

    public void addVehicle(String vin, VehicleLCDV vehicleLCDV) {
        ScanMyCarManager.getInstance().addVehicle(vin, vehicleLCDV);
    }

    public UserVehicle getVehicle(String uuid) {
        return ScanMyCarManager.getInstance().getVehicle(uuid);
    }

    public List<UserVehicle> getAllVehicles() {
        return ScanMyCarManager.getInstance().getAllVehicles();
    }

    public void selectVehicle(String uuid) {
        ScanMyCarManager.getInstance().selectVehicle(uuid);
    }

    public void setLanguageConsultation(String language) {
        ScanMyCarManager.getInstance().setLanguageConsultation(language);
    }

    public void setScanMyCarListener(ScanMyCarListener listener) {
        ScanMyCarManager.getInstance().setScanMyCarListener(listener);
    }

    public void setScanMyCarAnalyticsListener(ScanMyCarAnalyticsListener listener) {
        ScanMyCarManager.getInstance().setScanMyCarAnalyticsListener(listener);
    }

    public void setScanMyCarLogEventListener(ScanMyCarLogEventListener listener) {
        ScanMyCarManager.getInstance().setScanMyCarLogEventListener(listener);
    }
}
