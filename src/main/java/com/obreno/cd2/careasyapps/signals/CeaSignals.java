/*
 * Holds the string keys that name vehicle signals, commands and related channels, plus two numeric
 * limits, all as public static final constants with no methods and no instance state. Most keys
 * are dotted paths starting with "CEA."; others use lower-camel dotted roots such as "media.",
 * "buttons.", "technical." or "profile.", and a few are bare words with no dots. Block comments
 * sort the keys into groups such as configuration, engine, speed, ADAS, bodywork, driving, media,
 * environment, navigation, smart apps, maintenance, PKI and security. Many groups carry a *_PREFIX
 * value ending in ".*". Several names appear in two forms, one path under "CEA.VehicleData." and
 * another directly under "CEA.", held as separate constants, and a few constants hold identical
 * text.
 */
package com.obreno.cd2.careasyapps.signals;

/**
 * Every field is a compile-time constant initialised from a String or double literal, so Java
 * copies its value into each class that reads it; after changing a value, recompile every class
 * that uses it or the old text stays in their bytecode.
 */
public class CeaSignals {
	/**
	 * Common root of the keys that sit under VehicleData. It ends in a dot and has no '*', unlike
	 * the group *_PREFIX values. For example "CEA.VehicleData.Engine.FuelLevel" begins with it,
	 * while "CEA.Engine.FuelLevel" does not.
	 */
	public static final String CARSIGNALS_PREFIX = "CEA.VehicleData.";

	/**
	 * --- Signal Handlers for user settings and preferences ---
	 */
	public static final String CARSIGNALS_CONFIGURATION_PREFIX = "CEA.VehicleData.Configuration.*";
	
	/**
	 * The text before the '*' in the Configuration prefix above is
	 * "CEA.VehicleData.Configuration.". Of the configuration keys, only Brand, UIN,
	 * DriverButtonPush, Model, CarType, Height, Width, Length and Color begin with it. The keys
	 * from VIN onward use "CEA.Configuration." instead, so they do not.
	 */
	public static final String CARSIGNALS_CONFIGURATION_BRAND = "CEA.VehicleData.Configuration.Brand";
	
	public static final String CARSIGNALS_CONFIGURATION_UIN = "CEA.VehicleData.Configuration.UIN";
	
	public static final String CARSIGNALS_CONFIGURATION_DRIVER_BUTTON_PUSH = "CEA.VehicleData.Configuration.DriverButtonPush";
	
	public static final String CARSIGNALS_CONFIGURATION_MODEL = "CEA.VehicleData.Configuration.Model";
	
	public static final String CARSIGNALS_CONFIGURATION_CAR_TYPE = "CEA.VehicleData.Configuration.CarType";
	
	public static final String CARSIGNALS_CONFIGURATION_HEIGHT = "CEA.VehicleData.Configuration.Height";
	
	public static final String CARSIGNALS_CONFIGURATION_WIDTH = "CEA.VehicleData.Configuration.Width";
	
	public final static String CARSIGNALS_CONFIGURATION_LENGTH = "CEA.VehicleData.Configuration.Length";

	public final static String CARSIGNALS_CONFIGURATION_COLOR = "CEA.VehicleData.Configuration.Color";
	
	/**
	 * Two VIN keys exist with different text: this one under "CEA.Configuration." and the next
	 * under "CEA.VehicleData.Characteristics.". A string comparison treats them as two separate
	 * signals.
	 */
	public final static String CARSIGNALS_CONFIGURATION_VIN = "CEA.Configuration.VIN";
	
	public static final String CARSIGNALS_CHARACTERISTICS_VIN = "CEA.VehicleData.Characteristics.VIN";
	
	/**
	 * TimeMode24HOn and UnlockingLightingOn end in "On", the same suffix used by boolean-style
	 * keys elsewhere in this class, such as DoorChildsafetyOn and LampsFullBeamOn.
	 */
	public static final String CARSIGNALS_CONFIGURATION_TIME_MODE_24H_ON = "CEA.Configuration.TimeMode24HOn";
	
	public static final String CARSIGNALS_CONFIGURATION_VOLUME_UNIT = "CEA.Configuration.VolumeUnit";

	public static final String CARSIGNALS_CONFIGURATION_DISTANCE_UNIT = "CEA.Configuration.DistanceUnit";

	public static final String CARSIGNALS_CONFIGURATION_CONSUMPTION_UNIT = "CEA.Configuration.ConsumptionUnit";

	public static final String CARSIGNALS_CONFIGURATION_UNLOCKING_LIGHTING_ON = "CEA.Configuration.UnlockingLightingOn";

	public static final String CARSIGNALS_CONFIGURATION_DASHBOARD_BRIGHTNESS_LEVEL = "CEA.Configuration.DashboardBrightnessLevel";

	/**
	 * Date and time are split into five separate keys (year, month, day, hour and minute). A full
	 * timestamp is therefore made of five values, each under its own name.
	 */
	public static final String CARSIGNALS_CONFIGURATION_DATE_YEAR = "CEA.Configuration.DateYear";
	
	public static final String CARSIGNALS_CONFIGURATION_DATE_MONTH = "CEA.Configuration.DateMonth";	
	
	public static final String CARSIGNALS_CONFIGURATION_DATE_DAY = "CEA.Configuration.DateDay";
	
	public static final String CARSIGNALS_CONFIGURATION_DATE_HOUR = "CEA.Configuration.DateHour";	
	
	public static final String CARSIGNALS_CONFIGURATION_DATE_MINUTE = "CEA.Configuration.DateMinute";
	
	public static final String CARSIGNALS_CONFIGURATION_LANGUAGE = "CEA.Configuration.Language";

	/**
	 * --- Signal Handlers for Trip Computer Engine ---
	 */
	public static final String CARSIGNALS_ENGINE_PREFIX = "CEA.VehicleData.Engine.*";
	
	/**
	 * The text before the '*' in the Engine prefix is "CEA.VehicleData.Engine.". The two trip
	 * mileage keys and the two trip fuel consumption keys here do not begin with it.
	 * EngineLoadValue, FuelLevel, EngineCollantTemp, IntakePressure and IntakeAirTemp do, and so
	 * do the smart apps FuelAutonomy and OtherEnergy keys further down.
	 */
	public static final String CARSIGNALS_ENGINE_TRIP_1_MILEAGE = "CEA.Engine.Trip1Mileage";
	
	public static final String CARSIGNALS_ENGINE_TRIP_2_MILEAGE = "CEA.Engine.Trip2Mileage";
	
	public static final String CARSIGNALS_ENGINE_TRIP_1_AVG_FUEL_CONSUMPTION = "CEA.Engine.Trip1AvgFuelConsumption";
	
	public static final String CARSIGNALS_ENGINE_TRIP_2_AVG_FUEL_CONSUMPTION = "CEA.Engine.Trip2AvgFuelConsumption";
	
	public static final String CARSIGNALS_ENGINE_ENGINE_LOAD_VALUE="CEA.VehicleData.Engine.EngineLoadValue";
	// End Trip Computer Signals
	
