/*
 * Keeps a fixed, ordered registry of CeaApi subclasses and builds an instance of the class whose
 * NAME annotation matches a requested signal name. The constructor fills the registry once. getApi
 * then scans it in insertion order and compares the requested name with each class's annotated
 * name and iviName. On a match it calls that class's public (String, JSONObject, CeaDeviceType)
 * constructor by reflection. The first class that matches and constructs successfully is returned;
 * a failed construction is logged and the scan moves on, and null comes back when nothing fits.
 */
package com.obreno.cd2.careasyapps.virtualExecutor.signals;

import android.content.Context;

import com.obreno.cd2.careasyapps.devices.CeaDeviceType;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.adas.AdasParkingSensorsFrontLeftDistance;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.adas.AdasParkingSensorsFrontMiddleDistance;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.adas.AdasParkingSensorsFrontRightDistance;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.adas.AdasParkingSensorsRearLeftDistance;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.adas.AdasParkingSensorsRearMiddleDistance;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.adas.AdasParkingSensorsRearRightDistance;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.configuration.ConfigurationDateDay;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.configuration.ConfigurationDateHour;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.configuration.ConfigurationDateMinute;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.configuration.ConfigurationDateMonth;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.configuration.ConfigurationDateYear;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.configuration.ConfigurationDistanceUnit;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.configuration.ConfigurationPrivacy;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.configuration.ConfigurationVIN;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.configuration.ConfigurationVolumeUnit;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.driving.DrivingBrakePedal;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.driving.DrivingControlType;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.driving.DrivingControlTypeStatus;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.driving.DrivingCurrentGear;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.driving.DrivingDayNight;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.driving.DrivingInstantSpeed;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.driving.DrivingKmBeforeNextMaintenance;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.driving.DrivingLampsFrontFogOn;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.driving.DrivingLampsPositionOn;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.driving.DrivingLampsRearFogOn;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.driving.DrivingState;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.driving.DrivingSteeringWheelAngle;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.driving.DrivingThrottlePedalLevel;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.ecocoaching.EcocoachingNoteAC;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.ecocoaching.EcocoachingNoteAcceleration;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.ecocoaching.EcocoachingNoteBraking;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.ecocoaching.EcocoachingNoteColdEngine;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.ecocoaching.EcocoachingNoteDSG;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.ecocoaching.EcocoachingNoteDay;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.ecocoaching.EcocoachingNoteEcoachTrip;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.ecocoaching.EcocoachingNoteGSI;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.ecocoaching.EcocoachingNoteSTT;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.ecocoaching.EcocoachingNoteSlope;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.ecocoaching.EcocoachingNoteVehicleSpeed;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.engine.EngineBatteryAutonomy;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.engine.EngineBatteryLevel;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.engine.EngineCurrentFuelConsumption;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.engine.EngineFuelAutonomy;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.engine.EngineFuelLevel;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.engine.EngineKeyCarPosition;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.engine.EngineRpm;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.engine.EngineStatus;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.engine.EngineTotalMileage;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.hvac.HVACACModeAuto;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.hvac.HVACClimateContext;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.hvac.HVACClimateControlPush;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.hvac.HVACTemperature;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.media.MediaAudioSource;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.media.MediaAvailableAudioSource;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.media.MediaBeepPlay;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.media.MediaID3Content;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.media.MediaMemoryStation;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.media.MediaMute;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.media.MediaNext;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.media.MediaPicode;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.media.MediaPresetStation;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.media.MediaPrevious;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.media.MediaRadioInfo;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.media.MediaRadioStationFrequency;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.media.MediaRadioStationName;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.media.MediaRadioStationText;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.media.MediaSongCurrentTime;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.media.MediaSongTotalTime;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.media.MediaStationList;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.media.MediaUsbConnected;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.media.MediaUsbSongList;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.media.MediaUsbSongListLength;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.media.MediaUsbTrackList;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.media.MediaVolume;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.navigation.NavigationGPSCurrent;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.navigation.NavigationGPSDestination;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.navigation.NavigationLaunchGuidanceWaypoint;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.navigation.NavigationRemainingTravelTime;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.settings.SettingsAudioAmbiance;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.settings.SettingsAudioBalance;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.settings.SettingsAudioFader;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.smartapps.SmartAppsAckTrip;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.smartapps.SmartAppsActivate;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.smartapps.SmartAppsClearTrip;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.smartapps.SmartAppsCurrentTrip;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.smartapps.SmartAppsPositionRecording;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.smartapps.SmartAppsStoredTrip;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.smartapps.SmartAppsTripCount;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Manager to instantiate the real Cea Api corresponding on the CeaDeviceType
 */
