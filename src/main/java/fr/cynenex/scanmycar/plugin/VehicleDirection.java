package fr.cynenex.scanmycar.plugin;

/**
 * Driving side of a vehicle: DAG left-hand drive, DAD right-hand drive, DEFAULT when the
 * documentation does not depend on it.
 */
public enum VehicleDirection {
    DAG("DAG"),
    DAD("DAD"),
    DEFAULT("");

    private final String direction;

    VehicleDirection(String direction) {
        this.direction = direction;
    }

    public String getDirection() {
        return direction;
    }

    /**
     * DAG or DAD (any case); anything else, null included, is DEFAULT.
     */
    public static VehicleDirection getEnumByString(String value) {
        if (value != null) {
            for (VehicleDirection direction : values()) {
                if (direction != DEFAULT && direction.direction.equalsIgnoreCase(value)) {
                    return direction;
                }
            }
        }
        return DEFAULT;
    }
}