	public static final String CARSIGNALS_ENGINE_FUEL_LEVEL_B = "CEA.VehicleData.Engine.FuelLevel";
	public static final String CARSIGNALS_ENGINE_ENGINE_COLLANT_TEMP="CEA.VehicleData.Engine.EngineCollantTemp";
	public static final String CARSIGNALS_ENGINE_INTAKE_PRESSURE="CEA.VehicleData.Engine.IntakePressure";
	public static final String CARSIGNALS_ENGINE_INTAKE_AIR_TEMP="CEA.VehicleData.Engine.IntakeAirTemp";

	/**
	 * --- Signal Handlers for Speed informations ---
	 */
	public static final String CARSIGNALS_SPEED_PREFIX = "CEA.VehicleData.Speed.*";

	/**
	 * No key in this class begins with "CEA.VehicleData.Speed.", the text before the '*' in the
	 * Speed prefix. Every speed key here uses "CEA.Speed.", and the VehicleSpeed key in the
	 * powertrain group is a separate path.
	 */
	public static final String CARSIGNALS_SPEED_INSTANT_SPEED = "CEA.Speed.InstantSpeed";

	/**
	 * The reset and average speed keys come in pairs numbered 1 and 2, matching the Trip1 and
	 * Trip2 mileage and fuel consumption keys in the engine group.
	 */
	public static final String CARSIGNALS_SPEED_TRIP_1_RESET = "CEA.Speed.Trip1Reset";
	
	public static final String CARSIGNALS_SPEED_TRIP_2_RESET = "CEA.Speed.Trip2Reset";

	public static final String CARSIGNALS_SPEED_TRIP_1_AVERAGE_SPEED = "CEA.Speed.Trip1AverageSpeed";
	
	public static final String CARSIGNALS_SPEED_TRIP_2_AVERAGE_SPEED = "CEA.Speed.Trip2AverageSpeed";

	/**
	 * There are six cruise control memories and six speed limit memories, and each slot has its
	 * own literal key numbered 1 to 6. No method in this class builds these names from an index,
	 * so a key exists only for the slots spelled out here.
	 */
	public static final String CARSIGNALS_SPEED_CRUISE_CONTROL_MEM_1 = "CEA.Speed.CruiseControlMem1";

	public static final String CARSIGNALS_SPEED_CRUISE_CONTROL_MEM_2 = "CEA.Speed.CruiseControlMem2";

	public static final String CARSIGNALS_SPEED_CRUISE_CONTROL_MEM_3 = "CEA.Speed.CruiseControlMem3";

	public static final String CARSIGNALS_SPEED_CRUISE_CONTROL_MEM_4 = "CEA.Speed.CruiseControlMem4";

	public static final String CARSIGNALS_SPEED_CRUISE_CONTROL_MEM_5 = "CEA.Speed.CruiseControlMem5";

	public static final String CARSIGNALS_SPEED_CRUISE_CONTROL_MEM_6 = "CEA.Speed.CruiseControlMem6";

	public static final String CARSIGNALS_SPEED_SPEED_LIMIT_MEM_1 = "CEA.Speed.SpeedLimitMem1";

	public static final String CARSIGNALS_SPEED_SPEED_LIMIT_MEM_2 = "CEA.Speed.SpeedLimitMem2";

	public static final String CARSIGNALS_SPEED_SPEED_LIMIT_MEM_3 = "CEA.Speed.SpeedLimitMem3";

	public static final String CARSIGNALS_SPEED_SPEED_LIMIT_MEM_4 = "CEA.Speed.SpeedLimitMem4";

	public static final String CARSIGNALS_SPEED_SPEED_LIMIT_MEM_5 = "CEA.Speed.SpeedLimitMem5";

	public static final String CARSIGNALS_SPEED_SPEED_LIMIT_MEM_6 = "CEA.Speed.SpeedLimitMem6";

	/**
	 * ControlType and ControlTypeStatus are separate keys. SpeedLimitMemory below is also distinct
	 * from the six numbered SpeedLimitMem slots above.
	 */
	public static final String CARSIGNALS_SPEED_CONTROL_TYPE = "CEA.Speed.ControlType";
	
	public static final String CARSIGNALS_SPEED_LIMIT_MEMORY = "CEA.Speed.SpeedLimitMemory";
	
	public static final String CARSIGNALS_SPEED_CONTROL_TYPE_STATUS = "CEA.Speed.ControlTypeStatus";
	
	// End Speed informations Signals
	
	/**
	 * --- Signal Handlers for ADAS information ---
	 */
	public static final String CARSIGNALS_CEA_ENDPOINT_ADDRESS = "RemoteEndpointAddress";

	// --- Blind Spot Detection ---
	public static final String CARSIGNALS_ADAS_BLIND_SPOT_MONITORING_FUNCTION = "CEA.ADAS.BlindSpotMonitoringFunction";

	/**
	 * RemoteEndpointAddress above is a bare word with no dots. Most of the ADAS keys that follow
	 * begin with "CEA.ADAS."; the exceptions are TIVTime and the road lamp status, which sit under
	 * "CEA.VehicleData.", and the flat tire key.
	 */
	public static final String CARSIGNALS_ADAS_BLIND_SPOT_MONITORING_WORKING_LEFT = "CEA.ADAS.BlindSpotMonitoringWorkingLeft";

	public static final String CARSIGNALS_ADAS_BLIND_SPOT_MONITORING_WORKING_RIGHT = "CEA.ADAS.BlindSpotMonitoringWorkingRight";

	public static final String CARSIGNALS_ADAS_BLIND_SPOT_MONITORING_PUSH = "CEA.ADAS.BlindSpotMonitoringPush";

	/**
	 * The parking sensor distances are six keys, front and rear, each split into left, middle and
	 * right. They are declared inside the block marked Blind Spot Detection, next to the blind
	 * spot keys.
	 */
	public static final String CARSIGNALS_ADAS_PARKING_SENSORS_FRONT_MIDDLE_DISTANCE = "CEA.ADAS.ParkingSensorsFrontMiddleDistance";
	
	public static final String CARSIGNALS_ADAS_PARKING_SENSORS_FRONT_LEFT_DISTANCE = "CEA.ADAS.ParkingSensorsFrontLeftDistance";
	
	public static final String CARSIGNALS_ADAS_PARKING_SENSORS_FRONT_RIGHT_DISTANCE = "CEA.ADAS.ParkingSensorsFrontRightDistance";
	
	public static final String CARSIGNALS_ADAS_PARKING_SENSORS_REAR_MIDDLE_DISTANCE = "CEA.ADAS.ParkingSensorsRearMiddleDistance";
	
	public static final String CARSIGNALS_ADAS_PARKING_SENSORS_REAR_LEFT_DISTANCE = "CEA.ADAS.ParkingSensorsRearLeftDistance";
	
	public static final String CARSIGNALS_ADAS_PARKING_SENSORS_REAR_RIGHT_DISTANCE = "CEA.ADAS.ParkingSensorsRearRightDistance";
	// --- Blind Spot Detection ---
	
	// --- Pedestrian Protection ---
	public static final String CARSIGNALS_ADAS_LEFT_HAND_CROSSING = "CEA.ADAS.LeftHandCrossing";
	
	/**
	 * Left-hand and right-hand crossing are separate keys. The threshold key below is a third,
	 * independent name in the same pedestrian block.
	 */
	public static final String CARSIGNALS_ADAS_RIGHT_HAND_CROSSING = "CEA.ADAS.RightHandCrossing";
	
