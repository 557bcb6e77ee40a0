package com.dralelix.sdk.core;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An object (a car's audio unit for instance) made of one unit and the properties its
 * configuration declares. Reads, writes and subscriptions are sent to the unit once connected.
 */
public class DQObject {
    private final String objectId;
    private String name;
    private String visibility;
    private String createdBy;
    private double lat = Double.NaN;
    private double lon = Double.NaN;
    private DQObjectPicture picture;
    private final Map<String, DraleLixProperty> properties = new LinkedHashMap<>();
    private DQObjectListener listener;
    final DQUnit unit;

    DQObject(String objectId, DQUnit unit) {
        this.objectId = objectId;
        this.unit = unit;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getName() {
        return name;
    }

    void setName(String name) {
        this.name = name;
    }

    public String getVisibility() {
        return visibility;
    }

    void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public double getLat() {
        return lat;
    }

    void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    void setLon(double lon) {
        this.lon = lon;
    }

    public DQObjectPicture getPicture() {
        return picture;
    }

    void setPicture(DQObjectPicture picture) {
        this.picture = picture;
    }

    public DQObjectListener getListener() {
        return listener;
    }

    public void setListener(DQObjectListener listener) {
        this.listener = listener;
    }

    void setProperties(Collection<DraleLixProperty> propertyList) {
        properties.clear();
        for (DraleLixProperty property : propertyList) {
            properties.put(property.getName(), property);
        }
    }

    /** The declared property of that name, or null. */
    public DQProperty getProperty(String propertyName) {
        return properties.get(propertyName);
    }

    public Collection<? extends DQProperty> getProperties() {
        return properties.values();
    }

    public boolean isConnected() {
        return unit.connected;
    }

    /**
     * Starts connecting to the unit; the result arrives on the listener
     * (onConnectionEstablished or onConnectionFailed).
     *
     * @return false when no enabled transport can reach the unit
     */
    public boolean connect() {
        return CoreLogic.MAIN_INSTANCE.connect(this);
    }

    public boolean disconnect() {
        return CoreLogic.MAIN_INSTANCE.disconnect(this);
    }

    /**
     * Sends [value] to the property [propertyName].
     *
     * @param requiresAck when true the unit is asked to acknowledge, reported through
     *                    onWriteRequestACKed or onWriteRequestACKError
     * @return whether the request was sent; false for an unknown property or no connection
     */
    public Boolean write(DQData value, String propertyName, boolean requiresAck) {
        DraleLixProperty property = properties.get(propertyName);
        if (property == null || !unit.connected) return false;
        return CoreLogic.MAIN_INSTANCE.write(this, property, value, requiresAck);
    }

    /** Asks the unit for the value of [propertyName]; the value arrives on onDataReceived. */
    public Boolean read(String propertyName, boolean requiresAck) {
        DraleLixProperty property = properties.get(propertyName);
        if (property == null || !unit.connected) return false;
        return CoreLogic.MAIN_INSTANCE.command(this, DQRequestType.READ, property, requiresAck);
    }

    /** Asks the unit to report every change of [propertyName] on onDataReceived. */
    public boolean subscribe(String propertyName, boolean requiresAck) {
        DraleLixProperty property = properties.get(propertyName);
        if (property == null || !unit.connected) return false;
        return CoreLogic.MAIN_INSTANCE.command(this, DQRequestType.SUBSCRIBE, property, requiresAck);
    }

    public boolean unsubscribe(String propertyName, boolean requiresAck) {
        DraleLixProperty property = properties.get(propertyName);
        if (property == null || !unit.connected) return false;
        return CoreLogic.MAIN_INSTANCE.command(this, DQRequestType.UNSUBSCRIBE, property, requiresAck);
    }

    /** The declared property of that name, or null. */
    DraleLixProperty propertyNamed(String propertyName) {
        return properties.get(propertyName);
    }

    /** The declared property the unit reports under that identifier, or null. */
    DraleLixProperty propertyWithIdentifier(int identifier) {
        for (DraleLixProperty property : properties.values()) {
            if (property.hasIdentifier(identifier)) return property;
        }
        return null;
    }

    @Override
    public String toString() {
        return "DQObject{" + objectId + " - " + name + "}";
    }
}