public class CeaApiManager {

    /**
     * Holds classes, not instances, so nothing is built until getApi runs, and each successful
     * getApi call creates a new object. The field is package-private and mutable, so code in this
     * package can change what getApi sees.
     */
    ArrayList<Class<? extends CeaApi>> apis = new ArrayList<>();

    /**
     * The registry is complete once construction returns, so getApi can be called right away.
     */
    public CeaApiManager(Context context)
    {
        initApisList(context);
    }

    /**
     * Initialize the list of APIs.
     */
    private void initApisList(Context context)
    {
        PIMSLogger.INSTANCE.v("initApisList: start");

        // Insertion order is the search order of getApi. If two classes share a name or iviName,
        // the one added first here wins, as long as its constructor succeeds. A class meant to be
        // found must be added here and must carry a NAME annotation.
        apis.add(AdasParkingSensorsFrontLeftDistance.class);
        apis.add(AdasParkingSensorsFrontMiddleDistance.class);
        apis.add(AdasParkingSensorsFrontRightDistance.class);
        apis.add(AdasParkingSensorsRearLeftDistance.class);
        apis.add(AdasParkingSensorsRearMiddleDistance.class);
        apis.add(AdasParkingSensorsRearRightDistance.class);
        apis.add(ConfigurationDateDay.class);
        apis.add(ConfigurationDateHour.class);
        apis.add(ConfigurationDateMinute.class);
        apis.add(ConfigurationDateMonth.class);
        apis.add(ConfigurationDateYear.class);
        apis.add(ConfigurationDistanceUnit.class);
        apis.add(ConfigurationPrivacy.class);
        apis.add(ConfigurationVIN.class);
        apis.add(ConfigurationVolumeUnit.class);
        apis.add(DrivingBrakePedal.class);
        apis.add(DrivingControlType.class);
        apis.add(DrivingControlTypeStatus.class);
        apis.add(DrivingCurrentGear.class);
        apis.add(DrivingDayNight.class);
        apis.add(DrivingInstantSpeed.class);
        apis.add(DrivingKmBeforeNextMaintenance.class);
        apis.add(DrivingLampsFrontFogOn.class);
        apis.add(DrivingLampsPositionOn.class);
        apis.add(DrivingLampsRearFogOn.class);
        apis.add(DrivingState.class);
        apis.add(DrivingSteeringWheelAngle.class);
        apis.add(DrivingThrottlePedalLevel.class);
        apis.add(EcocoachingNoteAC.class);
        apis.add(EcocoachingNoteAcceleration.class);
        apis.add(EcocoachingNoteBraking.class);
        apis.add(EcocoachingNoteColdEngine.class);
        apis.add(EcocoachingNoteDay.class);
        apis.add(EcocoachingNoteDSG.class);
        apis.add(EcocoachingNoteEcoachTrip.class);
        apis.add(EcocoachingNoteGSI.class);
        apis.add(EcocoachingNoteSlope.class);
        apis.add(EcocoachingNoteSTT.class);
        apis.add(EcocoachingNoteVehicleSpeed.class);
        apis.add(EngineBatteryAutonomy.class);
        apis.add(EngineBatteryLevel.class);
        apis.add(EngineCurrentFuelConsumption.class);
        apis.add(EngineFuelAutonomy.class);
        apis.add(EngineFuelLevel.class);
        apis.add(EngineKeyCarPosition.class);
        apis.add(EngineRpm.class);
        apis.add(EngineStatus.class);
        apis.add(EngineTotalMileage.class);
        apis.add(HVACACModeAuto.class);
        apis.add(HVACClimateContext.class);
        apis.add(HVACClimateControlPush.class);
        apis.add(HVACTemperature.class);
        apis.add(MediaAudioSource.class);
        apis.add(MediaAvailableAudioSource.class);
        apis.add(MediaBeepPlay.class);
        apis.add(MediaID3Content.class);
        apis.add(MediaMemoryStation.class);
        apis.add(MediaMute.class);
        apis.add(MediaNext.class);
        apis.add(MediaPicode.class);
        apis.add(MediaPresetStation.class);
        apis.add(MediaPrevious.class);
        apis.add(MediaRadioInfo.class);
        apis.add(MediaRadioStationFrequency.class);
        apis.add(MediaRadioStationName.class);
        apis.add(MediaRadioStationText.class);
        apis.add(MediaSongCurrentTime.class);
        apis.add(MediaSongTotalTime.class);
        apis.add(MediaStationList.class);
        apis.add(MediaUsbConnected.class);
        apis.add(MediaUsbSongList.class);
        apis.add(MediaUsbSongListLength.class);
        apis.add(MediaUsbTrackList.class);
        apis.add(MediaVolume.class);
        apis.add(NavigationGPSCurrent.class);
        apis.add(NavigationGPSDestination.class);
        apis.add(NavigationLaunchGuidanceWaypoint.class);
        apis.add(NavigationRemainingTravelTime.class);
        apis.add(SettingsAudioAmbiance.class);
        apis.add(SettingsAudioBalance.class);
        apis.add(SettingsAudioFader.class);
        apis.add(SmartAppsAckTrip.class);
        apis.add(SmartAppsActivate.class);
        apis.add(SmartAppsClearTrip.class);
        apis.add(SmartAppsCurrentTrip.class);
        apis.add(SmartAppsPositionRecording.class);
        apis.add(SmartAppsStoredTrip.class);
        apis.add(SmartAppsTripCount.class);


        // With the classes listed above, the logged size is 88.
        PIMSLogger.INSTANCE.v("initApisList: apis size: " + apis.size());
        PIMSLogger.INSTANCE.v("initApisList: end");
    }