	public static final String CARSIGNALS_ADAS_A_R_C_THRESHOLD = "CEA.ADAS.ARCThreshold";
	// --- Pedestrian Protection ---
	
	public static final String CARSIGNALS_ADAS_TIV_TIME = "CEA.VehicleData.ADAS.TIVTime";
	
	/**
	 * The key below joins "ADAS_AutoRoadLampSwithchingStatus" as one path segment after
	 * "CEA.VehicleData.", while this key uses "CEA.ADAS.". As a result, the two share no path text
	 * beyond "CEA.".
	 */
	public static final String CARSIGNALS_ADAS_AUTO_ROAD_LAMP_SWITHCHING_ON = "CEA.ADAS.AutoRoadLampSwithchingOn";
	
	public static final String CARSIGNALS_ADAS_AUTO_ROAD_LAMP_SWITHCHING_STATUS = "CEA.VehicleData.ADAS_AutoRoadLampSwithchingStatus";
	
	/**
	 * Declared among the ADAS keys, but its text sits under "CEA.Maintenance.", next to
	 * CheckStatus, OilLevel and the other "CEA.Maintenance." keys. It does not begin with the
	 * Maintenance prefix text "CEA.VehicleData.Maintenance.".
	 */
	public static final String CARSIGNALS_ADAS_FLAT_TIRE = "CEA.Maintenance.FlatTire";
	// End ADAS information Signals
	
	/**
	 * --- Signal Handlers for Bodywork information ---
	 */
	
	public static final String CARSIGNALS_BODYWORK_DOOR_CHILDSAFETY_ON="CEA.VehicleData.Bodywork.DoorChildsafetyOn";
	
	/**
	 * DoorChildsafetyOn above is declared before this prefix, yet it begins with this prefix's
	 * text minus the '*', as do WiperSpeed and WiperStatus. The remaining bodywork keys use
	 * "CEA.Bodywork." and do not.
	 */
	public static final String CARSIGNALS_BODYWORK_PREFIX = "CEA.VehicleData.Bodywork.*";
	
	public static final String CARSIGNALS_BODYWORK_WIPER_SPEED = "CEA.VehicleData.Bodywork.WiperSpeed";
	
	public static final String CARSIGNALS_BODYWORK_WIPER_STATUS = "CEA.VehicleData.Bodywork.WiperStatus";
	
	public static final String CARSIGNALS_BODYWORK_SIDE_MIRROR_AUTO_AIM_DOWN_ON = "CEA.Bodywork.SideMirrorAutoAimDownOn";
	
	public static final String CARSIGNALS_BODYWORK_SIDE_MIRROR_FOLDING_FUNCTION_ON = "CEA.Bodywork.SideMirrorFoldingFunctionOn";

	/**
	 * Doors and windows each have one key per corner: front left, front right, rear left and rear
	 * right. Hood and trunk have their own Open keys further down.
	 */
	public static final String CARSIGNALS_BODYWORK_FRONT_LEFT_DOOR_OPEN = "CEA.Bodywork.FrontLeftDoorOpen";

	public static final String CARSIGNALS_BODYWORK_FRONT_RIGHT_DOOR_OPEN = "CEA.Bodywork.FrontRightDoorOpen";

	public static final String CARSIGNALS_BODYWORK_REAR_LEFT_DOOR_OPEN = "CEA.Bodywork.RearLeftDoorOpen";

	public static final String CARSIGNALS_BODYWORK_REAR_RIGHT_DOOR_OPEN = "CEA.Bodywork.RearRightDoorOpen";

	public static final String CARSIGNALS_BODYWORK_FRONT_LEFT_WINDOW_POSITION = "CEA.Bodywork.FrontLeftWindowPosition";

	public static final String CARSIGNALS_BODYWORK_FRONT_RIGHT_WINDOW_POSITION = "CEA.Bodywork.FrontRightWindowPosition";

	public static final String CARSIGNALS_BODYWORK_REAR_LEFT_WINDOW_POSITION = "CEA.Bodywork.RearLeftWindowPosition";

	public static final String CARSIGNALS_BODYWORK_REAR_RIGHT_WINDOW_POSITION = "CEA.Bodywork.RearRightWindowPosition";

	/**
	 * DoorLocking is a single key, not one per door. This differs from the four per-corner door
	 * open keys above.
	 */
	public static final String CARSIGNALS_BODYWORK_DOOR_LOCKING = "CEA.Bodywork.DoorLocking";

	public static final String CARSIGNALS_BODYWORK_HOOD_OPEN = "CEA.Bodywork.HoodOpen";

	public static final String CARSIGNALS_BODYWORK_TRUNK_OPEN = "CEA.Bodywork.TrunkOpen";

	public static final String CARSIGNALS_BODYWORK_OPEN_DOOR_LAMP_ON = "CEA.Bodywork.OpenDoorLampOn";
	
	// End Bodywork signals
	
	/**
	 * --- Signal Handlers for Driving information or driver info ---
	 */
	public static final String CARSIGNALS_DRIVING_PREFIX = "CEA.VehicleData.Driving.*";
	
	/**
	 * The Brakes prefix sits in the driving group. Its text before the '*' starts only
	 * CARSIGNALS_DRIVING_PARKING_BRAKE_ON, which has a DRIVING constant name but a Brakes path.
	 */
	public static final String CARSIGNALS_BRAKES_PREFIX = "CEA.VehicleData.Brakes.*";
	
	/**
	 * Most driving keys use "CEA.Driving.". Only BrakePedalPressure, HornActivated,
	 * SteeringWheelRotationSpeed and SteeringWheelRotationDirectionClockwise begin with
	 * "CEA.VehicleData.Driving.", the Driving prefix text.
	 */
	public static final String CARSIGNALS_DRIVING_DRIVING_STATE = "CEA.Driving.DrivingState";

	public static final String CARSIGNALS_DRIVING_PARKING_BRAKE_ON = "CEA.VehicleData.Brakes.ParkingBrakeOn";

	public static final String CARSIGNALS_DRIVING_CURRENT_GEAR = "CEA.Driving.CurrentGear";

	public static final String CARSIGNALS_DRIVING_GEARBOX_MODE = "CEA.Driving.GearboxMode";

	public static final String CARSIGNALS_DRIVING_THROTTLE_PEDAL_LEVEL = "CEA.Driving.ThrottlePedalLevel";

	/**
	 * BreakPedal here and BrakePedalPressure further down are different strings under different
	 * roots, so a lookup by one never finds the other.
	 */
	public static final String CARSIGNALS_DRIVING_BREAK_PEDAL = "CEA.Driving.BreakPedal";

	public static final String CARSIGNALS_DRIVING_GEARBOX_REVERSE_GEAR_ON = "CEA.Driving.GearboxReverseGearOn";

	/**
	 * SteeringWheelAngle, SteeringWheelPosition, SteeringWheelRotationSpeed and
	 * SteeringWheelRotationDirectionClockwise are four independent keys. Only the last two sit
	 * under "CEA.VehicleData.Driving.".
	 */
	public static final String CARSIGNALS_DRIVING_STEERING_WHEEL_ANGLE = "CEA.Driving.SteeringWheelAngle";

	public static final String CARSIGNALS_DRIVING_RECOMMENDED_GEAR_ARROW = "CEA.Driving.RecommendedGearArrow";

