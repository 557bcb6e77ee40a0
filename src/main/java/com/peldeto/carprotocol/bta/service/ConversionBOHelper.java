/*
 * Converts mapping objects from the remote BTA responses into the business objects of the
 * car-protocol layer: trips with start and end car states, alerts, a car status snapshot and lists
 * of trip positions. Each conversion is static, keeps no state and builds new objects on every
 * call. Remote timestamps are read as seconds and turned into Date values through fromTimestamp.
 */
package com.peldeto.carprotocol.bta.service;

import android.text.TextUtils;

import com.peldeto.carprotocol.bta.rest.mapping.AlertBTAInformation;
import com.peldeto.carprotocol.bta.rest.mapping.BTAInformation;
import com.peldeto.carprotocol.bta.rest.mapping.BTAPositionTrip;
import com.peldeto.carprotocol.bta.rest.mapping.Position;
import com.peldeto.carprotocol.bta.rest.mapping.TripInfo;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mmx.car.protocol.icarprotocol.bo.AlertBO;
import com.peldeto.mmx.car.protocol.icarprotocol.bo.CarInfoBO;
import com.peldeto.mmx.car.protocol.icarprotocol.bo.TripBO;
import com.peldeto.mmx.car.protocol.icarprotocol.bo.TripPositionBO;

import java.util.ArrayList;
import java.util.List;

public final class ConversionBOHelper {
    /**
     * The private constructor keeps the class from being instantiated, since it only holds static
     * conversions.
     */
    private ConversionBOHelper() {
        super();
    }

    private static java.util.Date fromTimestamp(final long timestamp) {
        // The input is in seconds and Date takes milliseconds, so 1500 becomes 1500000.
        final long realTimeStamp = timestamp * 1000;
        return new java.util.Date(realTimeStamp);
    }

    public static TripBO toTripBO(final String carID, final TripInfo tripInfo) {
        final TripBO trip = new TripBO();
        // A trip id that is not a whole number makes parseLong throw NumberFormatException, which
        // reaches the caller.
        trip.setIdTrip(Long.parseLong(tripInfo.getId()));
        trip.setCarID(carID);
        trip.setConsumption(tripInfo.getConsumption());
        // Difference of the raw timestamps, so it stays in seconds: start 1000 and end 1600 give
        // 600.
        long length = tripInfo.getEndDate() - tripInfo.getStartDate();
        trip.setLength(length);
        // Mileage difference, for example start 12000.5 and end 12042.0 give 41.5.
        float distance = tripInfo.getEndMileage() - tripInfo.getStartMileage();
        trip.setDistance(distance);
        final CarInfoBO carInfoStart = new CarInfoBO();
        final CarInfoBO carInfoEnd = new CarInfoBO();
        carInfoStart.setCarID(carID);
        carInfoStart.setDateInfo(fromTimestamp(tripInfo.getStartDate()));
        carInfoStart.setMileage(tripInfo.getStartMileage());
        carInfoStart.setAddress(tripInfo.getStartAddress());
        carInfoStart.setLatitude(tripInfo.getStartLatitude());
        carInfoStart.setLongitude(tripInfo.getStartLongitude());
        carInfoStart.setAddress(tripInfo.getStartAddress());
        trip.setCarInfoStart(carInfoStart);

        carInfoEnd.setCarID(carID);
        carInfoEnd.setDateInfo(fromTimestamp(tripInfo.getEndDate()));
        carInfoEnd.setMileage(tripInfo.getEndMileage());
        carInfoEnd.setAddress(tripInfo.getEndAddress());
        carInfoEnd.setLatitude(tripInfo.getEndLatitude());
        carInfoEnd.setLongitude(tripInfo.getEndLongitude());
        carInfoEnd.setAddress(tripInfo.getEndAddress());
        // Fuel level and autonomy are set only on the end state, the car as it was after the trip.
        carInfoEnd.setFuelAutonomy(tripInfo.getFuelAutonomy());
        carInfoEnd.setFuelLevel(tripInfo.getFuelLevel());
        carInfoEnd.setDestinationAddress(tripInfo.getDestAddress());
        carInfoEnd.setDestinationLatitude(tripInfo.getEndLatitude());
        carInfoEnd.setDestinationLongitude(tripInfo.getEndLongitude());
        trip.setCarInfoEnd(carInfoEnd);
        trip.setSource("BTA");
        // An untrusted trip keeps its start and end states, but its distance is overwritten with
        // -1.0 in place of the mileage difference set above.
        if (!tripInfo.isTrusted()) {
            trip.setDistance(-1.0F);
        }
        return trip;
    }

    public static AlertBO toAlertBO(final AlertBTAInformation.AlertBTA alertBTA, final String carID) {
        final AlertBO alert = new AlertBO();
        alert.setCarID(carID);
        alert.setCode(alertBTA.getId());
        // TextUtils.isEmpty treats null and "" alike, so a missing title falls back to the alert
        // id.
        if (!TextUtils.isEmpty(alertBTA.getTitle())) {
            alert.setText(alertBTA.getTitle());
        } else {
            alert.setText(alertBTA.getId());
        }

        if (!TextUtils.isEmpty(alertBTA.getDescription())) {
            // The pattern matches a backslash followed by n, so escaped line breaks in the text
            // become real ones; an empty or null description leaves the field unset.
            alert.setDescription(alertBTA.getDescription().replaceAll("\\\\n", "\n"));
        }

        alert.setSeverity(alertBTA.getSeverity());
        alert.setDateAlert(fromTimestamp(alertBTA.getTimeStampBegin()));
        return alert;
    }

    public static CarInfoBO toCarInfoBO(final BTAInformation BTAInfo, final String carID) {
        final CarInfoBO carBO = new CarInfoBO();
        carBO.setCarID(carID);
        carBO.setMileage(BTAInfo.getTotalMileage());
        carBO.setFuelLevel(BTAInfo.getFuelLevel());
        carBO.setFuelAutonomy(BTAInfo.getResidualAutonomy());
        carBO.setDateInfo(fromTimestamp(BTAInfo.getLastUpdate()));

        return carBO;
    }

    /**
     * A failure part way through, such as a non-numeric trip id or a null position list, is
     * logged, and the positions built so far are returned, so the result may be empty or partial
     * instead of an exception.
     */
    public static List<TripPositionBO> toTripPositionsBO(final BTAPositionTrip tripPosition) {
        final List<TripPositionBO> positions = new ArrayList<>();
        try {
            for (final Position position : tripPosition.getPositions()) {
                final TripPositionBO pos = new TripPositionBO();
                pos.setVin(tripPosition.getVin());
                // The trip id is parsed again for each position, so a bad id ends the loop on the
                // first entry and the list comes back empty.
                pos.setIdTrip(Long.parseLong(tripPosition.getId()));

                // Positions without coordinates are still added, with latitude and longitude left
                // at the values TripPositionBO starts with.
                if (position.getCoordinates() != null) {
                    pos.setLatitude(position.getCoordinates().getLatitude());
                    pos.setLongitude(position.getCoordinates().getLongitude());
                }
                // Every position gets the trip-level timestamp, stored raw and not passed through
                // fromTimestamp.
                pos.setDate(tripPosition.getTimestamp());
                positions.add(pos);
            }
        } catch (Exception e) {
            MyMLogger.INSTANCE.e(e);
        }
        return positions;
    }
}