    /**
     * This function will give us the real corresponding API according to the name arg.
     * @param name signal name or IVI name of the API
     * @param callbackListener JSON object passed to the API constructor
     * @param ceaDeviceType type of the device
     * @return the matching API instance, or null if none could be created
     */
    public CeaApi getApi(String name, JSONObject callbackListener, CeaDeviceType ceaDeviceType)
    {
        // Each call scans the whole list again with no cache, so repeated requests for the same
        // name construct new instances each time.
        PIMSLogger.INSTANCE.v("getApi: ");

        // The requested name must not be null, because equals is called on it. Example: if a class
        // is annotated with name A and iviName B, a request for B matches through the second
        // comparison.
        for (Class<? extends CeaApi> cl : apis)
        {
            // We have to compare name or iviName
            if (name.equals(Objects.requireNonNull(cl.getAnnotation(NAME.class)).name()) ||
                name.equals(Objects.requireNonNull(cl.getAnnotation(NAME.class)).iviName()))
            {
                // Only construction is guarded here. A registered class without the NAME
                // annotation makes requireNonNull throw NullPointerException during matching,
                // outside this try, and that exception reaches the caller.
                try
                {
                    // getConstructor only finds a public constructor with exactly these three
                    // parameter types. If there is none, it throws NoSuchMethodException, which is
                    // caught below.
                    Constructor<? extends CeaApi> ctor = cl.getConstructor(String.class, JSONObject.class, CeaDeviceType.class);
                    PIMSLogger.INSTANCE.v("getApi: result");
                    // The requested name is passed on as given, so an API matched through its
                    // iviName receives the iviName rather than its annotated name.
                    return ctor.newInstance(name, callbackListener, ceaDeviceType);
                }
                catch (Exception e)
                {
                    // Any exception is only logged, without its details. This includes one thrown
                    // inside the API's constructor, which reflection wraps as
                    // InvocationTargetException. The loop then continues, so a later class with
                    // the same name can still be returned.
                    PIMSLogger.INSTANCE.v("Exception getApi: ");
                }
            }
        }

        // Reached when no registered class matched or every match failed to construct, so callers
        // must handle null.
        PIMSLogger.INSTANCE.v("getApi: result null");
        return null;
    }

    /**
     * True for names that begin with the package prefix of the signal classes, including its
     * subpackages such as adas or engine. The test is a plain prefix match, so a name equal to the
     * prefix alone also passes.
     */
    protected boolean isTargetClassName(String name)
    {
        // Example: "com.obreno.cd2.careasyapps.virtualExecutor.signals.engine.EngineRpm" gives
        // true. "com.obreno.cd2.careasyapps.virtualExecutor.VirtualSignalsManager" gives false
        // because it lacks the "signals." segment.
        return name.startsWith("com.obreno.cd2.careasyapps.virtualExecutor.signals.");
    }
}