	/**
	 * Lamp states have one key per lamp: left and right turn indicators, daytime, position, low
	 * beam, full beam, front fog and rear fog.
	 */
	public static final String CARSIGNALS_DRIVING_LAMPS_TURN_INDICATOR_LEFT_ACTIVATED = "CEA.Driving.LampsTurnIndicatorLeftActivated";

	public static final String CARSIGNALS_DRIVING_LAMPS_TURN_INDICATOR_RIGHT_ACTIVATED = "CEA.Driving.LampsTurnIndicatorRightActivated";

	public static final String CARSIGNALS_DRIVING_LAMPS_DAYTIME_ON = "CEA.Driving.LampsDaytimeOn";

	public static final String CARSIGNALS_DRIVING_LAMPS_POSITION_ON = "CEA.Driving.LampsPositionOn";

	public static final String CARSIGNALS_DRIVING_LAMPS_LOW_BEAM_ON = "CEA.Driving.LampsLowBeamOn";

	public static final String CARSIGNALS_DRIVING_LAMPS_FULL_BEAM_ON = "CEA.Driving.LampsFullBeamOn";

	public static final String CARSIGNALS_DRIVING_LAMPS_FRONT_FOG_ON = "CEA.Driving.LampsFrontFogOn";
	
	public static final String CARSIGNALS_DRIVING_LAMPS_REAR_FOG_ON = "CEA.Driving.LampsRearFogOn";

	public static final String CARSIGNALS_DRIVING_STEERING_WHEEL_POSITION = "CEA.Driving.SteeringWheelPosition";
	
	public static final String CARSIGNALS_DRIVING_BRAKE_PEDAL_PRESSURE = "CEA.VehicleData.Driving.BrakePedalPressure";
	
	public static final String CARSIGNALS_DRIVING_HORN_ACTIVATED = "CEA.VehicleData.Driving.HornActivated";
	
	public static final String CARSIGNALS_DRIVING_STEERING_WHEEL_ROTATION_SPEED = "CEA.VehicleData.Driving.SteeringWheelRotationSpeed";
	
	public static final String CARSIGNALS_DRIVING_STEERING_WHEEL_ROTATION_DIRECTION_CLOCKWISE="CEA.VehicleData.Driving.SteeringWheelRotationDirectionClockwise";
	// End Driving informations Signals
	
	/**
	 * --- Signal Handlers for Powertrain informations ---
	 */
	
	public static final String CARSIGNALS_POWERTRAIN_PREFIX="CEA.VehicleData.Powertrain.*";
	
	/**
	 * This is the only key in this class that begins with the Powertrain prefix text
	 * "CEA.VehicleData.Powertrain.". Its constant name says INSTANT_SPEED, like
	 * "CEA.Speed.InstantSpeed" in the speed group, but the two strings differ.
	 */
	public static final String CARSIGNALS_POWERTRAIN_SPEED_INSTANT_SPEED = "CEA.VehicleData.Powertrain.VehicleSpeed";
	// End Powertrain informations Signals
	
	/**
	 * --- Signal Handlers for Mileage informations ---
	 */
	public static final String CARSIGNALS_MILEAGE_PREFIX="CEA.VehicleData.Mileage.*";
	
	// End Mileages informations Signals
	
	/**
	 * --- Signal Handlers for Media informations ---
	 */
	public static final String CARSIGNALS_MEDIA_PREFIX="CEA.VehicleData.Media.*";
	
	/**
	 * This is the only media key under "CEA.VehicleData.Media.", the Media prefix text. Every
	 * other CEA media key uses "CEA.Media.".
	 */
	public static final String CARSIGNALS_MEDIA_RADIO_STATION_SOURCE="CEA.VehicleData.Media.RadioStationSource";
	
	public static final String CARSIGNALS_MEDIA_RADIO_STATION_TEXT = "CEA.Media.RadioStationText";
	
	public static final String CARSIGNALS_MEDIA_RADIO_STATION_FREQUENCY = "CEA.Media.RadioStationFrequency";
	
	/**
	 * Named with CEA_ rather than the CARSIGNALS_ stem used by its neighbours, but its text
	 * follows the same "CEA.Media." pattern.
	 */
	public static final String CEA_MEDIA_PRESET_STATION = "CEA.Media.PresetStation";

	/**
	 * CurrentVolume and VolumeOffSet are separate keys, and both differ from the lower-camel
	 * "media.volume" near the end of the class.
	 */
	public static final String CARSIGNALS_MEDIA_CURRENT_VOLUME = "CEA.Media.CurrentVolume";
	
	public static final String CARSIGNALS_MEDIA_VOLUME_OFF_SET = "CEA.Media.VolumeOffSet";
	
	public static final String CARSIGNALS_MEDIA_ADD_AUDIO_INPUT = "CEA.Media.AddAudioInput";
	
	public static final String CARSIGNALS_MEDIA_MUTE = "CEA.Media.Mute";
	
	public static final String CARSIGNALS_MEDIA_BALANCE_STATUS = "CEA.Media.BalanceStatus";
	
	public static final String CARSIGNALS_MEDIA_AMBIANCE_MODE = "CEA.Media.AmbianceMode";
	
	public static final String CARSIGNALS_MEDIA_BASS = "CEA.Media.Bass";
	
	public static final String CARSIGNALS_MEDIA_TREBLE = "CEA.Media.Treble";
	
	public static final String CARSIGNALS_MEDIA_LOUDNESS = "CEA.Media.Loudness";
	
	public static final String CARSIGNALS_MEDIA_FADER = "CEA.Media.Fader";
	
	public static final String CARSIGNALS_MEDIA_BLEEP_PLAY = "CEA.Media.BleepPlay";
	
	public static final String CARSIGNALS_MEDIA_PICODE = "CEA.Media.Picode";
	
	// Audio Contents
	public static final String CARSIGNALS_MEDIA_NEXT = "CEA.Media.Next";
	
	/**
	 * Next and Previous here are "CEA.Media." paths. The lower-camel "media.next" and
	 * "media.previous" and the "buttons.next" and "buttons.previous" keys are further distinct
	 * strings for similarly named actions.
	 */
	public static final String CARSIGNALS_MEDIA_PREVIOUS = "CEA.Media.Previous";
	
	public static final String CARSIGNALS_MEDIA_AUDIO_SOURCE = "CEA.Media.AudioSource";
	
	public static final String CARSIGNALS_MEDIA_ID3_CONTENT = "CEA.Media.ID3Content";
	
	public static final String CARSIGNALS_MEDIA_RADIO_STATION_NAME = "CEA.Media.RadioStationName";
	
	public static final String CARSIGNALS_MEDIA_USB_CONNECTED = "CEA.Media.USBConnected";
	
	/**
	 * SongCurrentTime and SongTotalTime are two independent keys, and each one arrives under its
	 * own name.
	 */
	public static final String CARSIGNALS_MEDIA_SONG_CURRENT_TIME = "CEA.Media.SongCurrentTime";
	
	public static final String CARSIGNALS_MEDIA_SONG_TOTAL_TIME = "CEA.Media.SongTotalTime";
	
	// End of Audio Contents
	// End Media informations Signals
	
	/**
	 * --- Signal Handlers for Engine informations ---
	 */
	public static final String CARSIGNALS_ENGINE_REVOLUTIONS = "CEA.Engine.Revolutions";

