// Stand-in for the Altran head unit's trip record layout (a device protocol that can't be had): a
// byte layout written here so the cd2 code runs; not the unit's real format (README).
package com.obreno.cd2.altranwrapper.models.altranmsgtypes;

import com.obreno.cd2.altranwrapper.models.altrandatatypes.AltranEnergyType;
import com.obreno.cd2.altranwrapper.models.altrandatatypes.AltranPositionQuality;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * One trip recorded by the head unit. Big-endian layout: trip number (4), start and end dates in
 * seconds (4 each); for the start then the end position, latitude and longitude in millionths of
 * a degree (4 each), altitude in metres (2), mileage in tenths of a km (4) and fix quality (1);
 * destination latitude and longitude (4 each); fuel consumption (4), fuel autonomy in km (2), fuel
 * level in % (1); other energy type (1), level in % (1) and autonomy in km (2); days (2) and km
 * (4) before maintenance, maintenance passed (1); the 21 bytes of maintenance alerts; and the
 * destination address as a 2-byte length followed by UTF-8 text. A body shorter than that leaves
 * the remaining fields at zero.
 */
public class TripDataMessage extends PayloadMessage {

    public static final int MISC_LENGTH = 21;
    private static final double COORDINATE_SCALE = 1_000_000.0;

    private int tripNumber;
    private long startDate;
    private long endDate;
    private double startLatitude;
    private double startLongitude;
    private int startAltitude;
    private int startMileage;
    private AltranPositionQuality startPositionQuality = AltranPositionQuality.UNKNOWN;
    private double endLatitude;
    private double endLongitude;
    private int endAltitude;
    private int endMileage;
    private AltranPositionQuality endPositionQuality = AltranPositionQuality.UNKNOWN;
    private double destinationLatitude;
    private double destinationLongitude;
    private long consumption;
    private long fuelAutonomy;
    private int fuelLevel;
    private AltranEnergyType otherEnergyType = AltranEnergyType.NONE;
    private byte otherEnergyLevel;
    private long otherEnergyAutonomy;
    private long maintenanceDays;
    private long maintenanceDistance;
    private boolean maintenancePassed;
    private byte[] misc = new byte[MISC_LENGTH];
    private String destinationAddress = "";

    public TripDataMessage(byte[] data) {
        super(data);
        ByteBuffer buffer = ByteBuffer.wrap(this.data);
        try {
            tripNumber = buffer.getInt();
            startDate = buffer.getInt() & 0xFFFFFFFFL;
            endDate = buffer.getInt() & 0xFFFFFFFFL;
            startLatitude = buffer.getInt() / COORDINATE_SCALE;
            startLongitude = buffer.getInt() / COORDINATE_SCALE;
            startAltitude = buffer.getShort();
            startMileage = buffer.getInt();
            startPositionQuality = AltranPositionQuality.fromId(buffer.get());
            endLatitude = buffer.getInt() / COORDINATE_SCALE;
            endLongitude = buffer.getInt() / COORDINATE_SCALE;
            endAltitude = buffer.getShort();
            endMileage = buffer.getInt();
            endPositionQuality = AltranPositionQuality.fromId(buffer.get());
            destinationLatitude = buffer.getInt() / COORDINATE_SCALE;
            destinationLongitude = buffer.getInt() / COORDINATE_SCALE;
            consumption = buffer.getInt() & 0xFFFFFFFFL;
            fuelAutonomy = buffer.getShort() & 0xFFFF;
            fuelLevel = buffer.get() & 0xFF;
            otherEnergyType = AltranEnergyType.fromId(buffer.get());
            otherEnergyLevel = buffer.get();
            otherEnergyAutonomy = buffer.getShort() & 0xFFFF;
            maintenanceDays = buffer.getShort();
            maintenanceDistance = buffer.getInt();
            maintenancePassed = buffer.get() != 0;
            buffer.get(misc);
            byte[] address = new byte[buffer.getShort() & 0xFFFF];
            buffer.get(address);
            destinationAddress = new String(address, StandardCharsets.UTF_8);
        } catch (BufferUnderflowException e) {
            // A shorter body keeps the defaults for the fields it lacks.
        }
    }

    public int getTripNumber() {
        return tripNumber;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public int getStartAltitude() {
        return startAltitude;
    }

    public int getStartMileage() {
        return startMileage;
    }

    public AltranPositionQuality getStartPositionQuality() {
        return startPositionQuality;
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public int getEndAltitude() {
        return endAltitude;
    }

    public int getEndMileage() {
        return endMileage;
    }

    public AltranPositionQuality getEndPositionQuality() {
        return endPositionQuality;
    }

    public double getDestinationLatitude() {
        return destinationLatitude;
    }

    public double getDestinationLongitude() {
        return destinationLongitude;
    }

    public long getConsumption() {
        return consumption;
    }

    public long getFuelAutonomy() {
        return fuelAutonomy;
    }

    public int getFuelLevel() {
        return fuelLevel;
    }

    public AltranEnergyType getOtherEnergyType() {
        return otherEnergyType;
    }

    public byte getOtherEnergyLevel() {
        return otherEnergyLevel;
    }

    public long getOtherEnergyAutonomy() {
        return otherEnergyAutonomy;
    }

    public long getMaintenanceDays() {
        return maintenanceDays;
    }

    public long getMaintenanceDistance() {
        return maintenanceDistance;
    }

    public boolean isMaintenancePassed() {
        return maintenancePassed;
    }

    public byte[] getMisc() {
        return misc;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    @Override
    public short getLength() {
        return (short) data.length;
    }

    @Override
    public byte[] getDataBytes() {
        return data;
    }

    @Override
    public String getDescription() {
        return String.format("%n- Trip: %d%n- Start: %d (%f, %f)%n- End: %d (%f, %f)%n- Destination: %s%n",
                tripNumber, startDate, startLatitude, startLongitude, endDate, endLatitude, endLongitude, destinationAddress);
    }
}
