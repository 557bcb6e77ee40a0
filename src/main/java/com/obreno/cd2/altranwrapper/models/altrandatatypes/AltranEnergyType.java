package com.obreno.cd2.altranwrapper.models.altrandatatypes;

/**
 * Energy other than fuel the vehicle carries, as a trip reports it.
 */
public enum AltranEnergyType {
    NONE,
    ELECTRIC;

    /**
     * Any non-zero id is electric.
     */
    public static AltranEnergyType fromId(byte id) {
        return id == 0 ? NONE : ELECTRIC;
    }
}