	/**
	 * WaterTemperature under "CEA.Engine." and EngineCollantTemp under "CEA.VehicleData.Engine."
	 * are different strings, so they are two keys.
	 */
	public static final String CARSIGNALS_ENGINE_WATER_TEMPERATURE = "CEA.Engine.WaterTemperature";

	public static final String CARSIGNALS_ENGINE_ENGINE_STATUS = "CEA.Engine.EngineStatus";

	public static final String CARSIGNALS_ENGINE_ALTERNATOR_ON = "CEA.Engine.AlternatorOn";

	/**
	 * FuelLevel appears as three different strings: this one, "CEA.VehicleData.Engine.FuelLevel"
	 * in CARSIGNALS_ENGINE_FUEL_LEVEL_B, and "CEA.VehicleData.Maintenance.FuelLevel" in the smart
	 * apps block.
	 */
	public static final String CARSIGNALS_ENGINE_FUEL_LEVEL = "CEA.Engine.FuelLevel";

	/**
	 * Holds exactly the same text as SIGNAL_SMARTAPPS_ENGINE_FUEL_AUTONOMY_B, so equals() cannot
	 * tell them apart. A switch over strings also cannot list both as case labels, because Java
	 * rejects duplicate case constants at compile time.
	 */
	public static final String CARSIGNALS_ENGINE_FUEL_AUTONOMY = "CEA.Engine.FuelAutonomy";
	
	public static final String CARSIGNALS_ENGINE_TORQUE_TRANSMISION = "CEA.Engine.TorqueTransmision";
	
	public static final String CARSIGNALS_ENGINE_KEY_CAR_POSITION = "CEA.Engine.KeyCarPosition";

	public static final String CARSIGNALS_ENGINE_FUEL_LOW_ALERT_ON = "CEA.Engine.FuelLowAlertOn";

	public static final String CARSIGNALS_ENGINE_CURRENT_FUEL_CONSUMPTION = "CEA.Engine.CurrentFuelConsumption";
	// End Engine informations Signals
	
	/**
	 * --- Signal Handlers for External environment informations ---
	 */
	public static final String CARSIGNALS_EXTERNALENVIROMENT_PREFIX="CEA.VehicleData.ExtEnvironment.*";
	
	/**
	 * Altitude, Temperature, the two AqiIrc keys and Night use "CEA.ExtEnvironment.". AirPressure,
	 * NOXLevel, COLevel and MAFAir begin with the prefix text "CEA.VehicleData.ExtEnvironment.".
	 */
	public static final String CARSIGNALS_EXTERNALENVIROMENT_ALTITUDE = "CEA.ExtEnvironment.Altitude";

	public static final String CARSIGNALS_EXTERNALENVIROMENT_TEMPERATURE = "CEA.ExtEnvironment.Temperature";

	public static final String CARSIGNALS_EXTERNALENVIROMENT_AQIIRC_LEVEL_INDEX = "CEA.ExtEnvironment.AqiIrcLevelIndex";

	public static final String CARSIGNALS_EXTERNALENVIROMENT_AQIIRC_LOCAL = "CEA.ExtEnvironment.AqiIrcLocal";

	public static final String CARSIGNALS_EXTERNALENVIROMENT_NIGHT = "CEA.ExtEnvironment.Night";
	
	public static final String CARSIGNALS_EXTERNALENVIROMENT_AIR_PRESSURE="CEA.VehicleData.ExtEnvironment.AirPressure";
	
	public static final String CARSIGNALS_EXTERNALENVIROMENT_NOX_LEVEL="CEA.VehicleData.ExtEnvironment.NOXLevel";
	
	public static final String CARSIGNALS_EXTERNALENVIROMENT_CO_LEVEL="CEA.VehicleData.ExtEnvironment.COLevel";
	
	public static final String CARSIGNALS_EXTERNALENVIROMENT_MAF_AIR="CEA.VehicleData.ExtEnvironment.MAFAir";
	// End External environment informations Signals
	
	/**
	 * --- Signal Handlers for Vehicle actuator informations ---
	 */
	public final static String CARSIGNALS_VEHICLE_ACTUATOR_RIGHT_TURN_INDICATOR_PRIO = "CEA.VehicleActuator.RightTurnIndicatorPrio";
	
	/**
	 * RightTurnIndicatorPrio above begins with this prefix text, "CEA.VehicleActuator.". This is
	 * the only *_PREFIX value in the class not rooted at "CEA.VehicleData.".
	 */
	public final static String CARSIGNALS_VEHICLEACTUATOR_PREFIX="CEA.VehicleActuator.*";
	// End Vehicle actuator informations Signals
	
	/**
	 * --- Signal Handlers for internal environment informations ---
	 */
	public final static String CARSIGNALS_INTERNALENVIROMENT_PREFIX="CEA.VehicleData.IntEnvironment.*";
	
	/**
	 * Only ACFrontLeftTemperature, ACFrontRightTemperature and ACMode begin with
	 * "CEA.VehicleData.IntEnvironment.". The distribution, recycling, speed, level, mono, rear
	 * status and heated window keys, and all Climatecontext keys, use "CEA.IntEnvironment.".
	 */
	public final static String CARSIGNALS_INTERNALENVIROMENT_AC_FRONT_LEFT_DISTRIBUTION = "CEA.IntEnvironment.ACFrontLeftDistribution";

	public final static String CARSIGNALS_INTERNALENVIROMENT_AC_FRONT_LEFT_TEMPERATURE = "CEA.VehicleData.IntEnvironment.ACFrontLeftTemperature";

	public final static String CARSIGNALS_INTERNALENVIROMENT_AC_FRONT_RIGHT_TEMPERATURE = "CEA.VehicleData.IntEnvironment.ACFrontRightTemperature";

	public final static String CARSIGNALS_INTERNALENVIROMENT_AC_FRONT_RIGHT_DISTRIBUTION = "CEA.IntEnvironment.ACFrontRightDistribution";

	public final static String CARSIGNALS_INTERNALENVIROMENT_AIR_RECYCLING_AUTO = "CEA.IntEnvironment.AirRecyclingAuto";

	public final static String CARSIGNALS_INTERNALENVIROMENT_AC_SPEED = "CEA.IntEnvironment.ACSpeed";

	public final static String CARSIGNALS_INTERNALENVIROMENT_AC_LEVEL = "CEA.IntEnvironment.ACLevel";
	
	public final static String CARSIGNALS_INTERNALENVIROMENT_AC_MODE="CEA.VehicleData.IntEnvironment.ACMode";
	
	public final static String CARSIGNALS_INTERNALENVIROMENT_AC_FRONT_MONO_ON = "CEA.IntEnvironment.ACFrontMonoOn";

	public final static String CARSIGNALS_INTERNALENVIROMENT_AC_REAR_STATUS = "CEA.IntEnvironment.ACRearStatus";

	public final static String CARSIGNALS_INTERNALENVIROMENT_REAR_HEATED_WINDOW_ON = "CEA.IntEnvironment.RearHeatedWindowOn";
	
	/**
	 * The Climatecontext keys add a further path segment, "CEA.IntEnvironment.Climatecontext.".
	 * They group seven settings, including zone count, left and right offsets and a Fahrenheit
	 * flag.
	 */
	public final static String CARSIGNALS_INTERNALENVIROMENT_CLIMATE_CONTEXT_CENTERED_VALUE = "CEA.IntEnvironment.Climatecontext.CenteredValue";
	
