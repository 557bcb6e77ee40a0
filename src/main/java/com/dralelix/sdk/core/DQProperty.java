package com.dralelix.sdk.core;

/**
 * A property of an object, known by its name (such as "audioVolume") and by the identifier the
 * unit uses on the wire.
 */
public class DQProperty {
    private final String name;
    private final int identifier;

    public DQProperty(String name, int identifier) {
        this.name = name;
        this.identifier = identifier;
    }

    public String getName() {
        return name;
    }

    public int getIdentifier() {
        return identifier;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DQProperty && ((DQProperty) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name + "#" + identifier;
    }
}
