package com.dralelix.sdk.core;

/**
 * A property of an object as its configuration declares it: how it is read and written, its
 * unit of measure and, when it comes from the vehicle bus, its channel.
 */
class DraleLixProperty extends DQProperty {

    final DQUnit unit;
    /** Unit of measure ("" when none). */
    String um = "";
    private DraleLixPropertyConfiguration readPropConf;
    private DraleLixPropertyConfiguration writePropConf;
    private DQV2PropertyChannel channelProperty;

    DraleLixProperty(DQUnit unit, String name) {
        super(name, -1);
        this.unit = unit;
    }

    void setReadPropConf(DraleLixPropertyConfiguration readPropConf) {
        this.readPropConf = readPropConf;
    }

    void setWritePropConf(DraleLixPropertyConfiguration writePropConf) {
        this.writePropConf = writePropConf;
    }

    DQV2PropertyChannel getChannelProperty() {
        return channelProperty;
    }

    void setChannelProperty(DQV2PropertyChannel channelProperty) {
        this.channelProperty = channelProperty;
    }

    /** Whether the unit reports this identifier for this property (read or write side). */
    boolean hasIdentifier(int identifier) {
        return (readPropConf != null && readPropConf.identifier == identifier)
                || (writePropConf != null && writePropConf.identifier == identifier);
    }

    /** The identifier requests for the value use: the read one, else the write one; -1 if none. */
    @Override
    public int getIdentifier() {
        if (readPropConf != null) return readPropConf.identifier;
        if (writePropConf != null) return writePropConf.identifier;
        return -1;
    }

    /** The identifier writes use: the write one, else the read one; -1 if none. */
    int getWriteIdentifier() {
        if (writePropConf != null) return writePropConf.identifier;
        if (readPropConf != null) return readPropConf.identifier;
        return -1;
    }
}
