/*
 * Works out which hub applications to offer for the user's cars. The app list is parsed from the
 * raw apps resource on each request. It is then filtered per car by the car's compatibility flags,
 * its protocol eligibility and its BTA contract, and the rent app is always removed.
 * getAppsForUser keeps the filtered list of whichever car allows the most apps.
 */
package com.peldeto.mym.utilities;

import android.content.Context;
import android.text.TextUtils;

import com.base.domain.entities.Application;
import com.base.domain.entities.HubApplication;
import com.base.domain.entities.UserCarMYM;
import com.base.domain.entities.UserContractBOMyM;
import com.base.domain.repository.CarRepository;
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationContext;
import com.peldeto.mym.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

public final class HubAppsHelper {

    private final CarRepository carRepository = KoinJavaComponent.get(CarRepository.class);
    private Context context;

    public HubAppsHelper(Context context) {
        // Keeps a culture-wrapped application context; the app IDs used for filtering are read as
        // string resources through it.
        this.context = CultureConfigurationContext.getInstance().getWrappedContext(context.getApplicationContext());
    }

    /**
     * Matches ignoring case against the unfiltered list, so car compatibility plays no part; appId
     * must not be null.
     */
    public boolean isAppAvailable(String appId) {
        List<Application> applications = getApplicationsForBrand();
        if (applications != null) {
            for (Application application : applications) {
                if (appId.equalsIgnoreCase(application.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keeps a copy of the largest filtered list. On a tie, the car seen first in the map's
     * iteration order wins, and an empty map gives an empty list. Example: lists of 3, 5 and 5
     * apps leave the 5 apps from the second car.
     */
    public List<Application> getAppsForUser(final Map<UserCarMYM, UserContractBOMyM> carBtaContractMap) {
        List<Application> perfectMatchApps = new ArrayList<>();
        List<Application> apps;
        for (Map.Entry<UserCarMYM, UserContractBOMyM> carBtaContracMapEntry : carBtaContractMap.entrySet()) {
            apps = getAppsForSelectedCar(carBtaContracMapEntry.getKey(), carBtaContracMapEntry.getValue());
            if (apps.size() > perfectMatchApps.size()) {
                perfectMatchApps.clear();
                perfectMatchApps.addAll(apps);
            }
        }
        return perfectMatchApps;
    }

    private List<Application> getAppsForSelectedCar(UserCarMYM userCarMYM, UserContractBOMyM contract) {

        // A null car yields an empty list.
        if (userCarMYM != null) {

            final List<Application> apps = getApplicationsForBrand();

            if (!userCarMYM.isStartCompatible()) {
                removeApp(context.getString(R.string.StartMy_AppID), apps);
            }

            if (!userCarMYM.isScanV2Compatible()) {
                removeApp(context.getString(R.string.ScanV2_AppID), apps);
            }

            if (!userCarMYM.isScanCompatible()) {
                removeApp(context.getString(R.string.ScanMy_AppID), apps);
            }

            if (!isTrackMyCompliant(userCarMYM, contract)) {
                removeApp(context.getString(R.string.TrackMy_AppID), apps);
            }

            // Connected cam needs a CONNECTED_CAM entry in the car's protocol eligibility; a null
            // list counts as not eligible.
            if (userCarMYM.getProtocolsEligibility() == null || !userCarMYM.getProtocolsEligibility().contains("CONNECTED_CAM")) {
                removeApp(context.getString(R.string.Connected_Cam_AppID), apps);
            }

            // The rent app is always hidden in the hub
            removeApp(context.getString(R.string.Rent_AppID), apps);
            return apps;

        } else {
            return Collections.emptyList();
        }
    }

    /**
     * True only when the car is BTA compatible and the contract exists, has BTA active and has a
     * level above 1; a contract at level 1 therefore hides the track app.
     */
    public boolean isTrackMyCompliant(UserCarMYM userCarMYM, UserContractBOMyM contract) {
        return !(!userCarMYM.isBTACompatible() || contract == null || !contract.isBTAActive() || contract.getLevel() <= 1);
    }

    /**
     * Removes only the first entry whose ID matches ignoring case, and does nothing for an empty
     * list or an empty ID.
     */
    private void removeApp(String appId, List<Application> apps) {

        if (!apps.isEmpty() && !TextUtils.isEmpty(appId)) {
            Iterator<Application> it = apps.iterator();
            while (it.hasNext()) {
                if (appId.equalsIgnoreCase(it.next().getId())) {
                    it.remove();
                    return;
                }
            }
        }
    }

    private Application getAppById(String appId, List<Application> apps) {
        for (Application application : apps) {
            if (appId.equalsIgnoreCase(application.getId())) {
                return application;
            }
        }
        return null;
    }

    /**
     * Parses the raw apps resource on every call; a null result or a missing hub gives an empty
     * list.
     */
    private List<Application> getApplicationsForBrand() {

        HubApplication hub = new ParserRessource().load(this.context, R.raw.apps, HubApplication.class);
        if (hub != null && hub.getHub() != null) {
            return hub.getHub().getApplications();
        } else {
            return Collections.emptyList();
        }
    }
}