	public final static String CARSIGNALS_INTERNALENVIROMENT_CLIMATE_CONTEXT_IS_FAHRENHEIT = "CEA.IntEnvironment.Climatecontext.IsFahrenheit";
	
	public final static String CARSIGNALS_INTERNALENVIROMENT_CLIMATE_CONTEXT_ACTIVATION = "CEA.IntEnvironment.Climatecontext.Activation";

	public final static String CARSIGNALS_INTERNALENVIROMENT_CLIMATE_CONTEXT_NUMBER_OF_ZONES = "CEA.IntEnvironment.Climatecontext.NumberOfZones";

	public final static String CARSIGNALS_INTERNALENVIROMENT_CLIMATE_CONTEXT_OFFSET_LEFT = "CEA.IntEnvironment.Climatecontext.OffsetLeft";
	
	public final static String CARSIGNALS_INTERNALENVIROMENT_CLIMATE_CONTEXT_OFFSET_RIGHT = "CEA.IntEnvironment.Climatecontext.OffsetRight";
	
	public final static String CARSIGNALS_INTERNALENVIROMENT_CLIMATE_CONTEXT_TYPE_CLIM = "CEA.IntEnvironment.Climatecontext.TypeClim";
	// End Internal Environment informations Signals
	
	/**
	 * --- Signal Handlers for Navigation informations ---
	 */
	public static final String CARSIGNALS_NAVIGATION_PREFIX="CEA.VehicleData.Navigation.*";
	
	/**
	 * No key in this class begins with "CEA.VehicleData.Navigation.", the Navigation prefix text.
	 * The heading keys use "CEA.Navigation.", and the destination ETA below sits under
	 * "CEA.VehicleData.GPS.".
	 */
	public static final String CARSIGNALS_NAVIGATION_HEADING_LOGITUDINAL = "CEA.Navigation.HeadingLongitudinal";

	public static final String CARSIGNALS_NAVIGATION_HEADING_TRANSVERSAL = "CEA.Navigation.HeadingTransversal";
	
	/**
	 * There are two ETA keys with different text: this one and CARSIGNALS_NAVIGATION_GPS_ETA_B,
	 * which is "CEA.Navigation.GPSETA".
	 */
	public static final String CARSIGNALS_NAVIGATION_GPS_ETA = "CEA.VehicleData.GPS.DestinationETA";
	
/**
 * navigation signals
 */

	public static final String CARSIGNALS_NAVIGATION_GPS_CURRENT = "CEA.Navigation.GPSCurrent";

	public static final String CARSIGNALS_NAVIGATION_GPS_DESTINATION = "CEA.Navigation.GPSDestination";
	
	public static final String CARSIGNALS_NAVIGATION_GPS_DISTANCE_TO_DESTINATION = "CEA.Navigation.GPSDistanceToDestination";
		
	public static final String CARSIGNALS_NAVIGATION_GPS_ETA_B="CEA.Navigation.GPSETA";
	
	/**
	 * Unlike its neighbours, this constant holds a lower-camel path, the same style as the media.,
	 * engine., technical. and profile. keys.
	 */
	public static final String CARSIGNALS_NAVIGATION_GPS_CURRENT_IVI="navigation.launchGuidance";

/**
 * Smart Apps Signals
 */
	
	public static final String SIGNAL_SMARTAPPS_ROUTE = "CEA.SmartApp.Route";
	
	/**
	 * SIGNAL_SMARTAPPS_ROUTE above uses the segment "CEA.SmartApp." without a final s. This key is
	 * lower-camel "smartApps.", and the rest of the block uses "CEA.SmartApps.", so the three
	 * start differently.
	 */
	public static final String SMARTPAPPS_MAINTENANCE_KM_EXCEED="smartApps.maintenanceKMExceed";
	
	public static final String SIGNAL_SMARTAPPS_ACTIVATE = "CEA.SmartApps.activate";
	
	/**
	 * CurrentTrip, RestoredCurrentTrip, StoredTrip, AckTrip and ClearTrip are five separate keys,
	 * each under "CEA.SmartApps.".
	 */
	public static final String SIGNAL_SMARTAPPS_CURRENT_TRIP = "CEA.SmartApps.CurrentTrip";
	
	public static final String SIGNAL_SMARTAPPS_RESTORED_TRIP = "CEA.SmartApps.RestoredCurrentTrip";
	
	public static final String SIGNAL_SMARTAPPS_STORED_TRIP = "CEA.SmartApps.StoredTrip";
	
	public static final String SIGNAL_SMARTAPPS_ACK_TRIP = "CEA.SmartApps.AckTrip";
	
	public static final String SIGNAL_SMARTAPPS_CLEAR_TRIP="CEA.SmartApps.ClearTrip";
	
	/**
	 * The media. keys from here to media.audioSource are lower-camel paths distinct from the
	 * "CEA.Media." keys. For instance, "media.volume" and "CEA.Media.CurrentVolume" differ, as do
	 * "media.mute" and "CEA.Media.Mute".
	 */
	public static final String MEDIA_MEMORY_STATION = "media.memoryStation";
	
	public static final String MEDIA_FREQUENCY_UP = "media.frequencyUp";
	
	public static final String MEDIA_FREQUENCY_DOWN = "media.frequencyDown";
	
	public static final String MEDIA_VOLUME = "media.volume";
	
	public static final String MEDIA_NEXT = "media.next";
	
	public static final String MEDIA_PREVIOUS = "media.previous";
	
	public static final String MEDIA_MUTE = "media.mute";
	
	public static final String MEDIA_BALANCE="media.balance";
	
	public static final String MEDIA_EQUALIZER="media.equalizer";
	
	public static final String MEDIA_SETTINGS = "media.settings";
	
	public static final String MEDIA_STATION_LIST = "media.stationsList";
	
	public static final String MEDIA_RADIO_STATUS = "media.radioStatus";
	
	public static final String MEDIA_ANNOUNCEMENT = "media.announcement";
	
	public static final String MEDIA_FREQUENCY_RANGES = "media.frequencyRanges";
	
	public static final String MEDIA_AVAILABLE_AUDIO_SOURCE="media.availableAudioSource";
	
	public static final String MEDIA_SLIDESHOW="media.slideshow";
	
	public static final String MEDIA_RADIO_INFO="media.radioInfo";
	
	public static final String MEDIA_AUDIO_SOURCE = "media.audioSource"; 
	
	/**
	 * The battery autonomy and battery trip mileage keys use the lower-camel root "engine.",
	 * separate from the "CEA.Engine." keys such as FuelAutonomy.
	 */
	public static final String ENGINE_BATTERY_AUTONOMY = "engine.batteryAutonomy";

	public static final String ENGINE_BATTERY_TRIP_MILEAGE = "engine.batteryTripMileage";
	
	/**
	 * A bare word with no dots, like "RemoteEndpointAddress" in the ADAS block. Neither of them
	 * begins with "CEA.".
	 */
	public static final String SIGNAL_APPLICATIVE_ERROR_CODE = "ApplicativeErrorCode";

	public static final String SIGNAL_SMARTAPPS_POSITION_RECORDING="CEA.SmartApps.PositionRecording";

