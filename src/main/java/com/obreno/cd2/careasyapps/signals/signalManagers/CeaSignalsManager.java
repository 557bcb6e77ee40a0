package com.obreno.cd2.careasyapps.signals.signalManagers;

import com.obreno.cd2.careasyapps.signals.CeaSignalType;
import com.obreno.cd2.careasyapps.signals.formatters.FormatterCurrentTrip;
import com.obreno.cd2.careasyapps.signals.formatters.FormatterGPSCurrent;
import com.obreno.cd2.careasyapps.signals.formatters.FormatterHexInteger;
import com.obreno.cd2.careasyapps.signals.formatters.FormatterMiscAlerts;
import com.obreno.cd2.careasyapps.signals.formatters.FormatterTripEndAddress;
import com.obreno.cd2.careasyapps.signals.formatters.ICeaSignalFormatter;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Validates and converts the signal values a device answers with. A signal with a formatter is
 * handled by it; one with a registered type is parsed as that type; any other value is passed on
 * as the JSON parser gave it. Subclasses adjust the table for one device family.
 */
public class CeaSignalsManager implements ICeaSignalsManager {

    private final Map<String, Integer> signalTypes = new HashMap<>();
    private final Map<String, ICeaSignalFormatter> signalFormatters = new HashMap<>();

    public CeaSignalsManager() {
        int integer = CeaSignalType.INTEGER.getCode();
        int numeric = CeaSignalType.NUMERIC.getCode();
        int string = CeaSignalType.STRING.getCode();
        int bool = CeaSignalType.BOOLEAN.getCode();
        int custom = CeaSignalType.CUSTOM.getCode();

        // Identification
        addSignalType("CEA.VehicleData.Configuration.UIN", string);
        addSignalType("CEA.Configuration.VIN", string);
        addSignalType("CEA.Configuration.Privacy", integer);

        // Trips: the trip object itself and every field FormatterCurrentTrip validates
        ICeaSignalFormatter tripFormatter = new FormatterCurrentTrip(this);
        addTypeAndFormatter("CEA.SmartApps.CurrentTrip", custom, tripFormatter);
        addTypeAndFormatter("CEA.SmartApps.StoredTrip", custom, tripFormatter);
        addTypeAndFormatter("CEA.SmartApps.RestoredCurrentTrip", custom, tripFormatter);
        addSignalType("CEA.SmartApps.TripCount", integer);
        addSignalType("CEA.SmartApps.TripNumber", integer);
        addSignalType("CEA.SmartApps.Privacy", integer);
        addSignalType("CEA.SmartApps.TripStart.Time", string);
        addSignalType("CEA.SmartApps.TripEnd.Time", string);
        addSignalType("CEA.SmartApps.TripStart.Mileage", integer);
        addSignalType("CEA.SmartApps.TripEnd.Mileage", integer);
        addTypeAndFormatter("CEA.SmartApps.TripStart.GPS.Quality", custom, new FormatterHexInteger());
        addTypeAndFormatter("CEA.SmartApps.TripEnd.GPS.Quality", custom, new FormatterHexInteger());
        addTypeAndFormatter("CEA.SmartApps.TripStart.GPS.Current", custom, new FormatterGPSCurrent(this));
        addTypeAndFormatter("CEA.SmartApps.TripEnd.GPS.Current", custom, new FormatterGPSCurrent(this));
        addTypeAndFormatter("CEA.SmartApps.TripEnd.Address", custom, new FormatterTripEndAddress(this));
        addSignalType("CEA.SmartApps.TripFuelConsumption", integer);
        addSignalType("CEA.SmartApps.TripFuelDistance", numeric);
        addSignalType("CEA.VehicleData.Maintenance.DaysForNextMaintenance", integer);
        addSignalType("CEA.VehicleData.Maintenance.KMBeforeNextMaintenance", integer);
        addSignalType("CEA.VehicleData.Maintenance.MaintenanceExceed", bool);
        addSignalType("CEA.VehicleData.Maintenance.FuelLevel", integer);
        addTypeAndFormatter("CEA.VehicleData.Maintenance.MiscAlerts", custom, new FormatterMiscAlerts(0));
        addSignalType("CEA.VehicleData.Engine.FuelAutonomy", integer);
        addSignalType("CEA.VehicleData.Engine.OtherEnergyType", integer);
        addSignalType("CEA.VehicleData.Engine.OtherEnergyLevel", integer);
        addSignalType("CEA.VehicleData.Engine.OtherEnergyAutonomy", integer);
        addSignalType("CEA.VehicleData.Engine.OtherEnergyConsumption", integer);
        addSignalType("CEA.VehicleData.Engine.OtherEnergyDistance", integer);
    }

