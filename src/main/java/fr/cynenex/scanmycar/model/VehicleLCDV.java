package fr.cynenex.scanmycar.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The LCDV code of a vehicle (its base code and the attribute codes of its options).
 */
public class VehicleLCDV {

    public final String lcdvBase;
    public final List<String> attributes;

    public VehicleLCDV(String lcdvBase, List<String> attributes) {
        this.lcdvBase = lcdvBase;
        this.attributes = attributes != null ? attributes : new ArrayList<>();
    }
}