	/**
	 * The smart apps GPS keys sit under "CEA.SmartApps.GPS.": address, position, latitude,
	 * longitude and altitude are five keys. This altitude differs from
	 * "CEA.ExtEnvironment.Altitude".
	 */
	public static final String SIGNAL_SMARTAPPS_GPS_ADDRESS = "CEA.SmartApps.GPS.Address";

	public static final String SIGNAL_SMARTAPPS_GPS_POSITION = "CEA.SmartApps.GPS.Position";

	public static final String SIGNAL_SMARTAPPS_GPS_LATITUDE = "CEA.SmartApps.GPS.Latitude";

	public static final String SIGNAL_SMARTAPPS_GPS_LONGITUDE = "CEA.SmartApps.GPS.Longitude";

	public static final String SIGNAL_SMARTAPPS_GPS_ALTITUDE = "CEA.SmartApps.GPS.Altitude";

	/**
	 * TripStart has four keys: GPS current, GPS quality, time and mileage. TripEnd has the same
	 * four plus Address, so the two sets differ by one key.
	 */
	public static final String SIGNAL_SMARTAPPS_TRIPSTART_GPS_CURRENT = "CEA.SmartApps.TripStart.GPS.Current";

	public static final String SIGNAL_SMARTAPPS_TRIPSTART_GPS_QUALITY = "CEA.SmartApps.TripStart.GPS.Quality";

	public static final String SIGNAL_SMARTAPPS_TRIPSTART_TIME = "CEA.SmartApps.TripStart.Time";

	public static final String SIGNAL_SMARTAPPS_TRIPSTART_MILEAGE = "CEA.SmartApps.TripStart.Mileage";

	public static final String SIGNAL_SMARTAPPS_TRIPEND_GPS_CURRENT = "CEA.SmartApps.TripEnd.GPS.Current";

	public static final String SIGNAL_SMARTAPPS_TRIPEND_MILEAGE = "CEA.SmartApps.TripEnd.Mileage";

	public static final String SIGNAL_SMARTAPPS_TRIPEND_GPS_QUALITY = "CEA.SmartApps.TripEnd.GPS.Quality";

	public static final String SIGNAL_SMARTAPPS_TRIPEND_TIME = "CEA.SmartApps.TripEnd.Time";
	
	public static final String SIGNAL_SMARTAPPS_TRIPEND_ADDRESS = "CEA.SmartApps.TripEnd.Address";
	
	/**
	 * Privacy has two keys, one under "CEA.SmartApps." and the _B form under "CEA.Configuration.".
	 */
	public static final String SIGNAL_SMARTAPPS_PRIVACY="CEA.SmartApps.Privacy";
	
	public static final String SIGNAL_SMARTAPPS_PRIVACY_B="CEA.Configuration.Privacy";
	
	/**
	 * Declared among the smart apps keys, but it begins with the Engine prefix text. Its _B
	 * partner below repeats the text of CARSIGNALS_ENGINE_FUEL_AUTONOMY exactly.
	 */
	public static final String SIGNAL_SMARTAPPS_ENGINE_FUEL_AUTONOMY = "CEA.VehicleData.Engine.FuelAutonomy";
	
	public static final String SIGNAL_SMARTAPPS_ENGINE_FUEL_AUTONOMY_B = "CEA.Engine.FuelAutonomy";
	
	public static final String SIGNAL_SMARTAPPS_ITINERARY_NAME="CEA.SmartApps.ItineraryName";
	
	/**
	 * These maintenance keys in the smart apps block all begin with
	 * "CEA.VehicleData.Maintenance.", the Maintenance prefix text.
	 */
	public static final String SIGNAL_SMARTAPPS_MAINTENANCE_FUEL_LEVEL = "CEA.VehicleData.Maintenance.FuelLevel";
	
	public static final String SIGNAL_SMARTAPPS_MAINTENANCE_EXCEED = "CEA.VehicleData.Maintenance.MaintenanceExceed";
	
	public static final String SIGNAL_SMARTAPPS_MAINTENANCE_MISC_ALERTS = "CEA.VehicleData.Maintenance.MiscAlerts";
	
	public static final String SIGNAL_SMARTAPPS_MAINTENANCE_DAYS_FOR_NEXT = "CEA.VehicleData.Maintenance.DaysForNextMaintenance";
	
	/**
	 * Same text as CARSIGNALS_MAINTENANCE_K_M_BEFORE_NEXT_MAINTENANCE in the maintenance block.
	 * The _B variant below drops "VehicleData." and matches no other constant.
	 */
	public static final String SIGNAL_SMARTAPPS_MAINTENANCE_DAYS_KM_BEFORE_NEXT = "CEA.VehicleData.Maintenance.KMBeforeNextMaintenance";
	
	public static final String SIGNAL_SMARTAPPS_MAINTENANCE_DAYS_KM_BEFORE_NEXT_B = "CEA.Maintenance.KMBeforeNextMaintenance";
	
	/**
	 * The five OtherEnergy keys (autonomy, distance, level, type and consumption) all begin with
	 * the Engine prefix text.
	 */
	public static final String SIGNAL_SMARTAPPS_ENGINE_OTHER_ENERGY_AUTONOMY = "CEA.VehicleData.Engine.OtherEnergyAutonomy";
	
	public static final String SIGNAL_SMARTAPPS_ENGINE_OTHER_ENERGY_DISTANCE = "CEA.VehicleData.Engine.OtherEnergyDistance";
	
	public static final String SIGNAL_SMARTAPPS_ENGINE_OTHER_ENERGY_LEVEL = "CEA.VehicleData.Engine.OtherEnergyLevel";
	
	public static final String SIGNAL_SMARTAPPS_ENGINE_OTHER_ENERGY_TYPE = "CEA.VehicleData.Engine.OtherEnergyType";
	
	public static final String SIGNAL_SMARTAPPS_ENGINE_OTHER_ENERGY_CONSUMTION = "CEA.VehicleData.Engine.OtherEnergyConsumption";
	
	/**
	 * WayPointNumber, TripNumber and TripCount are three separate smart apps keys.
	 */
	public static final String SIGNAL_SMARTAPPS_WAYPOINT_NUMBER="CEA.SmartApps.WayPointNumber";
	
	public static final String SIGNAL_SMARTAPPS_TRIP_NUMBER="CEA.SmartApps.TripNumber";
	
	public static final String SIGNAL_SMARTAPPS_TRIP_COUNT="CEA.SmartApps.TripCount";
	
	/**
	 * TripFuelConsumption and TripFuelDistance are separate keys under "CEA.SmartApps.", distinct
	 * from the Trip1 and Trip2 engine keys.
	 */
	public static final String SIGNAL_SMARTAPPS_TRIP_FUEL_CONSUMPTION="CEA.SmartApps.TripFuelConsumption";
	
	public static final String SIGNAL_SMARTAPPS_TRIP_FUEL_DISTANCE="CEA.SmartApps.TripFuelDistance";
	
	/**
	 * --- Signal Handlers for Technical informations ---
	 */
	public static final String TECHNICAL_USER_ID = "technical.userID";
	
	/**
	 * The technical and profile keys below use the lower-camel roots "technical." and "profile.",
	 * not "CEA.".
	 */
	public static final String TECHNICAL_SOFTWARE_RELEASE="technical.softwareRelease";
	
	/**
	 * --- Signal Handlers for Profile informations ---
	 */
	public static final String PROFILE_MY_BRAND_USER_LOGIN = "profile.myBrandUserLogin";
	