    private void addTypeAndFormatter(String signalName, int type, ICeaSignalFormatter formatter) {
        addSignalType(signalName, type);
        addSignalFormatter(signalName, formatter);
    }

    /**
     * A later registration for the same signal replaces the earlier one.
     */
    @Override
    public void addSignalType(String signalName, int type) {
        signalTypes.put(signalName, type);
    }

    @Override
    public void addSignalFormatter(String signalName, ICeaSignalFormatter formatter) {
        signalFormatters.put(signalName, formatter);
    }

    /**
     * UNKNOWN's code for a signal with no registered type.
     */
    @Override
    public int getSignalType(String signalName) {
        Integer type = signalTypes.get(signalName);
        return type != null ? type : CeaSignalType.UNKNOWN.getCode();
    }

    /**
     * A null or "null" value passes for every type without a formatter. A formatter that throws
     * rejects the value.
     */
    @Override
    public boolean validateSignalValue(String signalName, String value) {
        ICeaSignalFormatter formatter = signalFormatters.get(signalName);
        if (formatter != null) {
            try {
                return formatter.validateSignalFormat(value);
            } catch (Exception e) {
                PIMSLogger.INSTANCE.v(e, "validateSignalValue: formatter error for " + signalName);
                return false;
            }
        }
        if (isNullValue(value)) {
            return true;
        }
        String text = value.trim();
        switch (CeaSignalType.fromCode(getSignalType(signalName))) {
            case INTEGER:
            case NUMERIC:
                try {
                    Double.parseDouble(text);
                    return true;
                } catch (NumberFormatException e) {
                    return false;
                }
            case BOOLEAN:
                return text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false")
                        || text.equals("1") || text.equals("0");
            default:
                return true;
        }
    }

    /**
     * The converted value, or null when the conversion fails.
     */
    @Override
    public Object getSignalValue(String signalName, Object data) {
        if (data == null || JSONObject.NULL.equals(data)) {
            return null;
        }
        ICeaSignalFormatter formatter = signalFormatters.get(signalName);
        if (formatter != null) {
            try {
                return formatter.processSignalValue(data.toString());
            } catch (Exception e) {
                PIMSLogger.INSTANCE.v(e, "getSignalValue: formatter error for " + signalName);
                return null;
            }
        }
        int type = getSignalType(signalName);
        if (type == CeaSignalType.UNKNOWN.getCode()) {
            return data;
        }
        return parseValue(data.toString(), type);
    }

    /**
     * Converts text to the given type: INTEGER gives an Integer (a decimal is truncated), NUMERIC a
     * Double, BOOLEAN true for "true" in any case or "1", JSON an object or array, and STRING and
     * any other type the text itself. Null and "null" give null, and text that does not parse
     * gives null.
     */
    @Override
    public Object parseValue(String value, int type) {
        if (isNullValue(value)) {
            return null;
        }
        String text = value.trim();
        try {
            switch (CeaSignalType.fromCode(type)) {
                case INTEGER:
                    return Double.valueOf(text).intValue();
                case NUMERIC:
                    return Double.valueOf(text);
                case BOOLEAN:
                    return text.equalsIgnoreCase("true") || text.equals("1");
                case JSON:
                    return text.startsWith("[") ? new JSONArray(text) : new JSONObject(text);
                default:
                    return value;
            }
        } catch (Exception e) {
            PIMSLogger.INSTANCE.v("parseValue: cannot parse " + value + " as type " + type);
            return null;
        }
    }

    private boolean isNullValue(String value) {
        return value == null || value.equals("null");
    }
}