	/**
	 * Login, code and authentication error are three keys under "profile.".
	 */
	public static final String PROFILE_MY_BRAND_USER_CODE = "profile.myBrandUserCode";
	
	public static final String PROFILE_MY_BRAND_USER_AUTH_ERROR_CODE = "profile.myBrandUserAuthError";
	
	/**
	 * --- Maintenance Informations ---
	 */
	public static final String CARSIGNALS_MAINTENANCE_PREFIX="CEA.VehicleData.Maintenance.*";
	
	/**
	 * This key also begins with "CEA.VehicleData.Maintenance.", as does RecomendedMaintenanceOn.
	 * CheckStatus, OilLevel, DaysForNextMaintenance, MaintenanceExceed and the _B mileage use
	 * "CEA.Maintenance.".
	 */
	public static final String CARSIGNALS_MAINTENANCE_K_M_BEFORE_NEXT_MAINTENANCE="CEA.VehicleData.Maintenance.KMBeforeNextMaintenance";
	
	/**
	 * Named as maintenance mileage, but its text is the only key that begins with the Mileage
	 * prefix text "CEA.VehicleData.Mileage.". The _B variant below is "CEA.Maintenance.Mileage".
	 */
	public static final String CARSIGNALS_MAINTENANCE_MILEAGE="CEA.VehicleData.Mileage.Total";
	
	public static final String CARSIGNALS_MAINTENANCE_MILEAGE_B="CEA.Maintenance.Mileage";
	
	public static final String CARSIGNALS_MAINTENANCE_CHECK_STATUS="CEA.Maintenance.CheckStatus";
	
	public static final String CARSIGNALS_MAINTENANCE_RECOMENDED_MAINTENANCE_ON="CEA.VehicleData.Maintenance.RecomendedMaintenanceOn";
	
	public static final String CARSIGNALS_MAINTENANCE_OIL_LEVEL="CEA.Maintenance.OilLevel";
	
	public static final String CARSIGNALS_MAINTENANCE_DAYS_FOR_NEXT_MAINTENANCE="CEA.Maintenance.DaysForNextMaintenance";
	
	/**
	 * Pairs by name with SIGNAL_SMARTAPPS_MAINTENANCE_EXCEED, whose text adds "VehicleData.".
	 * Likewise, DaysForNextMaintenance above pairs with
	 * SIGNAL_SMARTAPPS_MAINTENANCE_DAYS_FOR_NEXT.
	 */
	public static final String CARSIGNALS_MAINTENANCE_MAINTENANCE_EXCEED="CEA.Maintenance.MaintenanceExceed";
	// End Maintenance Informations
	
	// PKI Signals
	public static final String CARGSIGNALS_PKI_IC_CRT="CEA.PKI.IC.Certificate";
	
	/**
	 * PKI keys are "CEA.PKI." followed by an authority segment and then either Certificate or CRL.
	 * IC and EC have both, HU has only Certificate, and CS and PSAVCA have only CRL.
	 */
	public static final String CARSIGNALS_PKI_IC_CRL="CEA.PKI.IC.CRL";
	
	public static final String CARSIGNALS_PKI_PSAVCA="CEA.PKI.PSAVCA.CRL";
	
	public static final String CARSIGNALS_PKI_CS_CRL="CEA.PKI.CS.CRL";
	
	public static final String CARSIGNALS_PKI_HU="CEA.PKI.HU.Certificate";
	
	public static final String CARSIGNALS_EC_CRT="CEA.PKI.EC.Certificate";
	
	public static final String CARSIGNALS_EC_CRL="CEA.PKI.EC.CRL";
	// End PKI Signals
	
	// Security Signals
	public static final String CARSIGNALS_SECURITY_PREFIX="CEA.VehicleData.Security.*";
	
	/**
	 * The three rear-row belt keys, AirbagCrashInfoDetected, PassengerAirbagInhibited and
	 * ESCisWorking begin with "CEA.VehicleData.Security.". DriverBeltFastened,
	 * PassengerBeltFastened and ESCInhibition use "CEA.Security.".
	 */
	public static final String CARSIGNALS_SECURITY_R_1_REAR_LEFT_BELT_FASTENED="CEA.VehicleData.Security.R1RearLeftBeltFastened";
	
	public static final String CARSIGNALS_SECURITY_R_1_REAR_CENTER_BELT_FASTENED="CEA.VehicleData.Security.R1RearCenterBeltFastened";
	
	public static final String CARSIGNALS_SECURITY_R_1_REAR_RIGHT_BELT_FASTENED="CEA.VehicleData.Security.R1RearRightBeltFastened";
	
	public static final String CARSIGNALS_SECURITY_AIRBAG_CRASH_INFO_DETECTED="CEA.VehicleData.Security.AirbagCrashInfoDetected";
	
	public static final String CARSIGNALS_SECURITY_PASSENGER_AIRBAG_INHIBITED="CEA.VehicleData.Security.PassengerAirbagInhibited";
	
	public static final String CARSIGNALS_SECURITY_DRIVER_BELT_FASTENED="CEA.Security.DriverBeltFastened";
	
	public static final String CARSIGNALS_SECURITY_PASSENGER_BELT_FASTENED="CEA.Security.PassengerBeltFastened";
	
	/**
	 * ESCInhibition and ESCisWorking differ in root and in the case of the letter after ESC, so
	 * exact matching needs each spelling as written.
	 */
	public static final String CARSIGNALS_SECURITY_ESC_INHIBITION="CEA.Security.ESCInhibition";
	
	public static final String CARSIGNALS_SECURITY_ESC_IS_WORKING="CEA.VehicleData.Security.ESCisWorking";
	// End Security Signals		
	
	// Buttons signals
	public static final String HMI_HOME = "HMI.home";
	
	/**
	 * "HMI.home" in HMI_HOME above and this "buttons.home" are distinct keys. The button keys
	 * below share the lower-camel root "buttons.".
	 */
	public static final String BUTTONS_HOME = "buttons.home";
	
	public static final String BUTTONS_AUDIO_SOURCE = "buttons.audioSource";
	
	public static final String BUTTONS_PREVIOUS = "buttons.previous";
	
	public static final String BUTTONS_NEXT = "buttons.next";
	// End Buttons signals
	
	public final static String CARSIGNALS_PERMISSION_LIST="CEA.Permission.List";
	
	/**
	 * The text "UI.Alert" shares no root with the CEA keys. CARSIGNALS_PERMISSION_LIST above is
	 * "CEA.Permission.List".
	 */
	public final static String CARSIGNALS_CEA_HMI_ELEMENT="UI.Alert";

	/**
	 * In plain decimal this is 1,677,721.4 (1.6777214 times 10^6).
	 */
	public final static double MAX_RANGE_FIELD = 1.6777214E06;

	/**
	 * In plain decimal this is 1,677,721,000.4, roughly a thousand times MAX_RANGE_FIELD. A double
	 * keeps about 15 to 17 significant digits, so all 11 digits here are held.
	 */
	public final static double MAX_RANGE_FIELD_FUEL_CONSUMPTION = 1.6777210004E09;
	
	
	// Protocol signals
	public final static String CARSIGNALS_PROTOCOL_SUPPORTED_VERSIONS = "CEA.Protocol.SupportedVersions";
	
}
